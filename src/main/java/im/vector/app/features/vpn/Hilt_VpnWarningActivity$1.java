/*
 * Fills the dependency fields of one activity, picked by the integer classId given at
 * construction, at the moment that activity's context becomes available. Apart from the
 * SoftLogoutActivity case, each branch casts target to one concrete activity class and returns
 * early if its injected flag is already set. Otherwise it sets the flag, reaches the app-wide
 * singleton component through the activity's own component, and assigns a shared base set of
 * fields plus any extras that class needs. classId and target must agree, because a mismatch
 * throws ClassCastException at the first cast. The listener keeps no state of its own beyond its
 * two final fields; all state it touches lives on the activity.
 */
package im.vector.app.features.vpn;

import androidx.activity.contextaware.OnContextAvailableListener;

import im.vector.app.core.utils.StatelessDependency;

import im.vector.app.ActiveSessionDataSource;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider$1;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.platform.VectorBaseActivity;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.vpn.VpnGate;
import im.vector.app.core.vpn.VpnGateState;
import im.vector.app.features.home.room.detail.RoomDetailPendingActionStore;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.mdm.MdmService;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.pin.PinLocker;
import im.vector.app.features.roomdirectory.RoomDirectoryActivity;
import im.vector.app.features.roomdirectory.RoomDirectoryActivity_GeneratedInjector;
import im.vector.app.features.roomdirectory.createroom.CreateRoomActivity;
import im.vector.app.features.roomdirectory.createroom.CreateRoomActivity_GeneratedInjector;
import im.vector.app.features.roomdirectory.pendingrequests.PendingJoinRequestsActivity;
import im.vector.app.features.roomdirectory.pendingrequests.PendingJoinRequestsActivity_GeneratedInjector;
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewActivity;
import im.vector.app.features.roomdirectory.roompreview.RoomPreviewActivity_GeneratedInjector;
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity;
import im.vector.app.features.roommemberprofile.RoomMemberProfileActivity_GeneratedInjector;
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsActivity;
import im.vector.app.features.roommemberprofile.mutualrooms.MutualRoomsActivity_GeneratedInjector;
import im.vector.app.features.roomprofile.RoomProfileActivity;
import im.vector.app.features.roomprofile.RoomProfileActivity_GeneratedInjector;
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailActivity;
import im.vector.app.features.roomprofile.polls.detail.ui.RoomPollDetailActivity_GeneratedInjector;
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleActivity;
import im.vector.app.features.roomprofile.settings.joinrule.RoomJoinRuleActivity_GeneratedInjector;
import im.vector.app.features.session.SessionListener;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.font.FontScaleSettingActivity;
import im.vector.app.features.settings.font.FontScaleSettingActivity_GeneratedInjector;
import im.vector.app.features.settings.reactions.QuickReactionsSettingsActivity;
import im.vector.app.features.settings.reactions.QuickReactionsSettingsActivity_GeneratedInjector;
import im.vector.app.features.settings.useragent.PreLoginSettingsActivity;
import im.vector.app.features.settings.useragent.PreLoginSettingsActivity_GeneratedInjector;
import im.vector.app.features.settings.useragent.UserAgentSettings;
import im.vector.app.features.share.IncomingShareActivity;
import im.vector.app.features.share.IncomingShareActivity_GeneratedInjector;
import im.vector.app.features.signout.hard.SignedOutActivity;
import im.vector.app.features.signout.hard.SignedOutActivity_GeneratedInjector;
import im.vector.app.features.signout.soft.SoftLogoutActivity;
import im.vector.app.features.spaces.SpaceExploreActivity;
import im.vector.app.features.spaces.SpaceExploreActivity_GeneratedInjector;
import im.vector.app.features.spaces.SpacePreviewActivity;
import im.vector.app.features.spaces.SpacePreviewActivity_GeneratedInjector;
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedActivity;
import im.vector.app.features.spaces.leave.SpaceLeaveAdvancedActivity_GeneratedInjector;
import im.vector.app.features.spaces.manage.SpaceManageActivity;
import im.vector.app.features.spaces.manage.SpaceManageActivity_GeneratedInjector;
import im.vector.app.features.spaces.people.SpacePeopleActivity;
import im.vector.app.features.spaces.people.SpacePeopleActivity_GeneratedInjector;
import im.vector.app.features.terms.ReviewTermsActivity;
import im.vector.app.features.terms.ReviewTermsActivity_GeneratedInjector;
import im.vector.app.features.settings.VectorSettingsActivity;
import im.vector.app.features.settings.VectorSettingsActivity_GeneratedInjector;
import im.vector.app.features.webview.VectorWebViewActivity;
import im.vector.app.features.webview.VectorWebViewActivity_GeneratedInjector;
import im.vector.app.features.widgets.WidgetActivity;
import im.vector.app.features.widgets.WidgetActivity_GeneratedInjector;

/**
 * Injects the dependencies of the activity selected by {@code classId} once its context is available.
 * Each activity is injected at most once.
 */
public final class Hilt_VpnWarningActivity$1 implements OnContextAvailableListener {
    /**
     * Fixed at construction and never changed, so one listener instance always runs the same
     * branch. The value has to name the concrete class of target, because every branch casts
     * target with no instanceof check first.
     */
    public final int classId;
    /**
     * The activity whose fields get filled. The broad VectorBaseActivity type lets this one
     * listener class hold any of the listed activities; each branch narrows it with a cast
     * matching its classId. The reference is final, so a listener can never be pointed at another
     * activity later.
     */
    public final VectorBaseActivity target;

