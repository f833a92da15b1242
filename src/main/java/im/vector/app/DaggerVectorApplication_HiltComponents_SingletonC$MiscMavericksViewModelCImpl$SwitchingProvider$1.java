/*
 * Turns a MavericksState into the matching view model, using a fixed integer classId that picks
 * one of 25 recipes. Each call to create casts the state to the type that recipe expects, gathers
 * that view model's dependencies from switchingProvider, and calls the view model's constructor.
 * Most dependencies are read from switchingProvider.singletonCImpl, either directly or through
 * switchingProvider.activityCImpl cast to the MiscMavericksViewModelCImpl type. Some helpers are
 * built fresh on each call instead. The two fields are set once in the constructor and only read
 * afterwards, so the factory holds no changing state between calls.
 */
package im.vector.app;

import android.content.Context;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;
import im.vector.app.core.di.ChronologicalRoomComparator;
import im.vector.app.core.di.DependencyPair;
import im.vector.app.core.utils.StatelessDependency;

import im.vector.app.core.contacts.ContactsDataSource;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.ApplicationContextHolder;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.core.error.DefaultErrorFormatter;
import im.vector.app.core.platform.VectorDummyViewState;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.features.attachments.AttachmentTypeSelectorViewModel;
import im.vector.app.features.attachments.AttachmentTypeSelectorViewState;
import im.vector.app.features.attachments.SendMediaMaterializer;
import im.vector.app.features.auth.PendingAuthHandler;
import im.vector.app.features.contactsbook.ContactsBookViewModel;
import im.vector.app.features.contactsbook.ContactsBookViewState;
import im.vector.app.features.createdirect.CreateDirectRoomViewModel;
import im.vector.app.features.createdirect.CreateDirectRoomViewState;
import im.vector.app.features.crypto.keysbackup.SharedKeyBackupPreference;
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupSettingViewState;
import im.vector.app.features.crypto.keysbackup.settings.KeysBackupSettingsViewModel;
import im.vector.app.features.crypto.quads.SharedSecureStorageViewModel;
import im.vector.app.features.crypto.quads.SharedSecureStorageViewState;
import im.vector.app.features.crypto.recover.BackupToQuadSMigrationTask;
import im.vector.app.features.crypto.recover.BootstrapCrossSigningTask;
import im.vector.app.features.crypto.recover.BootstrapSharedViewModel;
import im.vector.app.features.crypto.recover.BootstrapViewState;
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider;
import im.vector.app.features.crypto.verification.self.SelfVerificationViewModel;
import im.vector.app.features.crypto.verification.self.SelfVerificationViewState;
import im.vector.app.features.crypto.verification.user.UserVerificationViewModel;
import im.vector.app.features.crypto.verification.user.UserVerificationViewState;
import im.vector.app.features.devtools.RoomDevToolViewModel;
import im.vector.app.features.devtools.RoomDevToolViewState;
import im.vector.app.features.discovery.DiscoverySettingsState;
import im.vector.app.features.discovery.DiscoverySettingsViewModel;
import im.vector.app.features.discovery.change.SetIdentityServerState;
import im.vector.app.features.discovery.change.SetIdentityServerViewModel;
import im.vector.app.features.home.room.detail.timeline.helper.LocationPinProvider;
import im.vector.app.features.home.room.list.BreadcrumbsRoomComparator;
import im.vector.app.features.invite.InviteUsersToRoomViewModel;
import im.vector.app.features.invite.InviteUsersToRoomViewState;
import im.vector.app.features.location.LocationSharingViewModel;
import im.vector.app.features.location.LocationSharingViewState;
import im.vector.app.features.location.LocationTracker;
import im.vector.app.features.location.domain.usecase.CompareLocationsUseCase;
import im.vector.app.features.location.live.StopLiveLocationShareUseCase;
import im.vector.app.features.location.live.map.GetListOfUserLiveLocationUseCase;
import im.vector.app.features.location.live.map.LiveLocationMapViewModel;
import im.vector.app.features.location.live.map.LiveLocationMapViewState;
import im.vector.app.features.location.live.tracking.LocationSharingServiceConnection;
import im.vector.app.features.location.preview.LocationPreviewViewModel;
import im.vector.app.features.location.preview.LocationPreviewViewState;
import im.vector.app.features.matrixto.MatrixToBottomSheetState;
import im.vector.app.features.matrixto.MatrixToBottomSheetViewModel;
import im.vector.app.features.media.VectorAttachmentViewerViewModel;
import im.vector.app.features.media.domain.usecase.DownloadMediaUseCase;
import im.vector.app.features.mentions.GetMentionsUseCase;
import im.vector.app.features.mentions.MentionsViewModel;
import im.vector.app.features.mentions.MentionsViewState;
import im.vector.app.features.notifications.NotificationUtils;
import im.vector.app.features.poll.create.CreatePollViewModel;
import im.vector.app.features.poll.create.CreatePollViewState;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.share.IncomingShareViewModel;
import im.vector.app.features.share.IncomingShareViewState;
import im.vector.app.features.signout.soft.SoftLogoutViewModel;
import im.vector.app.features.signout.soft.SoftLogoutViewState;
import im.vector.app.features.terms.ReviewTermsViewModel;
import im.vector.app.features.terms.ReviewTermsViewState;
import im.vector.app.features.userdirectory.UserListViewModel;
import im.vector.app.features.userdirectory.UserListViewState;
import im.vector.app.features.widgets.WidgetPostAPIHandler$Factory;
import im.vector.app.features.widgets.WidgetViewModel;
import im.vector.app.features.widgets.WidgetViewState;
import im.vector.app.features.widgets.permissions.RoomWidgetPermissionViewModel;
import im.vector.app.features.widgets.permissions.RoomWidgetPermissionViewState;
import im.vector.lib.core.utils.timer.Clock;


