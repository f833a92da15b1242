package im.vector.app.features.roommemberprofile

import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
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
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.Matrix
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.getRoom
import org.gallarel.android.sdk.api.session.room.model.Membership
import org.gallarel.android.sdk.api.session.room.powerlevels.RoomPowerLevels
import org.gallarel.android.sdk.api.util.MatrixItem
import org.gallarel.android.sdk.flow.flow
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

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
        override fun create(initialState: RoomMemberProfileViewState): RoomMemberProfileViewModel
    }

    companion object : MavericksViewModelFactory<RoomMemberProfileViewModel, RoomMemberProfileViewState> by hiltMavericksViewModelFactory()

    private val room = initialState.roomId?.let { session.getRoom(it) }

    init {
        setState {
            copy(
                    isMine = session.myUserId == userId,
                    isRoomEncrypted = roomId?.let { session.cryptoService().isRoomEncrypted(it) } == true,
                    userMatrixItem = Success(bestKnownMatrixItem()),
            )
        }
        observeIgnoredState()
        room?.let { observeRoomMemberAndPowerLevels(it) }
        viewModelScope.launch { fetchProfile() }
    }

    /** The user as the room (else the session) knows them. */
    fun bestKnownMatrixItem(): MatrixItem {
        val member = room?.membershipService()?.getRoomMember(initialState.userId)
        val user = session.userService().getUser(initialState.userId)
        return MatrixItem.UserItem(
                initialState.userId,
                member?.displayName ?: user?.displayName,
                member?.avatarUrl ?: user?.avatarUrl,
        )
    }

    /** The global profile's name and avatar, where the room gives none. */
    private suspend fun fetchProfile() {
        val profile = try {
            (session.profileService() as DefaultProfileService).getProfile(initialState.userId)
        } catch (failure: Throwable) {
            return
        }
        val known = bestKnownMatrixItem()
        setState {
            copy(
                    userMatrixItem = Success(
                            MatrixItem.UserItem(
                                    userId,
                                    known.displayName ?: profile["displayname"] as? String,
                                    known.avatarUrl ?: profile["avatar_url"] as? String,
                            )
                    )
            )
        }
    }

    private fun observeIgnoredState() {
        session.flow().liveUserAccountData(setOf(IGNORED_USER_LIST))
                .setOnEach { copy(isIgnored = Success(userId in session.userService().getIgnoredUserIds())) }
    }

    private fun observeRoomMemberAndPowerLevels(room: org.gallarel.android.sdk.api.session.room.Room) {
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
        powerLevels ?: return ActionPermissions()
        val content = powerLevels.powerLevelsContent
        val myLevel = powerLevels.getUserPowerLevelValue(session.myUserId)
        val isMine = session.myUserId == initialState.userId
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
        }
    }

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
        if (action.currentValue.value == action.newValue) return@withState
        if (action.askForValidation) {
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
            val content = room.stateService().getStateEvent(EventType.STATE_ROOM_POWER_LEVELS, org.gallarel.android.sdk.api.query.QueryStringValue.IsNull)
                    ?.getClearContent().orEmpty().toMutableMap()
            val users = (content["users"] as? Map<*, *>).orEmpty().toMutableMap()
            users[state.userId] = action.newValue
            content["users"] = users
            room.stateService().sendStateEvent(EventType.STATE_ROOM_POWER_LEVELS, "", content, null)
        }
    }
}

private const val IGNORED_USER_LIST = "m.ignored_user_list"
private const val ROOM_TYPE_SPACE = "m.space"
private const val ADMIN_LEVEL = 100
private const val MODERATOR_LEVEL = 50
