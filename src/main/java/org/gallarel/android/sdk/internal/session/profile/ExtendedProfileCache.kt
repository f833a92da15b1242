package org.gallarel.android.sdk.internal.session.profile

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.Pronoun
import org.gallarel.android.sdk.api.session.profile.UserBio
import org.gallarel.android.sdk.api.session.profile.UserStatus
import org.gallarel.android.sdk.internal.session.SessionLifecycleObserver
import org.gallarel.android.sdk.internal.task.TaskExecutor
import java.util.concurrent.ConcurrentHashMap

/**
 * What the session knows of other users' extended profiles: the raw fields seen in sync or
 * fetched, and each field parsed. A user in [fullProfiles] had the whole profile fetched, so sync
 * updates re-parse all of it; [profileUpdates] and [colorUpdates] name the user whose entry changed.
 */
class ExtendedProfileCache(
        private val taskExecutor: TaskExecutor,
        private val getProfileInfoTask: DefaultGetProfileInfoTask,
        private val colorStore: ProfileColorStore,
) : SessionLifecycleObserver {
    @JvmField val rawProfiles = ConcurrentHashMap<String, Map<String, Any?>>()
    @JvmField val fullProfiles: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @JvmField val failedFetchAt = ConcurrentHashMap<String, Long>()
    @JvmField val pronounsCache = ConcurrentHashMap<String, List<Pronoun>>()
    @JvmField val timezoneCache = ConcurrentHashMap<String, String>()
    @JvmField val bannerUrlCache = ConcurrentHashMap<String, String>()
    @JvmField val statusCache = ConcurrentHashMap<String, UserStatus>()
    @JvmField val bioCache = ConcurrentHashMap<String, UserBio>()
    @JvmField val colorCache = ConcurrentHashMap<String, ColorPreference>()

    @JvmField val profileUpdates = MutableSharedFlow<String>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    @JvmField val colorUpdates = MutableSharedFlow<String>(extraBufferCapacity = 64, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * The whole profile of [userId], fetched once and then kept; a failed fetch is not retried for
     * a minute, and [refresh] fetches again in any case.
     */
    suspend fun fetch(userId: String, refresh: Boolean = false): Map<String, Any?>? {
        if (!refresh && userId in fullProfiles) return rawProfiles[userId]
        if (!refresh && (failedFetchAt[userId]?.let { System.currentTimeMillis() - it < RETRY_AFTER_MS } == true)) return rawProfiles[userId]
        return try {
            val profile = getProfileInfoTask.execute(userId)
            fullProfiles.add(userId)
            failedFetchAt.remove(userId)
            cacheFromProfile(userId, profile)
            profile
        } catch (failure: Throwable) {
            failedFetchAt[userId] = System.currentTimeMillis()
            throw failure
        }
    }

    /** Replaces every parsed field of [userId] with what [profile] holds. */
    fun cacheFromProfile(userId: String, profile: Map<String, Any?>) {
        rawProfiles[userId] = profile
        cachePronouns(userId, profilePronouns(profile))
        cacheTimezone(userId, profileTimezone(profile))
        cacheBannerUrl(userId, profileBannerUrl(profile))
        cacheStatus(userId, profileStatus(profile))
        cacheBio(userId, profileBio(profile))
        cacheColorPreference(userId, ColorPreference.fromProfileFields(profile))
        profileUpdates.tryEmit(userId)
    }

    fun cachePronouns(userId: String, value: List<Pronoun>?) = pronounsCache.putOrRemove(userId, value)
    fun cacheTimezone(userId: String, value: String?) = timezoneCache.putOrRemove(userId, value)
    fun cacheBannerUrl(userId: String, value: String?) = bannerUrlCache.putOrRemove(userId, value)
    fun cacheStatus(userId: String, value: UserStatus?) = statusCache.putOrRemove(userId, value)
    fun cacheBio(userId: String, value: UserBio?) = bioCache.putOrRemove(userId, value)

    fun cacheColorPreference(userId: String, value: ColorPreference?) {
        if (colorCache[userId] != value) {
            colorCache.putOrRemove(userId, value)
            colorUpdates.tryEmit(userId)
        }
    }

    fun getCachedColorPreference(userId: String): ColorPreference? {
        colorStore.ensureLoaded()
        return colorCache[userId]
    }

    /** The colour this account chose for itself; the same cache, named for the own-profile callers. */
    fun getCachedOwnColorPreference(userId: String): ColorPreference? = getCachedColorPreference(userId)

    private fun <V : Any> ConcurrentHashMap<String, V>.putOrRemove(key: String, value: V?) {
        if (value == null) remove(key) else put(key, value)
    }

    companion object {
        private const val RETRY_AFTER_MS = 60_000L
    }
}
