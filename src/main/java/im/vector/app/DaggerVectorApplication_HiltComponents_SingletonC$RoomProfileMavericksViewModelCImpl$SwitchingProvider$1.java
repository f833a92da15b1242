/*
 * Builds room-profile and member-profile view models on request: a caller passes a MavericksState
 * to create, and the classId fixed at construction picks one of seventeen constructors in a
 * switch. Each branch casts the incoming state to that view model's own state type. It then takes
 * collaborators either from switchingProvider.singletonCImpl or from the singletonCImpl reached by
 * casting switchingProvider.activityCImpl, and builds helpers such as use cases and mappers
 * inline. The object keeps no state beyond its two final fields, so one instance can serve
 * repeated create calls for the same classId.
 */
package im.vector.app;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.DependencyPair;
import im.vector.app.core.di.SingleDependencyHolder;
import im.vector.app.core.profile.ProfileFieldsFormatter;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.redaction.MassRedactionManager;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import im.vector.app.core.device.DefaultGetDeviceInfoUseCase;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.core.event.GetTimelineEventUseCase;
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.createdirect.DirectRoomHelper;
import im.vector.app.features.home.InitSyncStepFormatter;
import im.vector.app.features.home.room.detail.pinned.GetPinnedEventsUseCase;
import im.vector.app.features.home.room.detail.poll.VoteToPollUseCase;
import im.vector.app.features.home.room.detail.timeline.factory.PollOptionViewStateFactory;
import im.vector.app.features.imagepack.EmoteShortcodeProcessor;
import im.vector.app.features.imagepack.ImagePackProvider;
import im.vector.app.features.roommemberprofile.RoomMemberProfileViewModel;
import im.vector.app.features.roommemberprofile.RoomMemberProfileViewState;
import im.vector.app.features.roommemberprofile.devices.DeviceListBottomSheetViewModel;
import im.vector.app.features.roommemberprofile.devices.DeviceListViewState;
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewModel;
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsViewState;
import im.vector.app.features.roomprofile.RoomProfileViewModel;
import im.vector.app.features.roomprofile.RoomProfileViewState;
import im.vector.app.features.roomprofile.acl.RoomAclViewModel;
import im.vector.app.features.roomprofile.acl.RoomAclViewState;
import im.vector.app.features.roomprofile.alias.RoomAliasViewModel;
import im.vector.app.features.roomprofile.alias.RoomAliasViewState;
import im.vector.app.features.roomprofile.alias.detail.RoomAliasBottomSheetState;
import im.vector.app.features.roomprofile.alias.detail.RoomAliasBottomSheetViewModel;
import im.vector.app.features.roomprofile.banned.RoomBannedMemberListViewModel;
import im.vector.app.features.roomprofile.banned.RoomBannedMemberListViewState;
import im.vector.app.features.roomprofile.knock.RoomKnockRequestsViewModel;
import im.vector.app.features.roomprofile.knock.RoomKnockRequestsViewState;
import im.vector.app.features.roomprofile.members.RoomMemberListComparator;
import im.vector.app.features.roomprofile.members.RoomMemberListViewModel;
import im.vector.app.features.roomprofile.members.RoomMemberListViewState;
import im.vector.app.features.roomprofile.permissions.RoomPermissionsViewModel;
import im.vector.app.features.roomprofile.permissions.RoomPermissionsViewState;
import im.vector.app.features.roomprofile.pinned.RoomPinnedMessagesViewModel;
import im.vector.app.features.roomprofile.pinned.RoomPinnedMessagesViewState;
import im.vector.app.features.roomprofile.polls.RoomPollsViewModel;
import im.vector.app.features.roomprofile.polls.RoomPollsViewState;
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailMapper;
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailViewModel;
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailViewState;
import im.vector.app.features.roomprofile.polls.list.domain.DisposePollHistoryUseCase;
import im.vector.app.features.roomprofile.polls.list.domain.GetPollsUseCase;
import im.vector.app.features.roomprofile.polls.list.domain.LoadMorePollsUseCase;
import im.vector.app.features.roomprofile.polls.list.domain.SyncPollsUseCase;
import im.vector.app.features.roomprofile.polls.list.ui.PollSummaryMapper;
import im.vector.app.features.roomprofile.settings.RoomSettingsViewModel;
import im.vector.app.features.roomprofile.settings.RoomSettingsViewState;
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedState;
import im.vector.app.features.roomprofile.settings.joinrule.advanced.RoomJoinRuleChooseRestrictedViewModel;
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewModel;
import im.vector.app.features.roomprofile.uploads.RoomUploadsViewState;