import org.gallarel.android.sdk.api.Matrix;
import org.gallarel.android.sdk.api.auth.AuthenticationService;
import org.gallarel.android.sdk.api.raw.RawService;
import org.gallarel.android.sdk.api.session.Session;

/**
 * Builds the Mavericks view model selected by classId from the given state.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1
    implements MavericksAssistedViewModelFactory {
  /**
   * Chooses the recipe used by every create call on this instance. Values 0 to 23 each have their
   * own case, and any other int, including negatives or 24 and above, falls through to the default
   * recipe.
   */
  public final int classId;

  /**
   * The only source of dependencies. Every branch of create reads switchingProvider.singletonCImpl
   * at least once, so a null here makes every create call fail with a NullPointerException.
   * Several branches also go through switchingProvider.activityCImpl, which must be castable to
   * the MiscMavericksViewModelCImpl type or those branches throw ClassCastException.
   */
  public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider;

  /**
   * Stores both values as given, without checking them. A bad classId or a null provider only
   * shows up later, when create runs.
   */
  public DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl$SwitchingProvider$1(
      DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider, int classId) {
    this.classId = classId;
    this.switchingProvider = switchingProvider;
  }

  /**
   * Builds a new view model on every call, and this class keeps no reference to it. The first step
   * in each branch casts the incoming state, so a state of the wrong type for classId throws
   * ClassCastException before any dependency is fetched. The constructor arguments are passed in
   * the exact order each view model's constructor declares, so any reordering here has to match a
   * change in that constructor.
   */
  @Override 
  public final MavericksViewModel create(MavericksState viewModelContext) {
    // Example: with classId 10 the state is cast to CreatePollViewState and a CreatePollViewModel
    // is built from it and the session. With classId 24 or -1 the default branch runs and expects
    // a UserVerificationViewState.
    switch (classId) {
      case 0:
      {
        // This is the only branch that never reads the session. It needs just the new
        // StatelessDependency and VectorPreferences.
        AttachmentTypeSelectorViewState viewModelContext2 = (AttachmentTypeSelectorViewState) viewModelContext;
        // A new StatelessDependency is made per call rather than taken from a provider, so view
        // models built here never share one.
        final StatelessDependency arg0 = new StatelessDependency();
        // The provider result comes back untyped and is cast, and every other provider read in
        // this method follows the same pattern.
        final VectorPreferences arg3 = (VectorPreferences) switchingProvider.singletonCImpl.vectorPreferencesProvider.get();
        final AttachmentTypeSelectorViewModel viewModel = new AttachmentTypeSelectorViewModel(
            viewModelContext2, arg0, arg3);
        return viewModel;
      }

      case 1:
      {
        RoomDevToolViewState viewModelContext2 = (RoomDevToolViewState) viewModelContext;
        // The error formatter and string provider come from methods on singletonCImpl rather than
        // provider fields. They are passed between the state and the session, in that order.
        final DefaultErrorFormatter arg2 = switchingProvider.singletonCImpl.defaultErrorFormatter();
        final StringProvider arg3 = switchingProvider.singletonCImpl.stringProvider();
        // Session is obtained through the static _$$Nest$msession accessor, which takes the
        // SingletonCImpl instance as its argument. Every branch except case 0 calls it at least
        // once, and some call it several times.
        final Session arg4 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        final RoomDevToolViewModel viewModel = new RoomDevToolViewModel(viewModelContext2, arg2, arg3, arg4);
        return viewModel;
      }

      case 2:
      {
        DiscoverySettingsState viewModelContext2 = (DiscoverySettingsState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        final StringProvider arg1 = switchingProvider.singletonCImpl.stringProvider();
        // Cases 2, 3 and 4 share the same layout: state, then session, then string provider.
        final DiscoverySettingsViewModel viewModel = new DiscoverySettingsViewModel(viewModelContext2, arg0, arg1);
        return viewModel;
      }

      case 3:
      {
        SetIdentityServerState viewModelContext2 = (SetIdentityServerState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        final StringProvider arg1 = switchingProvider.singletonCImpl.stringProvider();
        final SetIdentityServerViewModel viewModel = new SetIdentityServerViewModel(viewModelContext2, arg0, arg1);
        return viewModel;
      }

      case 4:
      {
        InviteUsersToRoomViewState viewModelContext2 = (InviteUsersToRoomViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        final StringProvider arg1 = switchingProvider.singletonCImpl.stringProvider();
        final InviteUsersToRoomViewModel viewModel = new InviteUsersToRoomViewModel(viewModelContext2, arg0, arg1);
        return viewModel;
      }

      case 5:
      {
        LocationSharingViewState viewModelContext2 = (LocationSharingViewState) viewModelContext;
        // The tracker and pin provider are read here from switchingProvider.singletonCImpl
        // directly. Case 6 reads the pin provider again, through activityCImpl, for its use case.
        final LocationTracker arg0 = (LocationTracker) switchingProvider.singletonCImpl.locationTrackerProvider.get();
        final LocationPinProvider arg1 = (LocationPinProvider) switchingProvider.singletonCImpl.locationPinProvider.get();
        final Session arg2 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // The use case gets its session by a second route, through activityCImpl cast to
        // MiscMavericksViewModelCImpl and then its singletonCImpl, rather than reusing arg2. The
        // cast throws ClassCastException if activityCImpl is of another type.
        final CompareLocationsUseCase arg3 = new CompareLocationsUseCase(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl));
        final VectorPreferences arg4 = (VectorPreferences) switchingProvider.singletonCImpl.vectorPreferencesProvider.get();
        // A fresh ApplicationContextHolder is built from the singleton context for each view model.
        // Cases 6 and 7 do the same, so the location screens never share one through this factory.
        final ApplicationContextHolder arg5 = new ApplicationContextHolder(switchingProvider.singletonCImpl.context(), (byte) 0);
        // Seven constructor arguments: the state, tracker, pin provider, session, compare use
        // case, preferences and context holder, in that order.
        final LocationSharingViewModel viewModel = new LocationSharingViewModel(
            viewModelContext2, arg0, arg1, arg2, arg3, arg4, arg5);
        return viewModel;
      }

      case 6:
      {
        LiveLocationMapViewState viewModelContext2 = (LiveLocationMapViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // The use case gets its own session lookup plus a new DependencyPair. That DependencyPair is
        // built from the pin provider and the active session holder, both read from singletonCImpl
        // through activityCImpl.
        final GetListOfUserLiveLocationUseCase arg1 = new GetListOfUserLiveLocationUseCase(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl), new DependencyPair(
                (LocationPinProvider) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.locationPinProvider.get(), (ActiveSessionHolder) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.activeSessionHolderProvider.get()));
        // The service connection is read from a provider, while the two use cases beside it are
        // created new in this call.
        final LocationSharingServiceConnection arg2 = (LocationSharingServiceConnection) switchingProvider.singletonCImpl.locationSharingServiceConnectionProvider.get();
        // A new StopLiveLocationShareUseCase is made per call and given only the active session
        // holder, read through activityCImpl.
        final StopLiveLocationShareUseCase arg3 = new StopLiveLocationShareUseCase(
            (ActiveSessionHolder) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.activeSessionHolderProvider.get());
        final LocationTracker arg4 = (LocationTracker) switchingProvider.singletonCImpl.locationTrackerProvider.get();
        final ApplicationContextHolder arg5 = new ApplicationContextHolder(switchingProvider.singletonCImpl.context(), (byte) 0);
        // LiveLocationMapViewModel receives both the live-location list use case and the stop use
        // case, so listing and stopping shares are served by separate objects built in this call.
        final LiveLocationMapViewModel viewModel = new LiveLocationMapViewModel(
            viewModelContext2, arg0, arg1, arg2, arg3, arg4, arg5);
        return viewModel;
      }

      case 7:
      {
        LocationPreviewViewState viewModelContext2 = (LocationPreviewViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // Case 7 takes the pin provider before the tracker, while case 5 takes the tracker first.
        // Each order matches its own view model's constructor.
        final LocationPinProvider arg1 = (LocationPinProvider) switchingProvider.singletonCImpl.locationPinProvider.get();
        final LocationTracker arg2 = (LocationTracker) switchingProvider.singletonCImpl.locationTrackerProvider.get();
        final ApplicationContextHolder arg3 = new ApplicationContextHolder(switchingProvider.singletonCImpl.context(), (byte) 0);
        final LocationPreviewViewModel viewModel = new LocationPreviewViewModel(
            viewModelContext2, arg0, arg1, arg2, arg3);
        return viewModel;
      }

      case 8:
      {
        MatrixToBottomSheetState viewModelContext2 = (MatrixToBottomSheetState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // The bottom sheet receives the error formatter after the session. Case 1 and case 22 pass
        // the formatter at other positions.
        final DefaultErrorFormatter arg1 = switchingProvider.singletonCImpl.defaultErrorFormatter();
        final MatrixToBottomSheetViewModel viewModel = new MatrixToBottomSheetViewModel(
            viewModelContext2, arg0, arg1);
        return viewModel;
      }

      case 9:
      {
        VectorDummyViewState viewModelContext2 = (VectorDummyViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // DownloadMediaUseCase is built per call from four values read through activityCImpl:
        // applicationContextModule.buildMeta cast to Context, the session, NotificationUtils and
        // the default Clock. A buildMeta value that is not a Context throws ClassCastException
        // here.
        final DownloadMediaUseCase arg1 = new DownloadMediaUseCase(
            (Context) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.applicationContextModule.buildMeta, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl), (NotificationUtils) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.notificationUtilsProvider.get(), (Clock) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.providesDefaultClockProvider.get());
        // The attachment viewer is the one view model in this factory built on
        // VectorDummyViewState.
        final VectorAttachmentViewerViewModel viewModel = new VectorAttachmentViewerViewModel(
            viewModelContext2, arg0, arg1);
        return viewModel;
      }

      case 10:
      {
        CreatePollViewState viewModelContext2 = (CreatePollViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // Cases 10, 13 and 16 need nothing beyond the state and the session.
        final CreatePollViewModel viewModel = new CreatePollViewModel(viewModelContext2, arg0);
        return viewModel;
      }

      case 11:
      {
        IncomingShareViewState viewModelContext2 = (IncomingShareViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // A new BreadcrumbsRoomComparator wrapping a new ChronologicalRoomComparator is made on every call, so each
        // share screen sorts with its own comparator instance.
        final BreadcrumbsRoomComparator arg1 = new BreadcrumbsRoomComparator(new ChronologicalRoomComparator(19));
        // A new SendMediaMaterializer is made per call from the same buildMeta value cast to
        // Context that case 9 uses.
        final SendMediaMaterializer arg2 = new SendMediaMaterializer(
            (Context) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.applicationContextModule.buildMeta);
        // The share view model gets the session, the comparator pair built above and the
        // materializer, in that order.
        final IncomingShareViewModel viewModel = new IncomingShareViewModel(viewModelContext2, arg0, arg1, arg2);
        return viewModel;
      }

      case 12:
      {
        SoftLogoutViewState viewModelContext2 = (SoftLogoutViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // Soft logout receives both the Session and the ActiveSessionHolder, plus the
        // AuthenticationService from its singletonCImpl accessor.
        final ActiveSessionHolder arg1 = (ActiveSessionHolder) switchingProvider.singletonCImpl.activeSessionHolderProvider.get();
        final AuthenticationService arg2 = switchingProvider.singletonCImpl.authenticationService();
        final SoftLogoutViewModel viewModel = new SoftLogoutViewModel(viewModelContext2, arg0, arg1, arg2);
        return viewModel;
      }

      case 13:
      {
        ReviewTermsViewState viewModelContext2 = (ReviewTermsViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // The terms review view model is built from the state and the session alone.
        final ReviewTermsViewModel viewModel = new ReviewTermsViewModel(viewModelContext2, arg0);
        return viewModel;
      }

      case 14:
      {
        UserListViewState viewModelContext2 = (UserListViewState) viewModelContext;
        final StringProvider arg0 = switchingProvider.singletonCImpl.stringProvider();
        // RawService comes from its own static accessor on SingletonCImpl, taking singletonCImpl
        // in the same way the session accessor does.
        final RawService arg1 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(switchingProvider.singletonCImpl);
        final Session arg2 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // UserListViewModel takes strings, raw service and session in that order. Case 19 takes
        // raw service, preferences and session.
        final UserListViewModel viewModel = new UserListViewModel(viewModelContext2, arg0, arg1, arg2);
        return viewModel;
      }

      case 15:
      {
        WidgetViewState viewModelContext2 = (WidgetViewState) viewModelContext;
        // This is the only dependency in the method read from activityCImpl itself, through its
        // factoryProvider25, rather than from a singletonCImpl.
        final WidgetPostAPIHandler$Factory arg0 = (WidgetPostAPIHandler$Factory) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).factoryProvider25.get();
        final StringProvider arg1 = switchingProvider.singletonCImpl.stringProvider();
        final Session arg2 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // WidgetViewModel takes the handler factory first, then the string provider and session.
        final WidgetViewModel viewModel = new WidgetViewModel(viewModelContext2, arg0, arg1, arg2);
        return viewModel;
      }

      case 16:
      {
        RoomWidgetPermissionViewState viewModelContext2 = (RoomWidgetPermissionViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // The widget permission view model is built from the state and the session alone.
        final RoomWidgetPermissionViewModel viewModel = new RoomWidgetPermissionViewModel(viewModelContext2, arg0);
        return viewModel;
      }

      case 17:
      {
        ContactsBookViewState viewModelContext2 = (ContactsBookViewState) viewModelContext;
        // A new ContactsDataSource is made per call from singletonCImpl.context(), read through
        // activityCImpl.
        final ContactsDataSource arg0 = new ContactsDataSource(
            ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.context());
        final StringProvider arg1 = switchingProvider.singletonCImpl.stringProvider();
        final Session arg2 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // ContactsBookViewModel receives the per-call data source, the string provider and the
        // session.
        final ContactsBookViewModel viewModel = new ContactsBookViewModel(
            viewModelContext2, arg0, arg1, arg2);
        return viewModel;
      }

      case 18:
      {
        MentionsViewState viewModelContext2 = (MentionsViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        final VectorPreferences arg1 = (VectorPreferences) switchingProvider.singletonCImpl.vectorPreferencesProvider.get();
        // GetMentionsUseCase is assembled here from four parts: the session, a new DependencyPair over the
        // session and VectorPreferences, the displayable event formatter and the date formatter.
        // In this case the session accessor runs three times (arg0, the use case, the DependencyPair) and
        // VectorPreferences is fetched twice.
        final GetMentionsUseCase arg2 = new GetMentionsUseCase(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl), new DependencyPair(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl), (VectorPreferences) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.vectorPreferencesProvider.get()), ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.displayableEventFormatter(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl));
        // MentionsViewModel receives VectorPreferences and the session directly, and again
        // indirectly through the use case it is given.
        final MentionsViewModel viewModel = new MentionsViewModel(
            viewModelContext2, arg0, arg1, arg2);
        return viewModel;
      }

      case 19:
      {
        CreateDirectRoomViewState viewModelContext2 = (CreateDirectRoomViewState) viewModelContext;
        // CreateDirectRoomViewModel is the only view model here given RawService,
        // VectorPreferences and the session together.
        final RawService arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(switchingProvider.singletonCImpl);
        final VectorPreferences arg1 = (VectorPreferences) switchingProvider.singletonCImpl.vectorPreferencesProvider.get();
        final Session arg2 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        final CreateDirectRoomViewModel viewModel = new CreateDirectRoomViewModel(
            viewModelContext2, arg0, arg1, arg2);
        return viewModel;
      }

      case 20:
      {
        KeysBackupSettingViewState viewModelContext2 = (KeysBackupSettingViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // A new SharedKeyBackupPreference is made per call. Case 22 also makes its own inside
        // BootstrapCrossSigningTask, so view models from the two cases never share one through
        // this factory.
        final SharedKeyBackupPreference arg1 = new SharedKeyBackupPreference();
        final KeysBackupSettingsViewModel viewModel = new KeysBackupSettingsViewModel(
            viewModelContext2, arg0, arg1);
        return viewModel;
      }

      case 21:
      {
        SharedSecureStorageViewState viewModelContext2 = (SharedSecureStorageViewState) viewModelContext;
        final StringProvider arg0 = switchingProvider.singletonCImpl.stringProvider();
        final Session arg1 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // Matrix is read from providesMatrixProvider. Cases 22, 23 and the default branch read it
        // in the same way.
        final Matrix arg2 = (Matrix) switchingProvider.singletonCImpl.providesMatrixProvider.get();
        final SharedSecureStorageViewModel viewModel = new SharedSecureStorageViewModel(
            viewModelContext2, arg0, arg1, arg2);
        return viewModel;
      }

      case 22:
      {
        BootstrapViewState viewModelContext2 = (BootstrapViewState) viewModelContext;
        // Case 22 gathers the largest dependency set in this method. The view model takes eight
        // constructor arguments, three of them objects built in this call.
        final StringProvider arg0 = switchingProvider.singletonCImpl.stringProvider();
        final DefaultErrorFormatter arg1 = switchingProvider.singletonCImpl.defaultErrorFormatter();
        final Session arg2 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        final RawService arg3 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(switchingProvider.singletonCImpl);
        // The cross-signing task gets its own session and string provider, read through
        // activityCImpl, and a new SharedKeyBackupPreference.
        final BootstrapCrossSigningTask arg4 = new BootstrapCrossSigningTask(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl), ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.stringProvider(), new SharedKeyBackupPreference());
        // The migration task is built per call from a session and a string provider, both read
        // through activityCImpl. It does not receive the backup preference.
        final BackupToQuadSMigrationTask arg5 = new BackupToQuadSMigrationTask(
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl), ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.stringProvider());
        // PendingAuthHandler is built per call from Matrix and the ActiveSessionHolder, both read
        // through activityCImpl.
        final PendingAuthHandler arg6 = new PendingAuthHandler((Matrix) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.providesMatrixProvider.get(), (ActiveSessionHolder) ((DaggerVectorApplication_HiltComponents_SingletonC$MiscMavericksViewModelCImpl) switchingProvider.activityCImpl).singletonCImpl.activeSessionHolderProvider.get());
        final BootstrapSharedViewModel viewModel = new BootstrapSharedViewModel(
            viewModelContext2, arg0, arg1, arg2, arg3, arg4, arg5, arg6);
        return viewModel;
      }

      case 23:
      {
        SelfVerificationViewState viewModelContext2 = (SelfVerificationViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        // SupportedVerificationMethodsProvider comes from a static accessor on SingletonCImpl. The
        // default branch gets it in the same way.
        final SupportedVerificationMethodsProvider arg1 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msupportedVerificationMethodsProvider(switchingProvider.singletonCImpl);
        final RawService arg2 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mrawService(switchingProvider.singletonCImpl);
        final StringProvider arg3 = switchingProvider.singletonCImpl.stringProvider();
        final Matrix arg4 = (Matrix) switchingProvider.singletonCImpl.providesMatrixProvider.get();
        // Self verification takes RawService in addition to what the default branch passes to
        // UserVerificationViewModel.
        final SelfVerificationViewModel viewModel = new SelfVerificationViewModel(
            viewModelContext2, arg0, arg1, arg2, arg3, arg4);
        return viewModel;
      }

      // Every classId outside 0 to 23 lands here. With such an id, any state that is not a
      // UserVerificationViewState fails the cast below with ClassCastException.
      default:
      {
        UserVerificationViewState viewModelContext2 = (UserVerificationViewState) viewModelContext;
        final Session arg0 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider.singletonCImpl);
        final SupportedVerificationMethodsProvider arg1 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msupportedVerificationMethodsProvider(switchingProvider.singletonCImpl);
        final StringProvider arg2 = switchingProvider.singletonCImpl.stringProvider();
        final Matrix arg3 = (Matrix) switchingProvider.singletonCImpl.providesMatrixProvider.get();
        // The user verification view model receives the session, verification methods provider,
        // string provider and Matrix, in that order.
        final UserVerificationViewModel viewModel = new UserVerificationViewModel(
            viewModelContext2, arg0, arg1, arg2, arg3);
        return viewModel;
      }
    }
  }
}