    /**
     * Only stores the two values; nothing is fetched or assigned here. All work waits until
     * onContextAvailable runs, so the activity's injected fields stay at their Java default of
     * null until that callback fires.
     */
    public Hilt_VpnWarningActivity$1(int classId, VectorBaseActivity target) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * Called through the androidx OnContextAvailableListener interface when the activity's context
     * becomes available during its creation. Code in the activity that reads any injected field
     * must run after this callback, or it will see null.
     */
    @Override
    public final void onContextAvailable(android.content.Context context) {
        // Nothing is returned; the whole effect is the writes to target's fields. Values 0 to 22
        // and 24 each have a label of their own; a label that does not match target's real class
        // fails inside its branch with ClassCastException.
        switch (classId) {
            // VpnWarningActivity receives the base fields and then two more, vpnGate and
            // activeSessionDataSource, which no other branch here assigns.
            case 0:
                VpnWarningActivity injectTarget0 = ((VpnWarningActivity) target);
                // A second callback for an activity already filled by this listener stops here and
                // leaves every field as it is; none of the singleton component's getters are
                // called again.
                if (injectTarget0.injected) {
                    break;
                }

                // The flag goes up before any component call. If a call further down throws, a
                // later callback still stops at the check above and does not retry, so any field
                // not reached by then keeps its null default.
                injectTarget0.injected = true;
                // generatedComponent() is cast first to the activity's injector interface and then
                // to the ActivityCImpl class, so the object it returns has to be both. Only its
                // singletonCImpl field is read in this branch.
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl0 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (VpnWarningActivity_GeneratedInjector) injectTarget0.generatedComponent()).singletonCImpl;
                // Every base field is read from the singleton component, so all activities filled
                // by this listener draw these types from the same providers rather than from
                // anything scoped to one activity.
                injectTarget0.sessionListener = (SessionListener) singletonCImpl0.sessionListenerProvider.get();
                injectTarget0.pinLocker = (PinLocker) singletonCImpl0.pinLockerProvider.get();
                injectTarget0.vpnGateState = (VpnGateState) singletonCImpl0.vpnGateStateProvider.get();
                injectTarget0.buildMeta = (BuildMeta) singletonCImpl0.providesBuildMetaProvider.get();
                // fontScalePreferences is produced by calling a component method rather than
                // through a provider field, so the method runs once per injection at this point.
                injectTarget0.fontScalePreferences = singletonCImpl0.fontScalePreferencesImpl();
                injectTarget0.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl0.matrixItemColorProvider.get();
                // The component method is called here and its return value is not assigned to any
                // field of the activity.
                singletonCImpl0.vectorLocaleProvider();
                injectTarget0.navigator = (Navigator) singletonCImpl0.defaultNavigatorProvider.get();
                injectTarget0.activeSessionHolder = (ActiveSessionHolder) singletonCImpl0.activeSessionHolderProvider.get();
                injectTarget0.vectorPreferences = (VectorPreferences) singletonCImpl0.vectorPreferencesProvider.get();
                // errorFormatter, like fontScalePreferences, comes from a direct component method
                // call and not from a provider field.
                injectTarget0.errorFormatter = singletonCImpl0.defaultErrorFormatter();
                injectTarget0.mdmService = (MdmService) singletonCImpl0.defaultMdmServiceProvider.get();
                // The one base field built with new instead of being read from the component, so
                // each activity filled here gets its own StatelessDependency object, never one
                // shared with another activity.
                injectTarget0.debugReceiver = new StatelessDependency();
                // vpnGate and activeSessionDataSource are fetched after all the base fields, and
                // only for this activity class; the branches for the other activities do not set
                // fields with these names.
                injectTarget0.vpnGate = (VpnGate) singletonCImpl0.vpnGateProvider.get();
                injectTarget0.activeSessionDataSource = (ActiveSessionDataSource) singletonCImpl0.activeSessionDataSourceProvider.get();
                // break leaves the switch; branches never fall through into one another, since
                // each ends in break.
                break;

            // RoomDirectoryActivity; its branch differs from the others in how it reaches the
            // component.
            case 1:
                RoomDirectoryActivity injectTarget1 = ((RoomDirectoryActivity) target);
                // The same once-only check used by every field-setting branch: a repeated callback
                // exits the switch at this point.
                if (injectTarget1.injected) {
                    break;
                }

                injectTarget1.injected = true;
                // Unlike the other branches, this one keeps the activity component in a local,
                // because it reads a value from the activity component itself as well as from the
                // singleton component it holds.
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl1 = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (RoomDirectoryActivity_GeneratedInjector) injectTarget1.generatedComponent();
                // Base fields still come from the singleton reached through the activity
                // component, matching the other branches.
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl1 = activityCImpl1.singletonCImpl;
                injectTarget1.sessionListener = (SessionListener) singletonCImpl1.sessionListenerProvider.get();
                injectTarget1.pinLocker = (PinLocker) singletonCImpl1.pinLockerProvider.get();
                injectTarget1.vpnGateState = (VpnGateState) singletonCImpl1.vpnGateStateProvider.get();
                injectTarget1.buildMeta = (BuildMeta) singletonCImpl1.providesBuildMetaProvider.get();
                injectTarget1.fontScalePreferences = singletonCImpl1.fontScalePreferencesImpl();
                injectTarget1.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl1.matrixItemColorProvider.get();
                singletonCImpl1.vectorLocaleProvider();
                injectTarget1.navigator = (Navigator) singletonCImpl1.defaultNavigatorProvider.get();
                injectTarget1.activeSessionHolder = (ActiveSessionHolder) singletonCImpl1.activeSessionHolderProvider.get();
                injectTarget1.vectorPreferences = (VectorPreferences) singletonCImpl1.vectorPreferencesProvider.get();
                injectTarget1.errorFormatter = singletonCImpl1.defaultErrorFormatter();
                injectTarget1.mdmService = (MdmService) singletonCImpl1.defaultMdmServiceProvider.get();
                injectTarget1.debugReceiver = new StatelessDependency();
                // factoryProvider is read from the activity component, not the singleton, and this
                // is the only branch that touches a member of the activity component other than
                // singletonCImpl. Its value is cast to the SwitchingProvider$1 type and kept in a
                // local rather than in any field of the activity.
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider$1 roomDirectoryFactory = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider$1) activityCImpl1.factoryProvider.get();
                break;

            // CreateRoomActivity receives only the base fields; so do the branches for cases 3 to
            // 6, 8 to 11, 13, 14, 16 to 22, 24 and the default branch.
            case 2:
                CreateRoomActivity injectTarget2 = ((CreateRoomActivity) target);
                if (injectTarget2.injected) {
                    break;
                }

