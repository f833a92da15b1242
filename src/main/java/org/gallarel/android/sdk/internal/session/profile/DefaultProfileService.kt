package org.gallarel.android.sdk.internal.session.profile

import android.net.Uri
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.session.identity.ThreePid
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Msisdn`
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.api.session.profile.ProfileService
import org.gallarel.android.sdk.api.session.profile.Pronoun
import org.gallarel.android.sdk.api.session.profile.UserBio
import org.gallarel.android.sdk.api.session.profile.UserStatus
import org.gallarel.android.sdk.internal.database.model.UserThreePidEntity
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.user.RealmUserStore
import org.gallarel.android.sdk.internal.task.TaskExecutor

/**
 * Reads and changes profiles, and the e-mail addresses and phone numbers of the account. Extended
 * fields are written under their stable key; a null or empty value deletes the field. What was
 * written is cached at once, so the settings show it without a new fetch.
 */
class DefaultProfileService(
        @Suppress("unused") private val taskExecutor: TaskExecutor,
        private val database: SessionSqlDatabaseImpl,
        private val coroutineDispatcher: CoroutineDispatcher,
        private val stores: SessionStores,
        @Suppress("unused") private val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val refreshUserThreePidsTask: DefaultRefreshUserThreePidsTask,
        private val getProfileInfoTask: DefaultGetProfileInfoTask,
        private val setDisplayNameTask: DefaultSetDisplayNameTask,
        private val setAvatarUrlTask: DefaultSetAvatarUrlTask,
        private val setProfileFieldTask: DefaultSetProfileFieldTask,
        private val deleteProfileFieldTask: DefaultDeleteProfileFieldTask,
        private val addThreePidTask: DefaultAddThreePidTask,
        private val validateSmsCodeTask: DefaultValidateSmsCodeTask,
        private val finalizeAddingThreePidTask: DefaultFinalizeAddingThreePidTask,
        private val deleteThreePidTask: DefaultDeleteThreePidTask,
        private val userStore: RealmUserStore,
        private val fileUploader: FileUploader,
        @JvmField val extendedProfileCache: ExtendedProfileCache,
) : ProfileService {

    /** The whole profile of [userId] from the server; the cache is refreshed with it. */
    override suspend fun getProfile(userId: String): Map<String, Any> {
        val profile = getProfileInfoTask.execute(userId)
        extendedProfileCache.fullProfiles.add(userId)
        extendedProfileCache.cacheFromProfile(userId, profile)
        return profile
    }

    override suspend fun getDisplayName(userId: String): String? = getProfile(userId)[ProfileKeys.DISPLAY_NAME] as? String

    override suspend fun getAvatarUrl(userId: String): String? = getProfile(userId)[ProfileKeys.AVATAR_URL] as? String

    override suspend fun setDisplayName(userId: String, newDisplayName: String) {
        setDisplayNameTask.execute(userId, newDisplayName)
        userStore.updateDisplayName(userId, newDisplayName)
        updateRaw(userId, ProfileKeys.DISPLAY_NAME, newDisplayName)
    }

    override suspend fun setAvatarUrl(userId: String, newAvatarUrl: String) {
        setAvatarUrlTask.execute(userId, newAvatarUrl)
        userStore.updateAvatar(userId, newAvatarUrl)
        updateRaw(userId, ProfileKeys.AVATAR_URL, newAvatarUrl)
    }

    /** Uploads the picture behind [newAvatarUri] and makes it the avatar of [userId]. */
    suspend fun updateAvatar(userId: String, newAvatarUri: String, fileName: String) =
            setAvatarUrl(userId, fileUploader.uploadFromUri(Uri.parse(newAvatarUri), fileName, null).contentUri)

    /** Uploads the picture behind [newBannerUri] and makes it the profile banner of [userId]. */
    suspend fun updateBanner(userId: String, newBannerUri: String, fileName: String) =
            setBannerUrl(userId, fileUploader.uploadFromUri(Uri.parse(newBannerUri), fileName, null).contentUri)

    /** Has the homeserver send a validation to [threePid], to add it to the account. */
    suspend fun addThreePid(threePid: ThreePid) = addThreePidTask.execute(threePid)

    /** Validates a phone number being added with the code of the text it received. */
    suspend fun submitSmsCode(threePid: ThreePid, code: String) = validateSmsCodeTask.execute(threePid, code)

    /** Adds the validated [threePid] to the account, with the auth stages the server asks for. */
    suspend fun finalizeAddingThreePid(threePid: ThreePid, userInteractiveAuthInterceptor: UserInteractiveAuthInterceptor?) {
        finalizeAddingThreePidTask.execute(threePid, userInteractiveAuthInterceptor)
        refreshUserThreePidsTask.execute()
    }

    suspend fun deleteThreePid(threePid: ThreePid) {
        deleteThreePidTask.execute(threePid)
        refreshUserThreePidsTask.execute()
    }

    /** Stores the account's addresses and phone numbers as the homeserver lists them. */
    suspend fun refreshThreePids() = refreshUserThreePidsTask.execute()

    /** The e-mail addresses and phone numbers of the account, as last refreshed. */
    fun getThreePids(): List<ThreePid> = stores.user.getThreePids().map {
        val entity = it as UserThreePidEntity
        if (entity.medium == "msisdn") `ThreePid$Msisdn`(entity.address) else `ThreePid$Email`(entity.address)
    }

    /** The addresses and phone numbers being added, whose validation is awaited. */
    fun getPendingThreePids(): List<ThreePid> = database.pendingThreePids(PendingThreePidMapper()).map { it.toThreePid() }

    /** Gives up adding [threePid]: it is no longer pending. */
    suspend fun cancelAddingThreePid(threePid: ThreePid) =
            database.forgetPendingThreePid(coroutineDispatcher, PendingThreePidMapper()) { it.isFor(threePid) }

    suspend fun setStatus(userId: String, status: UserStatus?) =
            setField(userId, ProfileKeys.STATUS_KEYS.first(), status?.takeIf { !it.isEmpty() }?.toContent())

    suspend fun setBio(userId: String, bio: UserBio?) =
            setField(userId, ProfileKeys.ALL_BIOGRAPHY_KEYS.first(), bio?.takeIf { !it.isEmpty() }?.toContent())

    suspend fun setPronouns(userId: String, pronouns: List<Pronoun>) =
            setField(userId, ProfileKeys.PRONOUN_KEYS.first(), pronouns.takeIf { it.isNotEmpty() }?.map { it.toContent() })

    suspend fun setColorPreference(userId: String, preference: ColorPreference?) =
            setField(userId, ProfileKeys.COLOR_KEYS.first(), preference?.takeIf { !it.isEmpty }?.toContent())

    suspend fun setTimezone(userId: String, timezone: String?) =
            setField(userId, ProfileKeys.TIMEZONE_KEYS.first(), timezone?.takeIf { it.isNotBlank() })

    suspend fun setBannerUrl(userId: String, bannerUrl: String?) =
            setField(userId, ProfileKeys.BANNER_KEYS.first(), bannerUrl?.takeIf { it.isNotBlank() })

    fun getCachedStatus(userId: String): UserStatus? = extendedProfileCache.statusCache[userId]

    fun getCachedBio(userId: String): UserBio? = extendedProfileCache.bioCache[userId]

    fun getCachedPronouns(userId: String): List<Pronoun>? = extendedProfileCache.pronounsCache[userId]

    fun getCachedTimezone(userId: String): String? = extendedProfileCache.timezoneCache[userId]

    fun getCachedBannerUrl(userId: String): String? = extendedProfileCache.bannerUrlCache[userId]

    override fun getCachedColorPreference(userId: String): ColorPreference? = extendedProfileCache.getCachedColorPreference(userId)

    /** The banner of [userId] as fetched now; the flow starts with what the cache had. */
    suspend fun getBannerUrl(userId: String): StateFlow<String?> {
        val flow = MutableStateFlow(getCachedBannerUrl(userId))
        extendedProfileCache.fetch(userId, refresh = true)
        flow.value = getCachedBannerUrl(userId)
        return flow
    }

    private suspend fun setField(userId: String, key: String, value: Any?) {
        if (value == null) deleteProfileFieldTask.execute(userId, key) else setProfileFieldTask.execute(userId, key, value)
        updateRaw(userId, key, value)
    }

    /** Applies one written field to the cache as a sync update for it would. */
    private fun updateRaw(userId: String, key: String, value: Any?) {
        val profile = extendedProfileCache.rawProfiles[userId].orEmpty().toMutableMap()
        if (value == null) profile.remove(key) else profile[key] = value
        extendedProfileCache.cacheFromProfile(userId, profile)
    }
}
