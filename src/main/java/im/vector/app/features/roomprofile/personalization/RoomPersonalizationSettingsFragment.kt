/*
 * A preference screen whose listeners mostly hand work to small action objects and then read back
 * what was saved. bindPref wires each preference and ends with observeRoom. observeRoom starts
 * LoadAccountProfileAction and follows two sources: the user's own member event in the room, and
 * the room summary, whose updates trigger a fresh read of the name and avatar overrides. Both name
 * edits return false, so the preference does not keep the typed value; the screen shows what is
 * read back afterwards. One gallery-or-camera dialog serves both avatars, and avatarTarget tells
 * the callbacks which avatar the user chose.
 */
package im.vector.app.features.roomprofile.personalization

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import im.vector.app.core.dialogs.GalleryOrCameraDialogHelper
import im.vector.app.core.preference.UserAvatarPreference
import im.vector.app.core.preference.VectorPreference
import im.vector.app.core.preference.VectorPreferenceCategoryWithAction
import im.vector.app.core.ui.colorpicker.ProfileColorPickerDialogFragment
import im.vector.app.core.utils.Zxcvbn
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.redaction.preservation.RedactionCacheCleaner
import im.vector.app.features.redaction.preservation.RedactionPreservationSettings
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.settings.admin.ServerAdminStatusDataSource
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.query.QueryStringValue
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.room.Room
import org.gallarel.android.sdk.api.session.room.accountdata.RoomAccountDataEvent
import org.gallarel.android.sdk.flow.flow

/**
 * The user's settings for one room (argument ARG_ROOM_ID), seen by them alone or by the room:
 * their own name, avatar and colour there (their member event), the room's name and avatar as
 * they see it (room account data), and what is kept of removed messages in this room (overrides
 * of the account's redaction settings; "default" removes the override).
 */
class RoomPersonalizationSettingsFragment : Hilt_RoomPersonalizationSettingsFragment(), GalleryOrCameraDialogHelper.Listener {

    /**
     * bindPref calls its create to build the gallery-or-camera helper, with this fragment as the
     * listener.
     */
    lateinit var galleryOrCameraDialogHelperFactory: Zxcvbn
    lateinit var vectorPreferences: VectorPreferences
    /**
     * Supplies the per-room preference key for each redaction setting, and the preferences that
     * bindRedactionOverride reads.
     */
    lateinit var redactionSettings: RedactionPreservationSettings
    lateinit var serverAdminStatusDataSource: ServerAdminStatusDataSource
    lateinit var redactionCacheCleaner: RedactionCacheCleaner
    lateinit var matrixItemColorProvider: MatrixItemColorProvider

    override val preferenceXmlRes = R.xml.vector_settings_room_personalization

    /**
     * A missing argument gives an empty id instead of an exception.
     */
    val roomId: String by lazy { requireArguments().getString("ARG_ROOM_ID").orEmpty() }
    /**
     * requireNotNull throws IllegalArgumentException on first access if the session has no such
     * room; bindPref reaches this through observeRoom.
     */
    val room: Room by lazy { requireNotNull(session.getRoom(roomId)) { "Unknown room $roomId" } }

    /** The account's own profile, which a reset returns to. */
    var accountDisplayName: String? = null
    var accountAvatarUrl: String? = null
    var accountColor: ColorPreference? = null

    /** What the user's member event in the room holds. */
    var currentDisplayName: String? = null
    var currentAvatarUrl: String? = null
    var currentColor: ColorPreference? = null
    var memberContentLoaded = false

    /** The room's name and avatar as the user sees it; null when not overridden. */
    var roomOverrideName: String? = null
    var roomOverrideAvatarUrl: String? = null

    /** Which avatar the picked image is for. */
    var avatarTarget: AvatarTarget? = null

    /**
     * SELF or ROOM is set by the matching avatar click listener before the dialog opens;
     * onImageDeleted treats anything but ROOM, null included, as the user's own avatar.
     */
    enum class AvatarTarget { SELF, ROOM }

    private lateinit var galleryOrCameraDialogHelper: GalleryOrCameraDialogHelper

