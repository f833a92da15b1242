/*
 * Merges per-user profile field changes from sync into an ExtendedProfileCache. For each user, a
 * null update map evicts that user from every cache the handler touches. An empty map does
 * nothing. A non-empty map is merged into the cached raw profile, where a null value deletes the
 * key. If the full-profile check passes, the merged map goes to cacheFromProfile. Otherwise the
 * merged map is stored as the raw profile, only the derived caches whose keys appear in the update
 * are refreshed, and the user id is emitted on profileUpdates.
 */
package org.gallarel.android.sdk.internal.session.sync.handler;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;

import org.gallarel.android.sdk.api.session.profile.ColorPreference;
import org.gallarel.android.sdk.api.session.profile.ProfileKeys;
import org.gallarel.android.sdk.api.session.sync.model.UserProfileSyncUpdate;
import org.gallarel.android.sdk.internal.session.profile.ExtendedProfileCache;
import org.gallarel.android.sdk.internal.session.profile.ProfileFieldsKt;

public final class ProfileSyncHandler {
    public final ExtendedProfileCache extendedProfileCache;

    public ProfileSyncHandler(ExtendedProfileCache extendedProfileCache) {
        Intrinsics.checkNotNullParameter(extendedProfileCache, "extendedProfileCache");
        this.extendedProfileCache = extendedProfileCache;
    }

    /**
     * A null argument is a no-op. Users are handled one at a time, and nothing carries over from
     * one entry to the next.
     */
    public final void handle(Map<String, UserProfileSyncUpdate> profileUpdatesByUser) {
        if (profileUpdatesByUser == null) {
            return;
        }
        for (Map.Entry<String, UserProfileSyncUpdate> entry : profileUpdatesByUser.entrySet()) {
            String userId = entry.getKey();
            Map<String, Object> profileUpdates = entry.getValue().profileUpdates;
            if (profileUpdates == null) {
                // No updates given: drop everything cached for this user
                Intrinsics.checkNotNullParameter(userId, "userId");
                // Eviction clears the raw and full profiles, the failedFetchAt entry and all seven
                // per-field caches, so no derived value outlives the profile it came from.
                this.extendedProfileCache.rawProfiles.remove(userId);
                this.extendedProfileCache.fullProfiles.remove(userId);
                this.extendedProfileCache.failedFetchAt.remove(userId);
                this.extendedProfileCache.pronounsCache.remove(userId);
                this.extendedProfileCache.timezoneCache.remove(userId);
                this.extendedProfileCache.bannerUrlCache.remove(userId);
                this.extendedProfileCache.statusCache.remove(userId);
                this.extendedProfileCache.bioCache.remove(userId);
                this.extendedProfileCache.colorCache.remove(userId);
            } else {
                ConcurrentHashMap<String, Map<String, Object>> rawProfiles = this.extendedProfileCache.rawProfiles;
                Intrinsics.checkNotNullParameter(userId, "userId");
                // An empty update map leaves the cache untouched and emits nothing, unlike a null
                // map, which clears the user.
                if (!profileUpdates.isEmpty()) {
                    Map<String, Object> cachedProfile = rawProfiles.get(userId);
                    if (cachedProfile == null) {
                        cachedProfile = MapsKt.emptyMap();
                    }
                    // Merging into a copy keeps the map held in rawProfiles from being changed in
                    // place; the copy is only stored or handed on afterwards.
                    Map mutableMap = MapsKt.toMutableMap(cachedProfile);
                    // A null value removes the field, anything else overwrites it
                    for (Map.Entry<String, Object> fieldEntry : profileUpdates.entrySet()) {
                        String field = fieldEntry.getKey();
                        Object value = fieldEntry.getValue();
                        // For example, cached {a:1, b:2} with updates {b:null, c:3} yields {a:1,
                        // c:3}.
                        if (value == null) {
                            mutableMap.remove(field);
                        } else {
                            mutableMap.put(field, value);
                        }
                    }
                    // On this branch the per-field refreshes and the emit below are skipped here,
                    // and cacheFromProfile receives the whole merged map.
                    if (this.extendedProfileCache.fullProfiles.contains(userId)) {
                        this.extendedProfileCache.cacheFromProfile(userId, (Map<String, ? extends Object>) mutableMap);
                    } else {
                        rawProfiles.put(userId, mutableMap);
                        // The trigger is the set of keys in the update, not in the merged map, but
                        // each value is read from the merged map. So a key removed by a null value
                        // is recomputed from whatever fields remain.
                        Set<String> keySet = profileUpdates.keySet();
                        if (keySet.contains("m.pronouns") || keySet.contains("io.fsky.nyx.pronouns")) {
                            this.extendedProfileCache.cachePronouns(userId, ProfileFieldsKt.profilePronouns(mutableMap));
                        }
                        if (keySet.contains("m.tz") || keySet.contains("us.cloke.msc4175.tz")) {
                            this.extendedProfileCache.cacheTimezone(userId, ProfileFieldsKt.profileTimezone(mutableMap));
                        }
                        if (keySet.contains("m.banner_url") || keySet.contains("chat.commet.profile_banner")) {
                            this.extendedProfileCache.cacheBannerUrl(userId, ProfileFieldsKt.profileBannerUrl(mutableMap));
                        }
                        // Status has three alternative keys; any one of them in the update
                        // refreshes the status cache.
                        if (keySet.contains("m.status") || keySet.contains("org.gallarel.msc4426.status") || keySet.contains("chat.commet.profile_status")) {
                            this.extendedProfileCache.cacheStatus(userId, ProfileFieldsKt.profileStatus(mutableMap));
                        }
                        // The loop stops at the first key found in ALL_BIOGRAPHY_KEYS, so the bio
                        // cache is written at most once per update however many bio keys arrive.
                        if (!keySet.isEmpty()) {
                            Iterator<String> it = keySet.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                } else if (ProfileKeys.ALL_BIOGRAPHY_KEYS.contains(it.next())) {
                                    this.extendedProfileCache.cacheBio(userId, ProfileFieldsKt.profileBio(mutableMap));
                                    break;
                                }
                            }
                        }
                        // Same pattern for colour: the first key in COLOR_KEYS triggers one
                        // rebuild of the colour preference from the merged fields.
                        if (!keySet.isEmpty()) {
                            Iterator<String> it2 = keySet.iterator();
                            while (true) {
                                if (!it2.hasNext()) {
                                    break;
                                } else if (ProfileKeys.COLOR_KEYS.contains(it2.next())) {
                                    this.extendedProfileCache.cacheColorPreference(userId, ColorPreference.fromProfileFields(mutableMap));
                                    break;
                                }
                            }
                        }
                        // Listeners are signalled with the user id only on the raw-map path, and
                        // only for a non-empty update.
                        this.extendedProfileCache.profileUpdates.tryEmit(userId);
                    }
                }
            }
        }
    }
}
