/*
 * Builds the account settings screen on the base preference fragment. bindPref reads the user and
 * the cached profile values from the profile service, attaches a listener object to each row and
 * launches the server admin, profile field and banner refreshes in the lifecycle scope. The picker
 * callbacks and the banner methods run the profile call, then hide the wait dialog and show the
 * outcome only while the fragment is still added. currentAvatarUrl and currentBannerUrl keep the
 * latest values this code knows, and the update* methods turn profile values into row summaries.
 */
package im.vector.app.features.settings

import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import im.vector.app.core.dialogs.GalleryOrCameraDialogHelper
import im.vector.app.core.glide.MediaCache
import im.vector.app.core.preference.UserBannerPreference
import im.vector.app.core.preference.VectorPreference
import im.vector.app.core.preference.VectorSwitchPreference
import im.vector.app.core.profile.TimezoneFormatter
import im.vector.app.core.utils.Zxcvbn
import im.vector.app.core.utils.getFilenameFromUri
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.imagepack.EmoteShortcodeProcessor
import im.vector.app.features.redaction.preservation.PreservedMediaStore
import im.vector.app.features.redaction.preservation.RedactionCacheCleaner
import im.vector.app.features.settings.admin.ServerAdminStatusDataSource
import im.voyage.app.R
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.getUser
import java.util.UUID
import org.gallarel.android.sdk.api.auth.AuthenticationService
import org.gallarel.android.sdk.api.session.admin.ServerAdminStatus
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.Pronoun
import org.gallarel.android.sdk.api.session.profile.UserBio
import org.gallarel.android.sdk.api.session.profile.UserStatus
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

/**
 * The account settings: avatar, banner, display name, status, biography, pronouns, name colour,
 * time zone, password, discovery, caches, server admin status and sign out. Each row's action is
 * one of the split-out listeners of this screen.
 */
class VectorSettingsGeneralFragment : Hilt_VectorSettingsGeneralFragment(), GalleryOrCameraDialogHelper.Listener {

    /**
     * Its create is called twice in onCreate, once for each picker.
     */
    lateinit var galleryOrCameraDialogHelperFactory: Zxcvbn
    lateinit var preservedMediaStore: PreservedMediaStore
    lateinit var redactionCacheCleaner: RedactionCacheCleaner
    lateinit var mediaCache: MediaCache
    lateinit var authenticationService: AuthenticationService
    lateinit var timezoneFormatter: TimezoneFormatter
    lateinit var serverAdminStatusDataSource: ServerAdminStatusDataSource
    lateinit var emoteShortcodeProcessor: EmoteShortcodeProcessor
    lateinit var matrixItemColorProvider: MatrixItemColorProvider

    override val titleRes = R.string.settings_general_title
    override val preferenceXmlRes = R.xml.vector_settings_general

    /**
     * Both pickers are assigned in onCreate before super.onCreate, so they are already set when
     * bindPref runs from onCreatePreferences.
     */
    lateinit var galleryOrCameraDialogHelper: GalleryOrCameraDialogHelper
    lateinit var bannerGalleryOrCameraDialogHelper: GalleryOrCameraDialogHelper

    /**
     * Set from the user in bindPref; onImageDeleted clears it only after the call succeeds.
     */
    var currentAvatarUrl: String? = null
    var currentBannerUrl: String? = null