    /**
     * These lazy lookups throw on first access if the preference XML lacks the key, so they must
     * wait until the preferences are inflated.
     */
    val avatarPreference: UserAvatarPreference by lazy { requireNotNull(findPreference(AVATAR_KEY)) }
    val roomAvatarPreference: UserAvatarPreference by lazy { requireNotNull(findPreference(ROOM_AVATAR_KEY)) }
    val roomNamePreference: EditTextPreference by lazy { requireNotNull(findPreference(ROOM_NAME_KEY)) }
    private val colorPreference: VectorPreference by lazy { requireNotNull(findPreference(COLOR_KEY)) }

    /**
     * Looked up on each call rather than cached.
     */
    fun getDisplayNamePreference(): EditTextPreference = requireNotNull(findPreference(DISPLAY_NAME_KEY))

    override fun bindPref() {
        // Built first, because both avatar click listeners use it.
        galleryOrCameraDialogHelper = galleryOrCameraDialogHelperFactory.create(this, listener = this)
        avatarPreference.setOnPreferenceClickListener {
            avatarTarget = AvatarTarget.SELF
            // Tells the dialog whether the member event currently holds an avatar.
            galleryOrCameraDialogHelper.show(currentAvatarUrl != null)
            true
        }
        roomAvatarPreference.setOnPreferenceClickListener {
            avatarTarget = AvatarTarget.ROOM
            galleryOrCameraDialogHelper.show(roomOverrideAvatarUrl != null)
            true
        }
        getDisplayNamePreference().setOnPreferenceChangeListener { _, newValue ->
            displayLoadingView()
            // Null or non-string input becomes an empty name after trimming.
            lifecycleScope.launch { ApplyDisplayNameAction(this@RoomPersonalizationSettingsFragment, (newValue as? String)?.trim().orEmpty())() }
            // The member event brings the saved name back.
            false
        }
        roomNamePreference.setOnPreferenceChangeListener { _, newValue ->
            val name = (newValue as? String)?.trim().orEmpty()
            displayLoadingView()
            lifecycleScope.launch {
                // An empty or all-space name writes empty content, which clears the override; "
                // Team  " writes {name: Team}.
                writeRoomOverride(ROOM_NAME_OVERRIDE_TYPES, if (name.isEmpty()) emptyMap() else mapOf("name" to name))
                // Read back after the write, so the preference shows what was stored rather than
                // what was typed.
                refreshRoomOverrides()
            }
            false
        }
        colorPreference.setOnPreferenceClickListener {
            pickProfileColor()
            true
        }
        // Both reset actions start disabled, and each click opens its own confirmation dialog
        // object built with this fragment.
        findPreference<VectorPreferenceCategoryWithAction>("SETTINGS_ROOM_PERSONALIZATION_CATEGORY_KEY")?.apply {
            actionText = getString(R.string.room_personalization_reset)
            isActionEnabled = false
            onActionClick = ResetProfileDialog(this@RoomPersonalizationSettingsFragment)
        }
        findPreference<VectorPreferenceCategoryWithAction>("SETTINGS_ROOM_OVERRIDE_CATEGORY_KEY")?.apply {
            actionText = getString(R.string.room_personalization_reset)
            isActionEnabled = false
            onActionClick = RoomOverrideResetDialog(this@RoomPersonalizationSettingsFragment)
        }
        // Each row maps to one named redaction setting and a setter that receives true, false, or
        // null for default.
        bindRedactionOverride("SETTINGS_ROOM_REDACTION_PRESERVE_KEY", "PRESERVE", RedactionOverridesSetter(this))
        bindRedactionOverride("SETTINGS_ROOM_REDACTION_PRESERVE_MEDIA_KEY", "PRESERVE_MEDIA", PreserveMediaRedactionOverride(this))
        bindRedactionOverride("SETTINGS_ROOM_REDACTION_WIFI_ONLY_KEY", "WIFI_ONLY", WifiOnlyRedactionOverride(this))
        bindRedactionOverride("SETTINGS_ROOM_REDACTION_CLEAR_INCLUDED_KEY", "CLEAR_INCLUDED", ClearIncludedRedactionOverride(this))
        // Cache clearing runs in lifecycleScope, so it is cancelled when the fragment's lifecycle
        // ends.
        findPreference<VectorPreference>("SETTINGS_ROOM_REDACTION_CLEAR_CACHE_KEY")?.setOnPreferenceClickListener {
            lifecycleScope.launch { clearRoomRedactionCache() }
            true
        }
        observeRoom()
    }