                // Marking the activity as filled before reading the component means a nested
                // callback during the assignments below would also stop at the check.
                injectTarget2.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl2 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (CreateRoomActivity_GeneratedInjector) injectTarget2.generatedComponent()).singletonCImpl;
                injectTarget2.sessionListener = (SessionListener) singletonCImpl2.sessionListenerProvider.get();
                injectTarget2.pinLocker = (PinLocker) singletonCImpl2.pinLockerProvider.get();
                injectTarget2.vpnGateState = (VpnGateState) singletonCImpl2.vpnGateStateProvider.get();
                injectTarget2.buildMeta = (BuildMeta) singletonCImpl2.providesBuildMetaProvider.get();
                injectTarget2.fontScalePreferences = singletonCImpl2.fontScalePreferencesImpl();
                injectTarget2.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl2.matrixItemColorProvider.get();
                singletonCImpl2.vectorLocaleProvider();
                injectTarget2.navigator = (Navigator) singletonCImpl2.defaultNavigatorProvider.get();
                injectTarget2.activeSessionHolder = (ActiveSessionHolder) singletonCImpl2.activeSessionHolderProvider.get();
                injectTarget2.vectorPreferences = (VectorPreferences) singletonCImpl2.vectorPreferencesProvider.get();
                injectTarget2.errorFormatter = singletonCImpl2.defaultErrorFormatter();
                injectTarget2.mdmService = (MdmService) singletonCImpl2.defaultMdmServiceProvider.get();
                injectTarget2.debugReceiver = new StatelessDependency();
                break;

            // PendingJoinRequestsActivity, filled with the base fields alone.
            case 3:
                PendingJoinRequestsActivity injectTarget3 = ((PendingJoinRequestsActivity) target);
                if (injectTarget3.injected) {
                    break;
                }

                // Same order as elsewhere: flag first, then the component lookup, then the field
                // assignments.
                injectTarget3.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl3 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (PendingJoinRequestsActivity_GeneratedInjector) injectTarget3.generatedComponent()).singletonCImpl;
                injectTarget3.sessionListener = (SessionListener) singletonCImpl3.sessionListenerProvider.get();
                injectTarget3.pinLocker = (PinLocker) singletonCImpl3.pinLockerProvider.get();
                injectTarget3.vpnGateState = (VpnGateState) singletonCImpl3.vpnGateStateProvider.get();
                injectTarget3.buildMeta = (BuildMeta) singletonCImpl3.providesBuildMetaProvider.get();
                injectTarget3.fontScalePreferences = singletonCImpl3.fontScalePreferencesImpl();
                injectTarget3.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl3.matrixItemColorProvider.get();
                singletonCImpl3.vectorLocaleProvider();
                injectTarget3.navigator = (Navigator) singletonCImpl3.defaultNavigatorProvider.get();
                injectTarget3.activeSessionHolder = (ActiveSessionHolder) singletonCImpl3.activeSessionHolderProvider.get();
                injectTarget3.vectorPreferences = (VectorPreferences) singletonCImpl3.vectorPreferencesProvider.get();
                injectTarget3.errorFormatter = singletonCImpl3.defaultErrorFormatter();
                injectTarget3.mdmService = (MdmService) singletonCImpl3.defaultMdmServiceProvider.get();
                injectTarget3.debugReceiver = new StatelessDependency();
                break;

            // RoomPreviewActivity, base fields only.
            case 4:
                RoomPreviewActivity injectTarget4 = ((RoomPreviewActivity) target);
                if (injectTarget4.injected) {
                    break;
                }

                injectTarget4.injected = true;
                // If generatedComponent() returns an object that is not an ActivityCImpl, the cast
                // throws before any field is written, yet injected is already true, so no later
                // callback fills this activity.
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl4 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (RoomPreviewActivity_GeneratedInjector) injectTarget4.generatedComponent()).singletonCImpl;
                injectTarget4.sessionListener = (SessionListener) singletonCImpl4.sessionListenerProvider.get();
                injectTarget4.pinLocker = (PinLocker) singletonCImpl4.pinLockerProvider.get();
                injectTarget4.vpnGateState = (VpnGateState) singletonCImpl4.vpnGateStateProvider.get();
                injectTarget4.buildMeta = (BuildMeta) singletonCImpl4.providesBuildMetaProvider.get();
                injectTarget4.fontScalePreferences = singletonCImpl4.fontScalePreferencesImpl();
                injectTarget4.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl4.matrixItemColorProvider.get();
                singletonCImpl4.vectorLocaleProvider();
                injectTarget4.navigator = (Navigator) singletonCImpl4.defaultNavigatorProvider.get();
                injectTarget4.activeSessionHolder = (ActiveSessionHolder) singletonCImpl4.activeSessionHolderProvider.get();
                injectTarget4.vectorPreferences = (VectorPreferences) singletonCImpl4.vectorPreferencesProvider.get();
                injectTarget4.errorFormatter = singletonCImpl4.defaultErrorFormatter();
                injectTarget4.mdmService = (MdmService) singletonCImpl4.defaultMdmServiceProvider.get();
                injectTarget4.debugReceiver = new StatelessDependency();
                break;

            // RoomMemberProfileActivity, base fields only.
            case 5:
                RoomMemberProfileActivity injectTarget5 = ((RoomMemberProfileActivity) target);
                if (injectTarget5.injected) {
                    break;
                }

                injectTarget5.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl5 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (RoomMemberProfileActivity_GeneratedInjector) injectTarget5.generatedComponent()).singletonCImpl;
                // The base assignments run in the same order in every field-setting branch, from
                // sessionListener through debugReceiver. A new base field has to be added by hand
                // to each of the 24 branches that set fields, since they share no helper method.
                injectTarget5.sessionListener = (SessionListener) singletonCImpl5.sessionListenerProvider.get();
                injectTarget5.pinLocker = (PinLocker) singletonCImpl5.pinLockerProvider.get();
                injectTarget5.vpnGateState = (VpnGateState) singletonCImpl5.vpnGateStateProvider.get();
                injectTarget5.buildMeta = (BuildMeta) singletonCImpl5.providesBuildMetaProvider.get();
                injectTarget5.fontScalePreferences = singletonCImpl5.fontScalePreferencesImpl();
                injectTarget5.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl5.matrixItemColorProvider.get();
                singletonCImpl5.vectorLocaleProvider();
                injectTarget5.navigator = (Navigator) singletonCImpl5.defaultNavigatorProvider.get();
                injectTarget5.activeSessionHolder = (ActiveSessionHolder) singletonCImpl5.activeSessionHolderProvider.get();
                injectTarget5.vectorPreferences = (VectorPreferences) singletonCImpl5.vectorPreferencesProvider.get();
                injectTarget5.errorFormatter = singletonCImpl5.defaultErrorFormatter();
                injectTarget5.mdmService = (MdmService) singletonCImpl5.defaultMdmServiceProvider.get();
                injectTarget5.debugReceiver = new StatelessDependency();
                break;

            // MutualRoomsActivity, base fields only.
            case 6:
                MutualRoomsActivity injectTarget6 = ((MutualRoomsActivity) target);
                if (injectTarget6.injected) {
                    break;
                }

                injectTarget6.injected = true;
                // As in the other branches, the activity component is used only to reach
                // singletonCImpl and is not kept in a local.
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl6 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (MutualRoomsActivity_GeneratedInjector) injectTarget6.generatedComponent()).singletonCImpl;
                injectTarget6.sessionListener = (SessionListener) singletonCImpl6.sessionListenerProvider.get();
                injectTarget6.pinLocker = (PinLocker) singletonCImpl6.pinLockerProvider.get();
                injectTarget6.vpnGateState = (VpnGateState) singletonCImpl6.vpnGateStateProvider.get();
                injectTarget6.buildMeta = (BuildMeta) singletonCImpl6.providesBuildMetaProvider.get();
                injectTarget6.fontScalePreferences = singletonCImpl6.fontScalePreferencesImpl();
                injectTarget6.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl6.matrixItemColorProvider.get();
                singletonCImpl6.vectorLocaleProvider();
                injectTarget6.navigator = (Navigator) singletonCImpl6.defaultNavigatorProvider.get();
                injectTarget6.activeSessionHolder = (ActiveSessionHolder) singletonCImpl6.activeSessionHolderProvider.get();
                injectTarget6.vectorPreferences = (VectorPreferences) singletonCImpl6.vectorPreferencesProvider.get();
                injectTarget6.errorFormatter = singletonCImpl6.defaultErrorFormatter();
                injectTarget6.mdmService = (MdmService) singletonCImpl6.defaultMdmServiceProvider.get();
                injectTarget6.debugReceiver = new StatelessDependency();
                break;

            // RoomProfileActivity receives the base fields and one extra,
            // roomDetailPendingActionStore.
            case 7:
                RoomProfileActivity injectTarget7 = ((RoomProfileActivity) target);
                if (injectTarget7.injected) {
                    break;
                }

                injectTarget7.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl7 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (RoomProfileActivity_GeneratedInjector) injectTarget7.generatedComponent()).singletonCImpl;
                injectTarget7.sessionListener = (SessionListener) singletonCImpl7.sessionListenerProvider.get();
                injectTarget7.pinLocker = (PinLocker) singletonCImpl7.pinLockerProvider.get();
                injectTarget7.vpnGateState = (VpnGateState) singletonCImpl7.vpnGateStateProvider.get();
                injectTarget7.buildMeta = (BuildMeta) singletonCImpl7.providesBuildMetaProvider.get();
                injectTarget7.fontScalePreferences = singletonCImpl7.fontScalePreferencesImpl();
                injectTarget7.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl7.matrixItemColorProvider.get();
                singletonCImpl7.vectorLocaleProvider();
                injectTarget7.navigator = (Navigator) singletonCImpl7.defaultNavigatorProvider.get();
                injectTarget7.activeSessionHolder = (ActiveSessionHolder) singletonCImpl7.activeSessionHolderProvider.get();
                injectTarget7.vectorPreferences = (VectorPreferences) singletonCImpl7.vectorPreferencesProvider.get();
                injectTarget7.errorFormatter = singletonCImpl7.defaultErrorFormatter();
                injectTarget7.mdmService = (MdmService) singletonCImpl7.defaultMdmServiceProvider.get();
                injectTarget7.debugReceiver = new StatelessDependency();
                // This is the only branch that assigns roomDetailPendingActionStore; it comes from
                // the same singleton component as the base fields and is set after debugReceiver.
                injectTarget7.roomDetailPendingActionStore = (RoomDetailPendingActionStore) singletonCImpl7.roomDetailPendingActionStoreProvider.get();
                break;

            // RoomPollDetailActivity, base fields only.
            case 8:
                RoomPollDetailActivity injectTarget8 = ((RoomPollDetailActivity) target);
                if (injectTarget8.injected) {
                    break;
                }

                // The flag and the fields it guards belong to the activity instance, so a new
                // instance of the same activity class starts unflagged and is filled again by its
                // own callback.
                injectTarget8.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl8 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (RoomPollDetailActivity_GeneratedInjector) injectTarget8.generatedComponent()).singletonCImpl;
                injectTarget8.sessionListener = (SessionListener) singletonCImpl8.sessionListenerProvider.get();
                injectTarget8.pinLocker = (PinLocker) singletonCImpl8.pinLockerProvider.get();
                injectTarget8.vpnGateState = (VpnGateState) singletonCImpl8.vpnGateStateProvider.get();
                injectTarget8.buildMeta = (BuildMeta) singletonCImpl8.providesBuildMetaProvider.get();
                injectTarget8.fontScalePreferences = singletonCImpl8.fontScalePreferencesImpl();
                injectTarget8.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl8.matrixItemColorProvider.get();
                singletonCImpl8.vectorLocaleProvider();
                injectTarget8.navigator = (Navigator) singletonCImpl8.defaultNavigatorProvider.get();
                injectTarget8.activeSessionHolder = (ActiveSessionHolder) singletonCImpl8.activeSessionHolderProvider.get();
                injectTarget8.vectorPreferences = (VectorPreferences) singletonCImpl8.vectorPreferencesProvider.get();
                injectTarget8.errorFormatter = singletonCImpl8.defaultErrorFormatter();
                injectTarget8.mdmService = (MdmService) singletonCImpl8.defaultMdmServiceProvider.get();
                injectTarget8.debugReceiver = new StatelessDependency();
                break;

            // RoomJoinRuleActivity, base fields only.
            case 9:
                RoomJoinRuleActivity injectTarget9 = ((RoomJoinRuleActivity) target);
                if (injectTarget9.injected) {
                    break;
                }

                injectTarget9.injected = true;
                // The cast to RoomJoinRuleActivity_GeneratedInjector must succeed before the cast
                // to ActivityCImpl is tried; either cast failing throws ClassCastException.
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl9 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (RoomJoinRuleActivity_GeneratedInjector) injectTarget9.generatedComponent()).singletonCImpl;
                injectTarget9.sessionListener = (SessionListener) singletonCImpl9.sessionListenerProvider.get();
                injectTarget9.pinLocker = (PinLocker) singletonCImpl9.pinLockerProvider.get();
                injectTarget9.vpnGateState = (VpnGateState) singletonCImpl9.vpnGateStateProvider.get();
                injectTarget9.buildMeta = (BuildMeta) singletonCImpl9.providesBuildMetaProvider.get();
                injectTarget9.fontScalePreferences = singletonCImpl9.fontScalePreferencesImpl();
                injectTarget9.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl9.matrixItemColorProvider.get();
                singletonCImpl9.vectorLocaleProvider();
                injectTarget9.navigator = (Navigator) singletonCImpl9.defaultNavigatorProvider.get();
                injectTarget9.activeSessionHolder = (ActiveSessionHolder) singletonCImpl9.activeSessionHolderProvider.get();
                injectTarget9.vectorPreferences = (VectorPreferences) singletonCImpl9.vectorPreferencesProvider.get();
                injectTarget9.errorFormatter = singletonCImpl9.defaultErrorFormatter();
                injectTarget9.mdmService = (MdmService) singletonCImpl9.defaultMdmServiceProvider.get();
                injectTarget9.debugReceiver = new StatelessDependency();
                break;

            // FontScaleSettingActivity, base fields only; it gets fontScalePreferences through the
            // same component method as every other activity here.
            case 10:
                FontScaleSettingActivity injectTarget10 = ((FontScaleSettingActivity) target);
                if (injectTarget10.injected) {
                    break;
                }

                injectTarget10.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl10 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (FontScaleSettingActivity_GeneratedInjector) injectTarget10.generatedComponent()).singletonCImpl;
                injectTarget10.sessionListener = (SessionListener) singletonCImpl10.sessionListenerProvider.get();
                injectTarget10.pinLocker = (PinLocker) singletonCImpl10.pinLockerProvider.get();
                injectTarget10.vpnGateState = (VpnGateState) singletonCImpl10.vpnGateStateProvider.get();
                injectTarget10.buildMeta = (BuildMeta) singletonCImpl10.providesBuildMetaProvider.get();
                injectTarget10.fontScalePreferences = singletonCImpl10.fontScalePreferencesImpl();
                injectTarget10.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl10.matrixItemColorProvider.get();
                singletonCImpl10.vectorLocaleProvider();
                injectTarget10.navigator = (Navigator) singletonCImpl10.defaultNavigatorProvider.get();
                injectTarget10.activeSessionHolder = (ActiveSessionHolder) singletonCImpl10.activeSessionHolderProvider.get();
                injectTarget10.vectorPreferences = (VectorPreferences) singletonCImpl10.vectorPreferencesProvider.get();
                injectTarget10.errorFormatter = singletonCImpl10.defaultErrorFormatter();
                injectTarget10.mdmService = (MdmService) singletonCImpl10.defaultMdmServiceProvider.get();
                injectTarget10.debugReceiver = new StatelessDependency();
                break;

            // QuickReactionsSettingsActivity, base fields only.
            case 11:
                QuickReactionsSettingsActivity injectTarget11 = ((QuickReactionsSettingsActivity) target);
                if (injectTarget11.injected) {
                    break;
                }

                // Without this flag, a repeated callback would overwrite every field with values
                // fetched again from the component and replace debugReceiver with a new
                // StatelessDependency.
                injectTarget11.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl11 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (QuickReactionsSettingsActivity_GeneratedInjector) injectTarget11.generatedComponent()).singletonCImpl;
                injectTarget11.sessionListener = (SessionListener) singletonCImpl11.sessionListenerProvider.get();
                injectTarget11.pinLocker = (PinLocker) singletonCImpl11.pinLockerProvider.get();
                injectTarget11.vpnGateState = (VpnGateState) singletonCImpl11.vpnGateStateProvider.get();
                injectTarget11.buildMeta = (BuildMeta) singletonCImpl11.providesBuildMetaProvider.get();
                injectTarget11.fontScalePreferences = singletonCImpl11.fontScalePreferencesImpl();
                injectTarget11.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl11.matrixItemColorProvider.get();
                singletonCImpl11.vectorLocaleProvider();
                injectTarget11.navigator = (Navigator) singletonCImpl11.defaultNavigatorProvider.get();
                injectTarget11.activeSessionHolder = (ActiveSessionHolder) singletonCImpl11.activeSessionHolderProvider.get();
                injectTarget11.vectorPreferences = (VectorPreferences) singletonCImpl11.vectorPreferencesProvider.get();
                injectTarget11.errorFormatter = singletonCImpl11.defaultErrorFormatter();
                injectTarget11.mdmService = (MdmService) singletonCImpl11.defaultMdmServiceProvider.get();
                injectTarget11.debugReceiver = new StatelessDependency();
                break;

            // PreLoginSettingsActivity receives the base fields and one extra, userAgentSettings.
            case 12:
                PreLoginSettingsActivity injectTarget12 = ((PreLoginSettingsActivity) target);
                if (injectTarget12.injected) {
                    break;
                }

                injectTarget12.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl12 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (PreLoginSettingsActivity_GeneratedInjector) injectTarget12.generatedComponent()).singletonCImpl;
                injectTarget12.sessionListener = (SessionListener) singletonCImpl12.sessionListenerProvider.get();
                injectTarget12.pinLocker = (PinLocker) singletonCImpl12.pinLockerProvider.get();
                injectTarget12.vpnGateState = (VpnGateState) singletonCImpl12.vpnGateStateProvider.get();
                injectTarget12.buildMeta = (BuildMeta) singletonCImpl12.providesBuildMetaProvider.get();
                injectTarget12.fontScalePreferences = singletonCImpl12.fontScalePreferencesImpl();
                injectTarget12.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl12.matrixItemColorProvider.get();
                singletonCImpl12.vectorLocaleProvider();
                injectTarget12.navigator = (Navigator) singletonCImpl12.defaultNavigatorProvider.get();
                injectTarget12.activeSessionHolder = (ActiveSessionHolder) singletonCImpl12.activeSessionHolderProvider.get();
                injectTarget12.vectorPreferences = (VectorPreferences) singletonCImpl12.vectorPreferencesProvider.get();
                injectTarget12.errorFormatter = singletonCImpl12.defaultErrorFormatter();
                injectTarget12.mdmService = (MdmService) singletonCImpl12.defaultMdmServiceProvider.get();
                injectTarget12.debugReceiver = new StatelessDependency();
                // Only this branch assigns userAgentSettings; it is read from the singleton
                // component after the base fields have been set.
                injectTarget12.userAgentSettings = (UserAgentSettings) singletonCImpl12.userAgentSettingsProvider.get();
                break;

            // IncomingShareActivity, base fields only.
            case 13:
                IncomingShareActivity injectTarget13 = ((IncomingShareActivity) target);
                if (injectTarget13.injected) {
                    break;
                }

                injectTarget13.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl13 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (IncomingShareActivity_GeneratedInjector) injectTarget13.generatedComponent()).singletonCImpl;
                injectTarget13.sessionListener = (SessionListener) singletonCImpl13.sessionListenerProvider.get();
                injectTarget13.pinLocker = (PinLocker) singletonCImpl13.pinLockerProvider.get();
                injectTarget13.vpnGateState = (VpnGateState) singletonCImpl13.vpnGateStateProvider.get();
                injectTarget13.buildMeta = (BuildMeta) singletonCImpl13.providesBuildMetaProvider.get();
                injectTarget13.fontScalePreferences = singletonCImpl13.fontScalePreferencesImpl();
                injectTarget13.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl13.matrixItemColorProvider.get();
                singletonCImpl13.vectorLocaleProvider();
                injectTarget13.navigator = (Navigator) singletonCImpl13.defaultNavigatorProvider.get();
                injectTarget13.activeSessionHolder = (ActiveSessionHolder) singletonCImpl13.activeSessionHolderProvider.get();
                injectTarget13.vectorPreferences = (VectorPreferences) singletonCImpl13.vectorPreferencesProvider.get();
                injectTarget13.errorFormatter = singletonCImpl13.defaultErrorFormatter();
                injectTarget13.mdmService = (MdmService) singletonCImpl13.defaultMdmServiceProvider.get();
                injectTarget13.debugReceiver = new StatelessDependency();
                break;

            // SignedOutActivity, base fields only.
            case 14:
                SignedOutActivity injectTarget14 = ((SignedOutActivity) target);
                if (injectTarget14.injected) {
                    break;
                }

                injectTarget14.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl14 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (SignedOutActivity_GeneratedInjector) injectTarget14.generatedComponent()).singletonCImpl;
                injectTarget14.sessionListener = (SessionListener) singletonCImpl14.sessionListenerProvider.get();
                injectTarget14.pinLocker = (PinLocker) singletonCImpl14.pinLockerProvider.get();
                injectTarget14.vpnGateState = (VpnGateState) singletonCImpl14.vpnGateStateProvider.get();
                injectTarget14.buildMeta = (BuildMeta) singletonCImpl14.providesBuildMetaProvider.get();
                injectTarget14.fontScalePreferences = singletonCImpl14.fontScalePreferencesImpl();
                injectTarget14.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl14.matrixItemColorProvider.get();
                singletonCImpl14.vectorLocaleProvider();
                injectTarget14.navigator = (Navigator) singletonCImpl14.defaultNavigatorProvider.get();
                injectTarget14.activeSessionHolder = (ActiveSessionHolder) singletonCImpl14.activeSessionHolderProvider.get();
                injectTarget14.vectorPreferences = (VectorPreferences) singletonCImpl14.vectorPreferencesProvider.get();
                injectTarget14.errorFormatter = singletonCImpl14.defaultErrorFormatter();
                injectTarget14.mdmService = (MdmService) singletonCImpl14.defaultMdmServiceProvider.get();
                injectTarget14.debugReceiver = new StatelessDependency();
                break;

            // SoftLogoutActivity fills its own fields by calling inject() on itself. No injected
            // check or component lookup happens in this branch, so any once-only guard for this
            // class has to live in that method.
            case 15:
                ((SoftLogoutActivity) target).inject();
                // Control leaves the switch straight after inject() returns; no field of the
                // activity is assigned here directly.
                break;

            // SpaceExploreActivity, base fields only.
            case 16:
                SpaceExploreActivity injectTarget16 = ((SpaceExploreActivity) target);
                if (injectTarget16.injected) {
                    break;
                }

                injectTarget16.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl16 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (SpaceExploreActivity_GeneratedInjector) injectTarget16.generatedComponent()).singletonCImpl;
                injectTarget16.sessionListener = (SessionListener) singletonCImpl16.sessionListenerProvider.get();
                injectTarget16.pinLocker = (PinLocker) singletonCImpl16.pinLockerProvider.get();
                injectTarget16.vpnGateState = (VpnGateState) singletonCImpl16.vpnGateStateProvider.get();
                injectTarget16.buildMeta = (BuildMeta) singletonCImpl16.providesBuildMetaProvider.get();
                injectTarget16.fontScalePreferences = singletonCImpl16.fontScalePreferencesImpl();
                injectTarget16.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl16.matrixItemColorProvider.get();
                singletonCImpl16.vectorLocaleProvider();
                injectTarget16.navigator = (Navigator) singletonCImpl16.defaultNavigatorProvider.get();
                injectTarget16.activeSessionHolder = (ActiveSessionHolder) singletonCImpl16.activeSessionHolderProvider.get();
                injectTarget16.vectorPreferences = (VectorPreferences) singletonCImpl16.vectorPreferencesProvider.get();
                injectTarget16.errorFormatter = singletonCImpl16.defaultErrorFormatter();
                injectTarget16.mdmService = (MdmService) singletonCImpl16.defaultMdmServiceProvider.get();
                injectTarget16.debugReceiver = new StatelessDependency();
                break;

            // SpacePreviewActivity, base fields only.
            case 17:
                SpacePreviewActivity injectTarget17 = ((SpacePreviewActivity) target);
                if (injectTarget17.injected) {
                    break;
                }

                injectTarget17.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl17 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (SpacePreviewActivity_GeneratedInjector) injectTarget17.generatedComponent()).singletonCImpl;
                injectTarget17.sessionListener = (SessionListener) singletonCImpl17.sessionListenerProvider.get();
                injectTarget17.pinLocker = (PinLocker) singletonCImpl17.pinLockerProvider.get();
                injectTarget17.vpnGateState = (VpnGateState) singletonCImpl17.vpnGateStateProvider.get();
                injectTarget17.buildMeta = (BuildMeta) singletonCImpl17.providesBuildMetaProvider.get();
                injectTarget17.fontScalePreferences = singletonCImpl17.fontScalePreferencesImpl();
                injectTarget17.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl17.matrixItemColorProvider.get();
                singletonCImpl17.vectorLocaleProvider();
                injectTarget17.navigator = (Navigator) singletonCImpl17.defaultNavigatorProvider.get();
                injectTarget17.activeSessionHolder = (ActiveSessionHolder) singletonCImpl17.activeSessionHolderProvider.get();
                injectTarget17.vectorPreferences = (VectorPreferences) singletonCImpl17.vectorPreferencesProvider.get();
                injectTarget17.errorFormatter = singletonCImpl17.defaultErrorFormatter();
                injectTarget17.mdmService = (MdmService) singletonCImpl17.defaultMdmServiceProvider.get();
                injectTarget17.debugReceiver = new StatelessDependency();
                break;

            // SpaceLeaveAdvancedActivity, base fields only.
            case 18:
                SpaceLeaveAdvancedActivity injectTarget18 = ((SpaceLeaveAdvancedActivity) target);
                if (injectTarget18.injected) {
                    break;
                }

                injectTarget18.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl18 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (SpaceLeaveAdvancedActivity_GeneratedInjector) injectTarget18.generatedComponent()).singletonCImpl;
                injectTarget18.sessionListener = (SessionListener) singletonCImpl18.sessionListenerProvider.get();
                injectTarget18.pinLocker = (PinLocker) singletonCImpl18.pinLockerProvider.get();
                injectTarget18.vpnGateState = (VpnGateState) singletonCImpl18.vpnGateStateProvider.get();
                injectTarget18.buildMeta = (BuildMeta) singletonCImpl18.providesBuildMetaProvider.get();
                injectTarget18.fontScalePreferences = singletonCImpl18.fontScalePreferencesImpl();
                injectTarget18.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl18.matrixItemColorProvider.get();
                singletonCImpl18.vectorLocaleProvider();
                injectTarget18.navigator = (Navigator) singletonCImpl18.defaultNavigatorProvider.get();
                injectTarget18.activeSessionHolder = (ActiveSessionHolder) singletonCImpl18.activeSessionHolderProvider.get();
                injectTarget18.vectorPreferences = (VectorPreferences) singletonCImpl18.vectorPreferencesProvider.get();
                injectTarget18.errorFormatter = singletonCImpl18.defaultErrorFormatter();
                injectTarget18.mdmService = (MdmService) singletonCImpl18.defaultMdmServiceProvider.get();
                injectTarget18.debugReceiver = new StatelessDependency();
                break;

            // SpaceManageActivity, base fields only.
            case 19:
                SpaceManageActivity injectTarget19 = ((SpaceManageActivity) target);
                if (injectTarget19.injected) {
                    break;
                }

                injectTarget19.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl19 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (SpaceManageActivity_GeneratedInjector) injectTarget19.generatedComponent()).singletonCImpl;
                injectTarget19.sessionListener = (SessionListener) singletonCImpl19.sessionListenerProvider.get();
                injectTarget19.pinLocker = (PinLocker) singletonCImpl19.pinLockerProvider.get();
                injectTarget19.vpnGateState = (VpnGateState) singletonCImpl19.vpnGateStateProvider.get();
                injectTarget19.buildMeta = (BuildMeta) singletonCImpl19.providesBuildMetaProvider.get();
                injectTarget19.fontScalePreferences = singletonCImpl19.fontScalePreferencesImpl();
                injectTarget19.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl19.matrixItemColorProvider.get();
                singletonCImpl19.vectorLocaleProvider();
                injectTarget19.navigator = (Navigator) singletonCImpl19.defaultNavigatorProvider.get();
                injectTarget19.activeSessionHolder = (ActiveSessionHolder) singletonCImpl19.activeSessionHolderProvider.get();
                injectTarget19.vectorPreferences = (VectorPreferences) singletonCImpl19.vectorPreferencesProvider.get();
                injectTarget19.errorFormatter = singletonCImpl19.defaultErrorFormatter();
                injectTarget19.mdmService = (MdmService) singletonCImpl19.defaultMdmServiceProvider.get();
                injectTarget19.debugReceiver = new StatelessDependency();
                break;

            // SpacePeopleActivity, base fields only.
            case 20:
                SpacePeopleActivity injectTarget20 = ((SpacePeopleActivity) target);
                if (injectTarget20.injected) {
                    break;
                }

                injectTarget20.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl20 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (SpacePeopleActivity_GeneratedInjector) injectTarget20.generatedComponent()).singletonCImpl;
                injectTarget20.sessionListener = (SessionListener) singletonCImpl20.sessionListenerProvider.get();
                injectTarget20.pinLocker = (PinLocker) singletonCImpl20.pinLockerProvider.get();
                injectTarget20.vpnGateState = (VpnGateState) singletonCImpl20.vpnGateStateProvider.get();
                injectTarget20.buildMeta = (BuildMeta) singletonCImpl20.providesBuildMetaProvider.get();
                injectTarget20.fontScalePreferences = singletonCImpl20.fontScalePreferencesImpl();
                injectTarget20.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl20.matrixItemColorProvider.get();
                singletonCImpl20.vectorLocaleProvider();
                injectTarget20.navigator = (Navigator) singletonCImpl20.defaultNavigatorProvider.get();
                injectTarget20.activeSessionHolder = (ActiveSessionHolder) singletonCImpl20.activeSessionHolderProvider.get();
                injectTarget20.vectorPreferences = (VectorPreferences) singletonCImpl20.vectorPreferencesProvider.get();
                injectTarget20.errorFormatter = singletonCImpl20.defaultErrorFormatter();
                injectTarget20.mdmService = (MdmService) singletonCImpl20.defaultMdmServiceProvider.get();
                injectTarget20.debugReceiver = new StatelessDependency();
                break;

            // ReviewTermsActivity, base fields only.
            case 21:
                ReviewTermsActivity injectTarget21 = ((ReviewTermsActivity) target);
                if (injectTarget21.injected) {
                    break;
                }

                injectTarget21.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl21 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (ReviewTermsActivity_GeneratedInjector) injectTarget21.generatedComponent()).singletonCImpl;
                injectTarget21.sessionListener = (SessionListener) singletonCImpl21.sessionListenerProvider.get();
                injectTarget21.pinLocker = (PinLocker) singletonCImpl21.pinLockerProvider.get();
                injectTarget21.vpnGateState = (VpnGateState) singletonCImpl21.vpnGateStateProvider.get();
                injectTarget21.buildMeta = (BuildMeta) singletonCImpl21.providesBuildMetaProvider.get();
                injectTarget21.fontScalePreferences = singletonCImpl21.fontScalePreferencesImpl();
                injectTarget21.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl21.matrixItemColorProvider.get();
                singletonCImpl21.vectorLocaleProvider();
                injectTarget21.navigator = (Navigator) singletonCImpl21.defaultNavigatorProvider.get();
                injectTarget21.activeSessionHolder = (ActiveSessionHolder) singletonCImpl21.activeSessionHolderProvider.get();
                injectTarget21.vectorPreferences = (VectorPreferences) singletonCImpl21.vectorPreferencesProvider.get();
                injectTarget21.errorFormatter = singletonCImpl21.defaultErrorFormatter();
                injectTarget21.mdmService = (MdmService) singletonCImpl21.defaultMdmServiceProvider.get();
                injectTarget21.debugReceiver = new StatelessDependency();
                break;

            // VectorWebViewActivity, base fields only.
            case 22:
                VectorWebViewActivity injectTarget22 = ((VectorWebViewActivity) target);
                if (injectTarget22.injected) {
                    break;
                }

                injectTarget22.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl22 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (VectorWebViewActivity_GeneratedInjector) injectTarget22.generatedComponent()).singletonCImpl;
                injectTarget22.sessionListener = (SessionListener) singletonCImpl22.sessionListenerProvider.get();
                injectTarget22.pinLocker = (PinLocker) singletonCImpl22.pinLockerProvider.get();
                injectTarget22.vpnGateState = (VpnGateState) singletonCImpl22.vpnGateStateProvider.get();
                injectTarget22.buildMeta = (BuildMeta) singletonCImpl22.providesBuildMetaProvider.get();
                injectTarget22.fontScalePreferences = singletonCImpl22.fontScalePreferencesImpl();
                injectTarget22.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl22.matrixItemColorProvider.get();
                singletonCImpl22.vectorLocaleProvider();
                injectTarget22.navigator = (Navigator) singletonCImpl22.defaultNavigatorProvider.get();
                injectTarget22.activeSessionHolder = (ActiveSessionHolder) singletonCImpl22.activeSessionHolderProvider.get();
                injectTarget22.vectorPreferences = (VectorPreferences) singletonCImpl22.vectorPreferencesProvider.get();
                injectTarget22.errorFormatter = singletonCImpl22.defaultErrorFormatter();
                injectTarget22.mdmService = (MdmService) singletonCImpl22.defaultMdmServiceProvider.get();
                injectTarget22.debugReceiver = new StatelessDependency();
                break;

            // VectorSettingsActivity, base fields only. Its locals are numbered 24 to match the
            // case label, while the default branch's locals carry 23.
            case 24:
                VectorSettingsActivity injectTarget24 = ((VectorSettingsActivity) target);
                if (injectTarget24.injected) {
                    break;
                }

                // As in every numbered branch, the flag is set before the component lookup, so a
                // component cast failure here also leaves the activity flagged and unfilled.
                injectTarget24.injected = true;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl24 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (VectorSettingsActivity_GeneratedInjector) injectTarget24.generatedComponent()).singletonCImpl;
                injectTarget24.sessionListener = (SessionListener) singletonCImpl24.sessionListenerProvider.get();
                injectTarget24.pinLocker = (PinLocker) singletonCImpl24.pinLockerProvider.get();
                injectTarget24.vpnGateState = (VpnGateState) singletonCImpl24.vpnGateStateProvider.get();
                injectTarget24.buildMeta = (BuildMeta) singletonCImpl24.providesBuildMetaProvider.get();
                injectTarget24.fontScalePreferences = singletonCImpl24.fontScalePreferencesImpl();
                injectTarget24.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl24.matrixItemColorProvider.get();
                singletonCImpl24.vectorLocaleProvider();
                injectTarget24.navigator = (Navigator) singletonCImpl24.defaultNavigatorProvider.get();
                injectTarget24.activeSessionHolder = (ActiveSessionHolder) singletonCImpl24.activeSessionHolderProvider.get();
                injectTarget24.vectorPreferences = (VectorPreferences) singletonCImpl24.vectorPreferencesProvider.get();
                injectTarget24.errorFormatter = singletonCImpl24.defaultErrorFormatter();
                injectTarget24.mdmService = (MdmService) singletonCImpl24.defaultMdmServiceProvider.get();
                injectTarget24.debugReceiver = new StatelessDependency();
                break;

            // Any classId not matched above lands here and is treated as a WidgetActivity. That
            // includes negative values, 23 and anything above 24. A new activity type needs its own
            // case before this one; otherwise its target reaches this cast and fails with a
            // ClassCastException.
            default:
                // The cast is the only check applied to a classId with no case of its own; when
                // target really is a WidgetActivity, the branch runs like any numbered one.
                WidgetActivity injectTarget23 = ((WidgetActivity) target);
                if (injectTarget23.injected) {
                    break;
                }

                // Once set, the flag stops every later callback from this listener at the check
                // above, so a WidgetActivity is filled at most once.
                injectTarget23.injected = true;
                // The component is reached through WidgetActivity_GeneratedInjector, so the object
                // returned by generatedComponent() must implement that interface as well as being
                // an ActivityCImpl.
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl23 = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (WidgetActivity_GeneratedInjector) injectTarget23.generatedComponent()).singletonCImpl;
                injectTarget23.sessionListener = (SessionListener) singletonCImpl23.sessionListenerProvider.get();
                injectTarget23.pinLocker = (PinLocker) singletonCImpl23.pinLockerProvider.get();
                injectTarget23.vpnGateState = (VpnGateState) singletonCImpl23.vpnGateStateProvider.get();
                injectTarget23.buildMeta = (BuildMeta) singletonCImpl23.providesBuildMetaProvider.get();
                injectTarget23.fontScalePreferences = singletonCImpl23.fontScalePreferencesImpl();
                injectTarget23.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl23.matrixItemColorProvider.get();
                singletonCImpl23.vectorLocaleProvider();
                injectTarget23.navigator = (Navigator) singletonCImpl23.defaultNavigatorProvider.get();
                injectTarget23.activeSessionHolder = (ActiveSessionHolder) singletonCImpl23.activeSessionHolderProvider.get();
                injectTarget23.vectorPreferences = (VectorPreferences) singletonCImpl23.vectorPreferencesProvider.get();
                injectTarget23.errorFormatter = singletonCImpl23.defaultErrorFormatter();
                injectTarget23.mdmService = (MdmService) singletonCImpl23.defaultMdmServiceProvider.get();
                // The last base assignment; WidgetActivity takes no extra fields, so the branch
                // ends right after it.
                injectTarget23.debugReceiver = new StatelessDependency();
                break;

        }
    }
}