    /**
     * These lazies use !!, so the first access must come after the XML is loaded; a key missing
     * from the XML throws there.
     */
    val mUserBannerPreference: UserBannerPreference by lazy { findPreference<UserBannerPreference>(SETTINGS_PROFILE_BANNER_PREFERENCE_KEY)!! }
    private val mDisplayNamePreference by lazy { findPreference<EditTextPreference>(SETTINGS_DISPLAY_NAME_PREFERENCE_KEY)!! }
    private val mStatusPreference by lazy { findPreference<VectorPreference>(SETTINGS_STATUS_PREFERENCE_KEY)!! }
    private val mBiographyPreference by lazy { findPreference<VectorPreference>(SETTINGS_BIOGRAPHY_PREFERENCE_KEY)!! }
    private val mPronounsPreference by lazy { findPreference<VectorPreference>(SETTINGS_PRONOUNS_PREFERENCE_KEY)!! }
    private val mProfileColorPreference by lazy { findPreference<VectorPreference>(SETTINGS_PROFILE_COLOR_PREFERENCE_KEY)!! }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The pickers register their activity results, which must happen before the screen is created.
        galleryOrCameraDialogHelper = galleryOrCameraDialogHelperFactory.create(this, listener = this)
        // The banner picker uses the WIDE aspect and its own listener, so its results do not reach
        // this fragment's onImageReady.
        bannerGalleryOrCameraDialogHelper = galleryOrCameraDialogHelperFactory.create(
                this, GalleryOrCameraDialogHelper.Aspect.WIDE, VectorSettingsGeneralFragmentBannerListener(this))
        super.onCreate(savedInstanceState)
    }

    override fun bindPref() {
        // The cast gives access to getCachedBannerUrl and the other cached getters called here.
        val profileService = session.profileService() as DefaultProfileService
        val userId = session.sessionParams.userId
        // The user can be null, and then the avatar URL and the display name stay null.
        val user = session.getUser(userId)
        currentAvatarUrl = user?.avatarUrl
        // The banner comes only from the cache here; refreshBanner is launched at the end of
        // bindPref.
        currentBannerUrl = profileService.getCachedBannerUrl(userId)
        mUserBannerPreference.mxcUrl = currentBannerUrl
        findPreference<Preference>(SETTINGS_PROFILE_PICTURE_PREFERENCE_KEY)!!.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 3)
        mUserBannerPreference.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 2)
        mDisplayNamePreference.text = user?.displayName
        // The summary mirrors the text, so a null display name leaves it empty.
        mDisplayNamePreference.summary = mDisplayNamePreference.text
        mDisplayNamePreference.onPreferenceChangeListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 0)
        mDisplayNamePreference.setOnBindEditTextListener(VectorSettingsGeneralFragmentPreferenceHandler(this, 0))
        mStatusPreference.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 4)
        mBiographyPreference.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 5)
        mPronounsPreference.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 6)
        // This listener type gets the row itself; id 0 is used for the colour row and id 1 for the
        // server admin row below.
        mProfileColorPreference.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceClickListener(this, mProfileColorPreference, 0)
        findPreference<Preference>(SETTINGS_TIMEZONE_PREFERENCE_KEY)!!.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 1)
        findPreference<Preference>(SETTINGS_CHANGE_PASSWORD_PREFERENCE_KEY)!!.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 7)
        findPreference<Preference>(SETTINGS_DISCOVERY_PREFERENCE_KEY)!!.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 8)
        findPreference<Preference>(SETTINGS_CLEAR_CACHE_PREFERENCE_KEY)!!.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 9)
        findPreference<Preference>(SETTINGS_CLEAR_MEDIA_CACHE_PREFERENCE_KEY)!!.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 0)
        findPreference<Preference>(SETTINGS_SIGN_OUT_KEY)!!.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceHandler(this, 10)
        val serverAdmin = findPreference<VectorPreference>(SETTINGS_SERVER_ADMIN_PREFERENCE_KEY)!!
        serverAdmin.onPreferenceClickListener = VectorSettingsGeneralFragmentPreferenceClickListener(this, serverAdmin, 1)
        // The admin status is set up in a coroutine, so bindPref returns without waiting for it.
        lifecycleScope.launch { setupServerAdminStatus(serverAdmin) }
        val onlyApprovedPushers = findPreference<VectorSwitchPreference>(SETTINGS_ONLY_APPROVED_PUSHERS_PREFERENCE_KEY)!!
        onlyApprovedPushers.onPreferenceChangeListener = VectorSettingsGeneralFragmentPreferenceListener(onlyApprovedPushers, 0, this)
        // Cached summaries are shown first, so the rows have values before the refreshes launched
        // next have run.
        updateProfileFieldSummaries()
        // Inside launch, this is the coroutine's scope, and that scope is what
        // refreshProfileFields and refreshBanner receive.
        lifecycleScope.launch { refreshProfileFields(this) }
        lifecycleScope.launch { refreshBanner(this) }
    }

    /** Shows the cached status, biography, pronouns, colour and time zone of the user. */
    fun updateProfileFieldSummaries() {
        val profileService = session.profileService() as DefaultProfileService
        val userId = session.sessionParams.userId
        updateStatusSummary(profileService.getCachedStatus(userId))
        updateBiographySummary(profileService.getCachedBio(userId))
        updatePronounsSummary(profileService.getCachedPronouns(userId).orEmpty())
        updateProfileColor(profileService.getCachedColorPreference(userId))
        // Unlike the lazy rows, this lookup uses a safe call, so a missing timezone row is
        // skipped; a null timezone shows the not-set text.
        findPreference<Preference>(SETTINGS_TIMEZONE_PREFERENCE_KEY)?.summary =
                profileService.getCachedTimezone(userId) ?: getString(R.string.settings_profile_field_not_set)
    }

    fun updateStatusSummary(status: UserStatus?) {
        // A status whose display() is empty counts as not set, the same as a null status.
        mStatusPreference.summary = status?.display()?.takeIf { it.isNotEmpty() } ?: getString(R.string.settings_profile_field_not_set)
    }

    fun updateBiographySummary(bio: UserBio?) {
        // isNotBlank makes a body of only spaces, such as "   ", show as not set, while the status
        // check above rejects only empty text.
        mBiographyPreference.summary = bio?.body?.takeIf { it.isNotBlank() } ?: getString(R.string.settings_profile_field_not_set)
    }

    fun updatePronounsSummary(pronouns: List<Pronoun>) {
        // For example, summaries "she/her" and "they/them" give "she/her, they/them"; an empty
        // list joins to "" and shows the not-set text.
        mPronounsPreference.summary = pronouns.joinToString(", ") { it.summary }.ifEmpty { getString(R.string.settings_profile_field_not_set) }
    }

    fun updateProfileColor(preference: ColorPreference?) {
        // The colour shown follows the current theme: onLight for a light theme, onDark otherwise.
        val hex = if (matrixItemColorProvider.themeProvider.isLightTheme()) preference?.onLight else preference?.onDark
        // When there is no preference, or it has no value for the current theme,
        // ProfileColorUpdate(this).invoke(false) supplies the summary.
        mProfileColorPreference.summary = hex ?: ProfileColorUpdate(this).invoke(false)
    }

    override fun onImageReady(uri: Uri?) {
        // A null uri means the picker returned nothing, so no wait dialog is shown and nothing is
        // sent.
        if (uri == null) return
        displayLoadingView()
        lifecycleScope.launch { uploadAvatar(uri) }
    }

    override fun onImageDeleted() {
        displayLoadingView()
        lifecycleScope.launch {
            val result = runCatching { (session.profileService() as DefaultProfileService).setAvatarUrl(session.sessionParams.userId, "") }
            // When the fragment is no longer added, the base fragment's onDestroyView has already
            // dismissed the wait dialog.
            if (isAdded) {
                hideLoadingView()
                result.onSuccess { currentAvatarUrl = null }.onFailure { displayErrorDialog(it) }
            }
        }
    }

    /** Sets the picked picture as the banner; the upload's outcome is shown when it ends. */
    suspend fun uploadBanner(uri: Uri) {
        val userId = session.sessionParams.userId
        val result = runCatching {
            val profileService = session.profileService() as DefaultProfileService
            // When no file name can be read from the uri, a random UUID string is used, so
            // updateBanner always gets a name.
            profileService.updateBanner(userId, uri.toString(), getFilenameFromUri(context, uri) ?: UUID.randomUUID().toString())
            // The result is the cached banner URL read after the update, and it can be null;
            // setBanner stores whatever it is.
            profileService.getCachedBannerUrl(userId)
        }
        // A detached fragment gets no dialog or preference changes; the base fragment's
        // onDestroyView has already hidden the wait dialog.
        if (!isAdded) return
        hideLoadingView()
        result.fold({ setBanner(it) }, { displayErrorDialog(it) })
    }

    suspend fun deleteBanner() {
        // The banner is removed by passing null as the URL.
        val result = runCatching { (session.profileService() as DefaultProfileService).setBannerUrl(session.sessionParams.userId, null) }
        if (!isAdded) return
        hideLoadingView()
        result.fold({ setBanner(null) }, { displayErrorDialog(it) })
    }

    private fun setBanner(url: String?) {
        // The field and the preference are changed together, so the listeners and the row show the
        // same banner; refreshUi then redraws the row.
        currentBannerUrl = url
        mUserBannerPreference.mxcUrl = url
        mUserBannerPreference.refreshUi()
    }

    /** The summary of the server admin row for [status]. */
    fun summaryFor(status: ServerAdminStatus): String = getString(
            when (status) {
                ServerAdminStatus.ADMIN -> R.string.settings_server_admin_yes
                ServerAdminStatus.NOT_ADMIN -> R.string.settings_server_admin_no
                ServerAdminStatus.UNKNOWN -> R.string.settings_server_admin_unknown
            }
    )

    /**
     * These keys must match those in vector_settings_general, since the findPreference calls above
     * use !! and throw on a missing key.
     */
    companion object {
        const val SETTINGS_PROFILE_PICTURE_PREFERENCE_KEY = "SETTINGS_PROFILE_PICTURE_PREFERENCE_KEY"
        const val SETTINGS_PROFILE_BANNER_PREFERENCE_KEY = "SETTINGS_PROFILE_BANNER_PREFERENCE_KEY"
        const val SETTINGS_DISPLAY_NAME_PREFERENCE_KEY = "SETTINGS_DISPLAY_NAME_PREFERENCE_KEY"
        const val SETTINGS_STATUS_PREFERENCE_KEY = "SETTINGS_STATUS_PREFERENCE_KEY"
        const val SETTINGS_BIOGRAPHY_PREFERENCE_KEY = "SETTINGS_BIOGRAPHY_PREFERENCE_KEY"
        const val SETTINGS_PRONOUNS_PREFERENCE_KEY = "SETTINGS_PRONOUNS_PREFERENCE_KEY"
        const val SETTINGS_PROFILE_COLOR_PREFERENCE_KEY = "SETTINGS_PROFILE_COLOR_PREFERENCE_KEY"
        const val SETTINGS_TIMEZONE_PREFERENCE_KEY = "SETTINGS_TIMEZONE_PREFERENCE_KEY"
        const val SETTINGS_CHANGE_PASSWORD_PREFERENCE_KEY = "SETTINGS_CHANGE_PASSWORD_PREFERENCE_KEY"
        const val SETTINGS_DISCOVERY_PREFERENCE_KEY = "SETTINGS_DISCOVERY_PREFERENCE_KEY"
        const val SETTINGS_CLEAR_CACHE_PREFERENCE_KEY = "SETTINGS_CLEAR_CACHE_PREFERENCE_KEY"
        const val SETTINGS_CLEAR_MEDIA_CACHE_PREFERENCE_KEY = "SETTINGS_CLEAR_MEDIA_CACHE_PREFERENCE_KEY"
        const val SETTINGS_SERVER_ADMIN_PREFERENCE_KEY = "SETTINGS_SERVER_ADMIN_PREFERENCE_KEY"
        const val SETTINGS_ONLY_APPROVED_PUSHERS_PREFERENCE_KEY = "SETTINGS_ONLY_APPROVED_PUSHERS_PREFERENCE_KEY"
        const val SETTINGS_SIGN_OUT_KEY = "SETTINGS_SIGN_OUT_KEY"
    }
}
