/*
 * Parsers that turn a raw profile map into typed extended fields. Each returns null when the field
 * is absent or unusable, so the cache removes that user's entry for it.
 */
package org.gallarel.android.sdk.internal.session.profile

import org.gallarel.android.sdk.api.session.profile.Pronoun
import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.api.session.profile.UserBio
import org.gallarel.android.sdk.api.session.profile.UserStatus

/** The extended fields of a profile map, each read from its stable key first. */
fun profilePronouns(profile: Map<String, Any?>): List<Pronoun>? =
        Pronoun.listFromContent(ProfileKeys.firstOf(profile, ProfileKeys.PRONOUN_KEYS))?.takeIf { it.isNotEmpty() }

fun profileTimezone(profile: Map<String, Any?>): String? =
        (ProfileKeys.firstOf(profile, ProfileKeys.TIMEZONE_KEYS) as? String)?.takeIf { it.isNotBlank() }

fun profileBannerUrl(profile: Map<String, Any?>): String? =
        (ProfileKeys.firstOf(profile, ProfileKeys.BANNER_KEYS) as? String)?.takeIf { it.startsWith("mxc://") }

/**
 * Unlike the fields above, every key is tried in order. A value under the first key that
 * fromContent rejects therefore falls through to the next key.
 */
fun profileStatus(profile: Map<String, Any?>): UserStatus? =
        ProfileKeys.STATUS_KEYS.firstNotNullOfOrNull { UserStatus.fromContent(profile[it]) }

fun profileBio(profile: Map<String, Any?>): UserBio? =
        ProfileKeys.ALL_BIOGRAPHY_KEYS.firstNotNullOfOrNull { UserBio.fromContent(profile[it]) }
