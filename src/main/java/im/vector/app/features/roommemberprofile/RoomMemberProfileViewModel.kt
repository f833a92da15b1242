/*
 * Keeps the RoomMemberProfileViewState of one user and carries out RoomMemberProfileAction. The
 * init block fills the state from the room and the session. It then starts flows that keep the
 * ignored flag, the member's level and permissions, and the session's user's overrides, notes and
 * colours in step with sync. Room and user actions go through runAction, which posts Loading and
 * then a success event or Failure. Account data writes are counted by trackingAccountDataWrite
 * and, for notes, serialized by accountDataWriteMutex. Steps kept in separate classes receive this
 * model and reach its state and events through updateState and events.
 */
package im.vector.app.features.roommemberprofile

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.airbnb.mvrx.withState
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import im.vector.app.core.di.MavericksAssistedViewModelFactory
import im.vector.app.core.di.hiltMavericksViewModelFactory
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.profile.ProfileFieldsFormatter
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.createdirect.DirectRoomHelper
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.imagepack.EmoteShortcodeProcessor
import im.vector.app.features.redaction.MassRedactionManager
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.themes.ThemeProvider
import im.voyage.app.R
import im.vector.app.core.utils.PublishDataSource
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.profile.ColorPreference
import org.gallarel.android.sdk.api.session.profile.ProfileKeys
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.api.util.Optional
import org.gallarel.android.sdk.flow.flow
import org.gallarel.android.sdk.internal.session.DefaultFileService
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService
import kotlin.jvm.internal.Ref

/**
 * The profile of one user, from a room when one is given: it shows who they are and their power
 * level there, and carries out what the user does to them (ban or unban, kick or withdraw the
 * invite, change their level, ignore, report).
 */