    /** Shows the room's override of setting [name] as default/on/off and writes changes through [setter]. */
    private fun bindRedactionOverride(key: String, name: String, setter: (Boolean?) -> Unit) {
        // A row missing from the XML is skipped.
        val preference = findPreference<ListPreference>(key) ?: return
        val roomKey = redactionSettings.roomKey(name, roomId)
        // No stored key reads as default, a stored true as on and a stored false as off; the
        // getBoolean fallback is reached only when the key is present.
        preference.value = when {
            !redactionSettings.preferences.contains(roomKey) -> OVERRIDE_DEFAULT
            redactionSettings.preferences.getBoolean(roomKey, false) -> OVERRIDE_ON
            else -> OVERRIDE_OFF
        }
        // Any value except on or off, default included, calls the setter with null; returning true
        // lets the list keep the choice.
        preference.setOnPreferenceChangeListener { _, newValue ->
            setter(
                    when (newValue) {
                        OVERRIDE_ON -> true
                        OVERRIDE_OFF -> false
                        else -> null
                    }
            )
            true
        }
    }

    /**
     * All three jobs run in lifecycleScope and end with the fragment's lifecycle.
     */
    private fun observeRoom() {
        lifecycleScope.launch { LoadAccountProfileAction(this@RoomPersonalizationSettingsFragment)() }
        // Filters to the member state event keyed by the user's own id. Absent events, and those
        // EventToRoomMemberContent maps to null, are dropped before ObserveMyMembershipAction sees
        // them.
        room.stateService().getStateEventFlow(EventType.STATE_ROOM_MEMBER, QueryStringValue.Equals(session.myUserId))
                .mapNotNull { it.getOrNull()?.let(EventToRoomMemberContent) }
                .onEach { ObserveMyMembershipAction(this)(it) }
                .launchIn(lifecycleScope)
        // Room account data comes with the sync, which also updates the summary.
        room.flow().liveRoomSummary()
                .onEach { refreshRoomOverrides() }
                .launchIn(lifecycleScope)
    }

    /** Reads the room's name and avatar overrides again and shows them. */
    suspend fun refreshRoomOverrides() {
        // Name types come before avatar types, each in list order; types with no stored event are
        // dropped from the list.
        val events = (ROOM_NAME_OVERRIDE_TYPES + ROOM_AVATAR_OVERRIDE_TYPES).mapNotNull { type ->
            room.roomAccountDataService().getAccountDataEvent(type)?.let { RoomAccountDataEvent(it.type, it.content) }
        }
        RoomOverridesObserver(this)(events)
    }

    /** Shows the colour the user's name has in the room: theirs there, else the account's, else the default. */
    fun refreshProfileColor() {
        val light = matrixItemColorProvider.themeProvider.isLightTheme()
        // The theme picks onLight or onDark. A member colour that lacks the side for this theme
        // falls straight to RefreshProfileColor, not to the account colour.
        colorPreference.summary = (currentColor ?: accountColor)?.let { if (light) it.onLight else it.onDark }
                ?: RefreshProfileColor(this)(light)
    }

    private fun pickProfileColor() {
        val light = matrixItemColorProvider.themeProvider.isLightTheme()
        // Only the member event's colour counts as current; the account colour, or else the
        // fallback, serves as the default.
        val current = currentColor?.let { if (light) it.onLight else it.onDark }
        val default = accountColor?.let { if (light) it.onLight else it.onDark } ?: RefreshProfileColor(this)(light)
        // Registered before the dialog shows, and tied to COLOR_REQUEST_KEY, which the dialog
        // receives as its result key.
        childFragmentManager.setFragmentResultListener(COLOR_REQUEST_KEY, this) { _, bundle ->
            // One colour for both themes; a cleared colour removes it from the member event.
            val hex = bundle.getString(ProfileColorPickerDialogFragment.RESULT_COLOR)
            ProfileColorBinder(this)(ColorPreference(hex, hex))
        }
        // The initial pick is the current colour when one is set, else the default.
        ProfileColorPickerDialogFragment.newInstance(
                COLOR_REQUEST_KEY,
                getString(R.string.settings_profile_color),
                current,
                default,
                current ?: default,
                ProfileColorPickerDialogFragment.Theme.CURRENT,
                current != null,
                false,
        ).show(childFragmentManager, "$COLOR_REQUEST_KEY.dialog")
    }

