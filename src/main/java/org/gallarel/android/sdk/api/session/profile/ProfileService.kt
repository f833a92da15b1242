package org.gallarel.android.sdk.api.session.profile

/**
 * Declares no members, so it carries no behaviour of its own.
 */
interface ProfileService