class RoomMemberProfileViewModel @AssistedInject constructor(
        @Assisted val initialState: RoomMemberProfileViewState,
        private val stringProvider: StringProvider,
        private val themeProvider: ThemeProvider,
        val matrixItemColorProvider: MatrixItemColorProvider,
        private val directRoomHelper: DirectRoomHelper,
        private val massRedactionManager: MassRedactionManager,
        private val profileFieldsFormatter: ProfileFieldsFormatter,
        val emoteShortcodeProcessor: EmoteShortcodeProcessor,
        val vectorPreferences: VectorPreferences,
        val session: Session,
        private val matrix: Matrix,
) : VectorViewModel<RoomMemberProfileViewState, RoomMemberProfileAction, RoomMemberProfileViewEvents>(initialState) {

    @AssistedFactory
    interface Factory : MavericksAssistedViewModelFactory<RoomMemberProfileViewModel, RoomMemberProfileViewState> {
        /**
         * Assisted injection passes in the initial state, and everything else comes from Hilt.
         */
        override fun create(initialState: RoomMemberProfileViewState): RoomMemberProfileViewModel
    }

    companion object : MavericksViewModelFactory<RoomMemberProfileViewModel, RoomMemberProfileViewState> by hiltMavericksViewModelFactory()

    /**
     * Declared before the init block so the observers started there can use it. It is null when
     * there is no roomId or the session has no such room, and then the ban, kick and power-level
     * handlers return without doing anything.
     */
    private val room = initialState.roomId?.let { session.getRoom(it) }

    init {
        // isRoomEncrypted is false when there is no room id. userMatrixItem is a Success from the
        // start, and observeRoomMemberAndPowerLevels keeps an existing Success rather than
        // replacing it.
        setState {
            copy(
                    isMine = session.myUserId == userId,
                    isRoomEncrypted = roomId?.let { session.cryptoService().isRoomEncrypted(it) } == true,
                    userMatrixItem = Success(bestKnownMatrixItem()),
            )
        }
        observeIgnoredState()
        // Without a room, the membership, space flag, level and permissions keep their initial
        // values.
        room?.let { observeRoomMemberAndPowerLevels(it) }
        viewModelScope.launch { fetchGlobalProfile() }
        observeAccountData()
    }

    /** Account data writes of this screen under way; refreshes from sync wait for them. */
    var accountDataWritesInFlight = 0

    /** One read-modify-write of the account data at a time. */
    val accountDataWriteMutex = Mutex()

    /** An override change that waits for the account-data key (see [RoomMemberProfileViewEvents.AccountDataKeyMissing]). */
    var pendingOverridesMutate: ((MutableMap<String, Any?>) -> Unit)? = null
    var pendingOverridesForceEncrypted = false

    /** The step functions split out of this class change the state and post events through these. */
    fun updateState(reducer: RoomMemberProfileViewState.() -> RoomMemberProfileViewState) = setState(reducer)
    val events: PublishDataSource<RoomMemberProfileViewEvents> get() = _viewEvents

    /** Runs [block] counted as an account data write. */
    suspend fun trackingAccountDataWrite(block: suspend () -> Unit) {
        // The count goes back down in finally, so a block that throws still leaves it where it was
        // before.
        accountDataWritesInFlight++
        try {
            block()
        } finally {
            accountDataWritesInFlight--
        }
    }

    private fun observeAccountData() {
        val flows = session.flow()
        // Any change to one of the override account data types reads the overrides again.
        flows.liveUserAccountData(ProfileOverrides.ACCOUNT_DATA_TYPES.toSet())
                .onEach { refreshProfileOverridesOnAccountData(it) }
                .launchIn(viewModelScope)
        ProfileOverrides.changes
                .onEach { refreshProfileOverridesOnSetChange(it) }
                .launchIn(viewModelScope)
        flows.liveUserAccountData(setOf(PERSONAL_NOTES_TYPE))
                .onEach { refreshPersonalNoteOnAccountData(it) }
                .launchIn(viewModelScope)
        flows.liveUserAccountData(LEGACY_OVERRIDE_COLORS_TYPE)
                .onEach { refreshLegacyOverrideColorOnWrite(it) }
                .launchIn(viewModelScope)
        // seen starts at the provider's current change value and is the one holder shared by every
        // call of observeColorGeneration.
        val seen = Ref.LongRef().apply { element = matrixItemColorProvider.changes.value }
        matrixItemColorProvider.changes
                .onEach { observeColorGeneration(it, seen) }
                .launchIn(viewModelScope)
        // Any failure is dropped by runCatching, so this start-up step never posts an event.
        viewModelScope.launch { runCatching { ensureAdkSilently() } }
    }

    /** The session's user's overrides for this user, read again from account data. */
    suspend fun refreshProfileOverrides() {
        val encryption = session.encryptedAccountDataService()
        // Uses the first type in ACCOUNT_DATA_TYPES that has an event. Encrypted content that
        // cannot be decrypted gives null, which is treated as having no overrides.
        val all = ProfileOverrides.ACCOUNT_DATA_TYPES.firstNotNullOfOrNull { type ->
            session.accountDataService().getUserAccountDataEvent(type)?.let { type to it.content }
        }?.let { (type, content) -> if (encryption.isEncrypted(content)) encryption.decryptOrNull(type, content) else content }
        // Only this user's entry is kept, and only its string keys. An empty entry becomes null,
        // so an entry of {} counts the same as none.
        val fields = (all?.get(initialState.userId) as? Map<*, *>)?.entries
                ?.mapNotNull { (key, value) -> (key as? String)?.let { it to value } }
                ?.toMap()
        applyProfileOverrideFieldsToState(fields?.takeIf { it.isNotEmpty() })
        // The account data now holds the colour picked on this device, if its write went through.
        matrixItemColorProvider.clearOptimisticOverride(initialState.userId)
    }

    /** Shows the override [fields] of this user (null: none) over what their profile says. */
    fun applyProfileOverrideFieldsToState(fields: Map<String, Any?>?) {
        // The base name and avatar come from the room or session first, then from the fetched
        // profile JSON. The overrides are laid over that base.
        val known = bestKnownMatrixItem()
        val profile = withState(this) { it.profileJson }
        val base = MatrixItem.UserItem(
                initialState.userId,
                known.displayName ?: profile?.get(ProfileKeys.DISPLAY_NAME) as? String,
                known.avatarUrl ?: profile?.get(ProfileKeys.AVATAR_URL) as? String,
        )
        // sameForThemes is null without a colour and true only when the light and dark values are
        // equal. A name override counts only when its value is a String.
        val color = ColorPreference.fromProfileFields(fields)
        // Null values are filtered out before the cast to Map<String, Any>. The avatar override is
        // read from ProfileOverrides, not from fields.
        @Suppress("UNCHECKED_CAST")
        setState(
                ApplyProfileOverrideFieldsToState(
                        sameForThemes = color?.let { it.onLight == it.onDark },
                        fields = fields?.filterValues { it != null } as Map<String, Any>?,
                        model = this,
                        hasOverrideName = fields?.get(ProfileKeys.DISPLAY_NAME) is String,
                        overrideName = fields?.get(ProfileKeys.DISPLAY_NAME) as? String,
                        base = base,
                        hasOverrideAvatar = ProfileOverrides.mediaOverrideFor(initialState.userId, ProfileKeys.AVATAR_URL) != null,
                        overrideAvatar = ProfileOverrides.mediaOverrideFor(initialState.userId, ProfileKeys.AVATAR_URL)?.url,
                        overrideColor = color,
                )
        )
    }

    /** The name colour picked for this user in the older, plain colour list. */
    suspend fun refreshLegacyOverrideColor() {
        // Null when the list has no entry for this user or the entry is not a String.
        val hex = session.accountDataService().getUserAccountDataEvent(LEGACY_OVERRIDE_COLORS_TYPE)?.content?.get(initialState.userId) as? String
        setState(WriteLegacyOverrideColorLambda(hex))
    }

    /** The session's user's note about this user, read again from account data. */
    suspend fun refreshPersonalNote() {
        val body = (personalNotes()[initialState.userId] as? Map<*, *>)?.get("body") as? String
        // A blank or missing body leaves personalNote null.
        setState { copy(personalNote = body?.takeIf { it.isNotBlank() }?.let(::PersonalNote)) }
    }

    private fun personalNotes(): Map<String, Any?> {
        val encryption = session.encryptedAccountDataService()
        // No notes event gives an empty map. Encrypted notes that fail to decrypt also end up
        // empty through orEmpty().
        val content = session.accountDataService().getUserAccountDataEvent(PERSONAL_NOTES_TYPE)?.content ?: return emptyMap()
        return (if (encryption.isEncrypted(content)) encryption.decryptOrNull(PERSONAL_NOTES_TYPE, content) else content).orEmpty()
    }

    private fun handleSetPersonalNote(action: RoomMemberProfileAction.SetPersonalNote) {
        // Editing ends at once, before the write finishes.
        setState { copy(isEditingPersonalNote = false) }
        viewModelScope.launch {
            try {
                trackingAccountDataWrite {
                    // The read, change and write run under the mutex, so two note saves cannot
                    // each read the old map and overwrite the other's entry. For example, with {A:
                    // note}, saving B gives {A: note, B: note}.
                    accountDataWriteMutex.withLock {
                        val notes = personalNotes().toMutableMap()
                        // A blank text removes this user's note instead of saving an empty one.
                        if (action.text.isBlank()) notes.remove(initialState.userId) else notes[initialState.userId] = mapOf("body" to action.text)
                        val encryption = session.encryptedAccountDataService()
                        // Notes are kept encrypted whenever the account has the key.
                        val content: Map<String, Any?> = if (notes.isNotEmpty() && encryption.ensureAccountDataKey()) encryption.encrypt(PERSONAL_NOTES_TYPE, notes) else notes
                        @Suppress("UNCHECKED_CAST")
                        session.accountDataService().updateUserAccountData(PERSONAL_NOTES_TYPE, content as Map<String, Any>)
                    }
                }
                // Reads back what was written; any throw in the write or the refresh posts
                // Failure.
                refreshPersonalNote()
            } catch (failure: Throwable) {
                _viewEvents.post(RoomMemberProfileViewEvents.Failure(failure))
            }
        }
    }

    /** Changes the session's user's overrides of this user through [mutate] (see [UpdateProfileOverrideFieldsLambda]). */
    private fun updateProfileOverrideFields(forceEncrypted: Boolean = false, mutate: (MutableMap<String, Any?>) -> Unit) {
        viewModelScope.launch {
            with(UpdateProfileOverrideFieldsLambda(this@RoomMemberProfileViewModel, forceEncrypted, mutate)) { invoke() }
        }
    }

    private fun handleSetProfileOverrideColor(color: ColorPreference?) {
        // The new colour is set as an optimistic override before any write, so it shows at once.
        // null or an empty colour is stored as an empty Optional. refreshProfileOverrides clears
        // it once the account data arrives.
        matrixItemColorProvider.optimisticOverrides[initialState.userId] = Optional(color?.takeIf { !it.isEmpty })
        val hex = color?.onLight
        // The legacy list gets the light colour, or null when the colour is cleared, both in state
        // and in account data.
        setState(WriteLegacyOverrideColorLambda(hex))
        viewModelScope.launch { trackingAccountDataWrite(WriteLegacyOverrideColorInnerLambda(this@RoomMemberProfileViewModel, hex)) }
        updateProfileOverrideFields { fields ->
            ProfileKeys.COLOR_KEYS.forEach { fields.remove(it) }
            color?.takeIf { !it.isEmpty }?.let { fields[COLOR_PREFERENCE_KEY] = it.toContent() }
        }
    }

    private fun handleSetProfileOverrideAvatar(action: RoomMemberProfileAction.SetProfileOverrideAvatar) {
        viewModelScope.launch {
            // The picked image is uploaded first, and its URL becomes the override. A failed
            // upload posts Failure and returns, leaving the overrides unchanged.
            val url = action.uri?.let { uri ->
                try {
                    ((session as DefaultSession).fileService() as DefaultFileService).uploadFile(uri, action.fileName ?: "avatar", "image/jpeg")
                } catch (failure: Throwable) {
                    _viewEvents.post(RoomMemberProfileViewEvents.Failure(failure))
                    return@launch
                }
            }
            // A null url, from a null uri, removes the avatar override.
            updateProfileOverrideFields { fields ->
                if (url == null) fields.remove(ProfileKeys.AVATAR_URL) else fields[ProfileKeys.AVATAR_URL] = url
            }
        }
    }

    /** The user as the room (else the session) knows them. */
    fun bestKnownMatrixItem(): MatrixItem {
        val member = room?.membershipService()?.getRoomMember(initialState.userId)
        val user = session.userService().getUser(initialState.userId)
        // Each of the name and avatar prefers the room member's value over the session user's.
        return MatrixItem.UserItem(
                initialState.userId,
                member?.displayName ?: user?.displayName,
                member?.avatarUrl ?: user?.avatarUrl,
        )
    }

    private fun observeIgnoredState() {
        // Each change of the ignored user list account data reads the ignored ids again and sets
        // isIgnored for this user.
        session.flow().liveUserAccountData(setOf(IGNORED_USER_LIST))
                .setOnEach { copy(isIgnored = Success(userId in session.userService().getIgnoredUserIds())) }
    }

    private fun observeRoomMemberAndPowerLevels(room: org.gallarel.android.sdk.api.session.room.Room) {
        // combine emits again when either the summary or the power levels change. Only the power
        // levels are used, and the membership and space flag are read fresh on each emission.
        room.roomSummaryFlow()
                .combine(room.stateService().roomPowerLevelsFlow) { _, powerLevels -> powerLevels }
                .setOnEach { powerLevels ->
                    val level = powerLevels?.getUserPowerLevelValue(userId) ?: 0
                    copy(
                            isSpace = room.roomSummary()?.roomType == ROOM_TYPE_SPACE,
                            membership = room.membershipService().getRoomMember(userId)?.membership,
                            userMatrixItem = if (userMatrixItem is Success) userMatrixItem else Success(bestKnownMatrixItem()),
                            userPowerLevel = level,
                            userPowerLevelString = powerLevelString(level, powerLevels),
                            actionPermissions = actionPermissions(powerLevels, level),
                    )
                }
    }

    private fun powerLevelString(level: Int, powerLevels: RoomPowerLevels?) = when {
        // For example, 100 gives the admin label and 75 the moderator label. 10 gives the custom
        // label with the number when the room's usersDefault is 0. 0 stays Uninitialized and has
        // no label.
        level >= ADMIN_LEVEL -> Success(stringProvider.getString(R.string.power_level_admin))
        level >= MODERATOR_LEVEL -> Success(stringProvider.getString(R.string.power_level_moderator))
        level > (powerLevels?.powerLevelsContent?.usersDefault ?: 0) -> Success(stringProvider.getString(R.string.power_level_custom, level))
        else -> Uninitialized
    }

    /**
     * The session's user may kick, ban or change the level of members below their own level,
     * where their level reaches what the room asks for that action.
     */
    fun actionPermissions(powerLevels: RoomPowerLevels?, memberLevel: Int): ActionPermissions {
        // With no power levels, nothing is allowed, from the ActionPermissions defaults.
        powerLevels ?: return ActionPermissions()
        val content = powerLevels.powerLevelsContent
        val myLevel = powerLevels.getUserPowerLevelValue(session.myUserId)
        val isMine = session.myUserId == initialState.userId
        // For example, at my level 50 with a member at 0 and no kick value in the room, the
        // default of 50 is reached and canKick is true. A member at 50 is not outranked, so
        // canKick and canBan are false. On one's own profile, kick and ban are always false, but
        // the level may be edited if the room lets the user send power levels.
        val outranks = isMine || myLevel > memberLevel
        return ActionPermissions(
                canKick = !isMine && outranks && myLevel >= (content?.kick ?: MODERATOR_LEVEL),
                canBan = !isMine && outranks && myLevel >= (content?.ban ?: MODERATOR_LEVEL),
                canInvite = myLevel >= (content?.invite ?: 0),
                canRedact = myLevel >= (content?.redact ?: MODERATOR_LEVEL),
                canEditPowerLevel = outranks && powerLevels.isUserAllowedToSend(session.myUserId, true, EventType.STATE_ROOM_POWER_LEVELS),
        )
    }

    override fun handle(action: RoomMemberProfileAction) {
        when (action) {
            is RoomMemberProfileAction.BanOrUnbanUser -> handleBanOrUnban(action)
            is RoomMemberProfileAction.KickUser -> handleKick(action)
            RoomMemberProfileAction.IgnoreUser -> handleIgnore()
            RoomMemberProfileAction.ReportUser -> handleReport()
            is RoomMemberProfileAction.SetPowerLevel -> handleSetPowerLevel(action)
            is RoomMemberProfileAction.SetPersonalNote -> handleSetPersonalNote(action)
            // Starting or cancelling an edit only flips the flag. Nothing is written.
            RoomMemberProfileAction.StartEditingPersonalNote -> setState { copy(isEditingPersonalNote = true) }
            RoomMemberProfileAction.StopEditingPersonalNote -> setState { copy(isEditingPersonalNote = false) }
            is RoomMemberProfileAction.SetProfileOverrideDisplayName -> updateProfileOverrideFields { fields ->
                if (action.name.isNullOrBlank()) fields.remove(ProfileKeys.DISPLAY_NAME) else fields[ProfileKeys.DISPLAY_NAME] = action.name
            }
            is RoomMemberProfileAction.SetProfileOverrideAvatar -> handleSetProfileOverrideAvatar(action)
            is RoomMemberProfileAction.SetProfileOverrideColor -> handleSetProfileOverrideColor(action.color)
        }
    }

    /**
     * Loading is posted at once, outside the coroutine. The fragment then closes its loading
     * dialog on the success event, or shows the Failure.
     */
    private fun runAction(successEvent: RoomMemberProfileViewEvents, block: suspend () -> Unit) {
        _viewEvents.post(RoomMemberProfileViewEvents.Loading)
        viewModelScope.launch {
            try {
                block()
                _viewEvents.post(successEvent)
            } catch (failure: Throwable) {
                _viewEvents.post(RoomMemberProfileViewEvents.Failure(failure))
            }
        }
    }

    private fun handleBanOrUnban(action: RoomMemberProfileAction.BanOrUnbanUser) = withState { state ->
        val room = room ?: return@withState
        runAction(RoomMemberProfileViewEvents.OnBanActionSuccess) {
            // The membership is taken from the state when the action arrives. A banned member is
            // unbanned, and anyone else is banned.
            if (state.membership == Membership.BAN) {
                room.membershipService().unban(state.userId, action.reason)
            } else {
                room.membershipService().ban(state.userId, action.reason)
            }
        }
    }

    private fun handleKick(action: RoomMemberProfileAction.KickUser) = withState { state ->
        val room = room ?: return@withState
        runAction(RoomMemberProfileViewEvents.OnKickActionSuccess) {
            room.membershipService().remove(state.userId, action.reason)
        }
    }

    private fun handleIgnore() = withState { state ->
        val ignored = state.isIgnored() == true
        runAction(RoomMemberProfileViewEvents.OnIgnoreActionSuccess) {
            if (ignored) {
                session.userService().unIgnoreUserIds(listOf(state.userId))
            } else {
                session.userService().ignoreUserIds(listOf(state.userId))
            }
            // isIgnored changes only after the call succeeds. A failure leaves it as it was.
            setState { copy(isIgnored = Success(!ignored)) }
        }
    }

    private fun handleReport() = withState { state ->
        runAction(RoomMemberProfileViewEvents.OnReportActionSuccess) {
            session.userService().reportUser(state.userId, "")
        }
    }

    /**
     * With [RoomMemberProfileAction.SetPowerLevel.askForValidation], lowering one's own level and
     * raising someone to one's own level or above are first confirmed; then the room's power
     * levels are sent again with the member's new level.
     */
    private fun handleSetPowerLevel(action: RoomMemberProfileAction.SetPowerLevel) = withState { state ->
        val room = room ?: return@withState
        // An unchanged level sends nothing and posts no event.
        if (action.currentValue.value == action.newValue) return@withState
        if (action.askForValidation) {
            // Read only for the check on raising someone else. For example, with my level at 50,
            // setting another member to 50 asks first, and setting them to 49 does not.
            val myLevel = room.stateService().roomPowerLevels.getUserPowerLevelValue(session.myUserId)
            if (state.isMine && action.newValue < action.currentValue.value) {
                _viewEvents.post(RoomMemberProfileViewEvents.ShowPowerLevelDemoteWarning(action.currentValue, action.newValue))
                return@withState
            }
            if (!state.isMine && action.newValue >= myLevel) {
                _viewEvents.post(RoomMemberProfileViewEvents.ShowPowerLevelValidation(action.currentValue, action.newValue))
                return@withState
            }
        }
        runAction(RoomMemberProfileViewEvents.OnSetPowerLevelSuccess) {
            // Starts from the current power levels event with an empty state key, or from an empty
            // map. Only this user's entry under users is replaced, and the rest of the content
            // goes back unchanged.
            val content = room.stateService().getStateEvent(EventType.STATE_ROOM_POWER_LEVELS, org.gallarel.android.sdk.api.query.QueryStringValue.IsNull)
                    ?.getClearContent().orEmpty().toMutableMap()
            val users = (content["users"] as? Map<*, *>).orEmpty().toMutableMap()
            // For example, a users map of {X: 100} with this user set to 50 becomes {X: 100, this
            // user: 50}.
            users[state.userId] = action.newValue
            content["users"] = users
            room.stateService().sendStateEvent(EventType.STATE_ROOM_POWER_LEVELS, "", content, null)
        }
    }
}

private const val IGNORED_USER_LIST = "m.ignored_user_list"
private const val ROOM_TYPE_SPACE = "m.space"
/**
 * Thresholds for the admin and moderator labels. 50 is also the default for kick, ban and redact
 * when the room's power levels omit them.
 */
private const val ADMIN_LEVEL = 100
private const val MODERATOR_LEVEL = 50
private const val PERSONAL_NOTES_TYPE = "org.gallarel.personal_notes"
private const val LEGACY_OVERRIDE_COLORS_TYPE = "im.vector.setting.override_colors"
private const val COLOR_PREFERENCE_KEY = "m.color_preference"

/** The state change the steps split out of [RoomMemberProfileViewModel] make. */
internal fun RoomMemberProfileViewModel.setState(reducer: RoomMemberProfileViewState.() -> RoomMemberProfileViewState) = updateState(reducer)

/** The events the steps split out of [RoomMemberProfileViewModel] post. */
internal val RoomMemberProfileViewModel._viewEvents: PublishDataSource<RoomMemberProfileViewEvents> get() = events