    /** Drops the user's name, avatar and colour from their member event (after [ResetProfileDialog]). */
    fun resetToAccountProfile() {
        displayLoadingView()
        // ResetToAccountProfile receives the coroutine scope along with the fragment.
        lifecycleScope.launch { ResetToAccountProfile(this@RoomPersonalizationSettingsFragment)(this) }
    }

    /** Drops the room's name and avatar overrides (after [RoomOverrideResetDialog]). */
    suspend fun resetRoomOverrides() {
        displayLoadingView()
        // Writes empty content for every name and avatar type at once, then reads them back.
        writeRoomOverride(ROOM_NAME_OVERRIDE_TYPES + ROOM_AVATAR_OVERRIDE_TYPES, emptyMap())
        refreshRoomOverrides()
    }

    override fun onImageReady(uri: Uri?) {
        // A null uri returns before the loading view appears.
        uri ?: return
        displayLoadingView()
        lifecycleScope.launch {
            // RoomAvatarUpdate gets the fragment and the picked uri; the overrides are read again
            // after it returns.
            RoomAvatarUpdate(this@RoomPersonalizationSettingsFragment, uri)(this)
            refreshRoomOverrides()
        }
    }

    override fun onImageDeleted() {
        displayLoadingView()
        lifecycleScope.launch {
            // Clearing the room avatar writes empty override content; otherwise the user's own
            // avatar is removed from their member event by passing nulls.
            if (avatarTarget == AvatarTarget.ROOM) {
                writeRoomOverride(ROOM_AVATAR_OVERRIDE_TYPES, emptyMap())
                refreshRoomOverrides()
            } else {
                val error = runCatching { room.stateService().updateMyRoomAvatar(null, null) }.exceptionOrNull()
                // The fragment may have left while the call ran, so views are touched only if it
                // is still added.
                if (!isAdded) return@launch
                hideLoadingView()
                error?.let(::displayErrorDialog)
            }
        }
    }

    companion object {
        /** The room account data types of the user's own name and avatar for a room; the first found wins. */
        val ROOM_NAME_OVERRIDE_TYPES = listOf("m.room_name_override", "org.gallarel.room_name_override")
        val ROOM_AVATAR_OVERRIDE_TYPES = listOf("m.room_avatar_override", "org.gallarel.room_avatar_override")

        /**
         * These must match the keys in vector_settings_room_personalization, or the lazy lookups
         * throw.
         */
        private const val AVATAR_KEY = "SETTINGS_ROOM_PERSONALIZATION_AVATAR_KEY"
        private const val DISPLAY_NAME_KEY = "SETTINGS_ROOM_PERSONALIZATION_DISPLAY_NAME_KEY"
        private const val COLOR_KEY = "SETTINGS_ROOM_PERSONALIZATION_COLOR_KEY"
        private const val ROOM_NAME_KEY = "SETTINGS_ROOM_OVERRIDE_NAME_KEY"
        private const val ROOM_AVATAR_KEY = "SETTINGS_ROOM_OVERRIDE_AVATAR_KEY"
        /**
         * Used as the fragment result key and, with .dialog appended, as the dialog's tag.
         */
        private const val COLOR_REQUEST_KEY = "RoomPersonalizationSettingsFragment.profileColor"

        /**
         * Entry values that bindRedactionOverride writes to and compares against in the redaction
         * list preferences.
         */
        private const val OVERRIDE_DEFAULT = "default"
        private const val OVERRIDE_ON = "on"
        private const val OVERRIDE_OFF = "off"
    }
}