import org.gallarel.android.sdk.api.Matrix;

/**
 * Implements MavericksAssistedViewModelFactory so one object can stand for any of the view models
 * below; classId alone decides which one create returns.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1 implements MavericksAssistedViewModelFactory {
  /**
   * Source of every dependency used in create, and every branch dereferences it, so it must be
   * non-null before the first create call. Branches that read activityCImpl also need that object
   * to be a RoomProfileMavericksViewModelCImpl, or the cast throws ClassCastException.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider;

  // Selects which view model this factory builds.
  public final int classId;

  /**
   * Stores both arguments without checking them. A classId outside 0 to 15 is accepted here and
   * only matters in create, where it falls to the default branch.
   */
  public DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl$SwitchingProvider$1(DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider,
      int classId) {
    this.switchingProvider = switchingProvider;
    this.classId = classId;
  }

  /**
   * Returns a newly constructed view model on each call. The state must be the exact state class
   * paired with classId. Java evaluates constructor arguments left to right and the state cast
   * comes first, so a mismatched state throws ClassCastException before any dependency is fetched.
   */
  @Override
  public MavericksViewModel create(MavericksState state) {
    // Traced examples: classId 6 yields a RoomSettingsViewModel given VectorPreferences and a
    // session; classId 16 or -1 matches no case and yields a RoomMemberListViewModel.
    switch (classId) {
      case 0:
      // This branch takes the most collaborators. DirectRoomHelper and EmoteShortcodeProcessor are
      // constructed here, so each call gets new instances, and both draw their inputs through the
      // activityCImpl cast. The other providers come from switchingProvider.singletonCImpl.
      // VectorPreferences is fetched twice: once for the helper and once for the view model
      // itself.
      return new RoomMemberProfileViewModel((RoomMemberProfileViewState) state,
          switchingProvider.singletonCImpl.stringProvider(),
          switchingProvider.singletonCImpl.themeProvider(),
          (MatrixItemColorProvider) switchingProvider.singletonCImpl.matrixItemColorProvider.get(),
          new DirectRoomHelper(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl),
              (VectorPreferences) ((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.vectorPreferencesProvider.get()),
          (MassRedactionManager) switchingProvider.singletonCImpl.massRedactionManagerProvider.get(),
          (ProfileFieldsFormatter) switchingProvider.singletonCImpl.profileFieldsFormatterProvider.get(),
          new EmoteShortcodeProcessor(((ImagePackProvider) ((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.imagePackProvider.get())),
          (VectorPreferences) switchingProvider.singletonCImpl.vectorPreferencesProvider.get(),
          DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl),
          (Matrix) switchingProvider.singletonCImpl.providesMatrixProvider.get());

      case 1:
      // Like most later branches, this one needs only the cast state and the value returned by
      // _$$Nest$msession on switchingProvider.singletonCImpl.
      return new RoomPermissionsViewModel((RoomPermissionsViewState) state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      case 2:
      return new RoomAclViewModel((RoomAclViewState) state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      case 3:
      // The pinned-events use case and its dependency pair are each given a session from the activity
      // component's singletonCImpl. The view model itself gets a session from the provider's
      // singletonCImpl.
      return new RoomPinnedMessagesViewModel((RoomPinnedMessagesViewState) state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl),
          new GetPinnedEventsUseCase(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl), new DependencyPair(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl), ((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.vectorPreferencesProvider.get())));

      case 4:
      // Every poll collaborator here wraps a roomPollRepository() result from the activityCImpl
      // cast, and that method is called six times in this branch. SyncPollsUseCase gets its own
      // LoadMorePollsUseCase, separate from the one passed directly to the view model, plus a
      // SingleDependencyHolder given the repository and the literal 15. PollSummaryMapper receives
      // a DefaultGetDeviceInfoUseCase built with 1 and a fresh PollOptionViewStateFactory.
      return new RoomPollsViewModel((RoomPollsViewState) state, new GetPollsUseCase(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).roomPollRepository()),
          new LoadMorePollsUseCase(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).roomPollRepository()),
          new SyncPollsUseCase(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).roomPollRepository(), new SingleDependencyHolder(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).roomPollRepository(), 15), new LoadMorePollsUseCase(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).roomPollRepository())),
          new DisposePollHistoryUseCase(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).roomPollRepository()),
          new PollSummaryMapper(new DefaultGetDeviceInfoUseCase((ActiveSessionHolder) ((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.activeSessionHolderProvider.get(), 1), new PollOptionViewStateFactory()));

      case 5:
      // This branch reads the ActiveSessionHolder provider four times: for the timeline-event
      // lookup, for two DefaultGetDeviceInfoUseCase instances given 1 and 2, and for the vote use
      // case. Inside RoomPollDetailMapper, the InitSyncStepFormatter is built from the
      // activity-side string provider and its own new PollOptionViewStateFactory. That factory is
      // separate from the one created in case 4.
      return new RoomPollDetailViewModel((RoomPollDetailViewState) state, new GetTimelineEventUseCase((ActiveSessionHolder) ((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.activeSessionHolderProvider.get()),
          new RoomPollDetailMapper(new DefaultGetDeviceInfoUseCase((ActiveSessionHolder) ((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.activeSessionHolderProvider.get(), 1), new InitSyncStepFormatter(((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.stringProvider(), new PollOptionViewStateFactory()), new DefaultGetDeviceInfoUseCase((ActiveSessionHolder) ((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.activeSessionHolderProvider.get(), 2)),
          new VoteToPollUseCase((ActiveSessionHolder) ((DaggerVectorApplication_HiltComponents_SingletonC$RoomProfileMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.activeSessionHolderProvider.get()));

      case 6:
      // Settings takes VectorPreferences from switchingProvider.singletonCImpl, the same source
      // case 7 uses. Case 0 also reads it from there for the view model, but its DirectRoomHelper
      // gets it through the activityCImpl cast.
      return new RoomSettingsViewModel((RoomSettingsViewState) state, (VectorPreferences) switchingProvider.singletonCImpl.vectorPreferencesProvider.get(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      case 7:
      // The argument order is state, session, preferences, then string provider, which differs
      // from case 6's preferences-before-session order; keep each constructor's order when
      // editing.
      return new RoomJoinRuleChooseRestrictedViewModel((RoomJoinRuleChooseRestrictedState) state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl),
          (VectorPreferences) switchingProvider.singletonCImpl.vectorPreferencesProvider.get(),
          switchingProvider.singletonCImpl.stringProvider());

      case 8:
      // Uploads is the only branch given a PreservedAttachmentResolver. It is read from
      // switchingProvider.singletonCImpl's provider and cast on retrieval.
      return new RoomUploadsViewModel((RoomUploadsViewState) state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl),
          (PreservedAttachmentResolver) switchingProvider.singletonCImpl.preservedAttachmentResolverProvider.get());

      case 9:
      // Mutual rooms, like the device list, aliases and permissions branches, receives nothing but
      // its state and a session.
      return new MutualRoomsViewModel((MutualRoomsViewState) state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      case 10:
      return new DeviceListBottomSheetViewModel((DeviceListViewState) state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      case 11:
      // Room profile is the only branch that calls _$$Nest$mshortcutCreator. Its three
      // dependencies all come from switchingProvider.singletonCImpl.
      return new RoomProfileViewModel((RoomProfileViewState) state, switchingProvider.singletonCImpl.stringProvider(),
          DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mshortcutCreator(switchingProvider.singletonCImpl),
          DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      case 12:
      // The alias list here and the alias bottom sheet in case 13 share the session source but
      // take different state types, so their ids cannot be swapped without the state cast failing.
      return new RoomAliasViewModel((RoomAliasViewState) state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      case 13:
      return new RoomAliasBottomSheetViewModel((RoomAliasBottomSheetState) state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      case 14:
      // Banned members and knock requests (case 15) have the same constructor shape: state, string
      // provider, then session.
      return new RoomBannedMemberListViewModel((RoomBannedMemberListViewState) state, switchingProvider.singletonCImpl.stringProvider(),
          DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      case 15:
      return new RoomKnockRequestsViewModel((RoomKnockRequestsViewState) state, switchingProvider.singletonCImpl.stringProvider(),
          DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));

      default:
      // Any classId other than 0 through 15 lands here. An unmapped id therefore builds a member
      // list view model rather than throwing, provided the state is a RoomMemberListViewState. A
      // new RoomMemberListComparator is created on every call.
      return new RoomMemberListViewModel((RoomMemberListViewState) state, new RoomMemberListComparator(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl));
    }
  }
}
