/*
 * Builds the view model for one settings or developer-tools screen from a Mavericks initial state,
 * picking which view model by an integer fixed when the factory is made. The single create method
 * switches on classId, casts the incoming state to the type that branch expects, and gathers
 * constructor arguments from two places reached through the stored switching provider: its
 * singletonCImpl, and its activityCImpl cast to the settings component. Both fields are final, so
 * one factory always builds the same kind of view model, and each create call constructs its
 * use-case objects anew with new. Callers must pass a state whose runtime type matches the branch
 * for classId, or the cast throws ClassCastException.
 */
package im.vector.app;

import com.airbnb.mvrx.MavericksState;
import com.airbnb.mvrx.MavericksViewModel;

import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.MavericksAssistedViewModelFactory;
import im.vector.app.core.platform.VectorDummyViewState;
import im.vector.app.core.pushers.EnsureFcmTokenIsRetrievedUseCase;
import im.vector.app.core.pushers.PushersManager;
import im.vector.app.core.pushers.RegisterUnifiedPushUseCase;
import im.vector.app.core.pushers.UnifiedPushHelper;
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.features.auth.PendingAuthHandler;
import im.vector.app.features.login.ReAuthHelper;
import im.vector.app.features.settings.VectorLocale;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.account.deactivation.DeactivateAccountViewModel;
import im.vector.app.features.settings.account.deactivation.DeactivateAccountViewState;
import im.vector.app.features.settings.crosssigning.CrossSigningSettingsViewModel;
import im.vector.app.features.settings.crosssigning.CrossSigningSettingsViewState;
import im.vector.app.features.settings.devices.CheckIfSessionIsInactiveUseCase;
import im.vector.app.features.settings.devices.DeviceVerificationInfoBottomSheetViewModel;
import im.vector.app.features.settings.devices.DeviceVerificationInfoBottomSheetViewState;
import im.vector.app.features.settings.devices.DevicesViewModel;
import im.vector.app.features.settings.devices.DevicesViewState;
import im.vector.app.features.settings.devices.GetCurrentSessionCrossSigningInfoUseCase;
import im.vector.app.features.settings.devices.notification.GetNotificationsStatusUseCase;
import im.vector.app.features.settings.devices.notification.ToggleNotificationsUseCase;
import im.vector.app.features.settings.devices.verification.GetEncryptionTrustLevelForDeviceUseCase;
import im.vector.app.features.settings.devtools.AccountDataViewModel;
import im.vector.app.features.settings.devtools.AccountDataViewState;
import im.vector.app.features.settings.devtools.GossipingEventsPaperTrailState;
import im.vector.app.features.settings.devtools.GossipingEventsPaperTrailViewModel;
import im.vector.app.features.settings.devtools.KeyRequestListViewModel;
import im.vector.app.features.settings.devtools.KeyRequestListViewState;
import im.vector.app.features.settings.devtools.KeyRequestViewModel;
import im.vector.app.features.settings.devtools.KeyRequestViewState;
import im.vector.app.features.settings.font.FontScaleSettingViewModel;
import im.vector.app.features.settings.font.FontScaleSettingViewState;
import im.vector.app.features.settings.homeserver.HomeServerSettingsViewState;
import im.vector.app.features.settings.homeserver.HomeserverSettingsViewModel;
import im.vector.app.features.settings.ignored.IgnoredUsersViewModel;
import im.vector.app.features.settings.ignored.IgnoredUsersViewState;
import im.vector.app.features.settings.legals.LegalsState;
import im.vector.app.features.settings.legals.LegalsViewModel;
import im.vector.app.features.settings.locale.LocalePickerViewModel;
import im.vector.app.features.settings.locale.LocalePickerViewState;
import im.vector.app.features.settings.notifications.VectorSettingsNotificationViewModel;
import im.vector.app.features.settings.notifications.VectorSettingsPushRuleNotificationViewModel;
import im.vector.app.features.settings.notifications.VectorSettingsPushRuleNotificationViewState;
import im.vector.app.features.settings.notifications.usecase.DisableNotificationsForCurrentSessionUseCase;
import im.vector.app.features.settings.notifications.usecase.EnableNotificationsForCurrentSessionUseCase;
import im.vector.app.features.settings.notifications.usecase.GetPushRulesOnInvalidStateUseCase;
import im.vector.app.features.settings.notifications.usecase.ToggleNotificationsForCurrentSessionUseCase;
import im.vector.app.features.settings.push.PushGatewayViewState;
import im.vector.app.features.settings.push.PushGatewaysViewModel;
import im.vector.app.features.settings.threepids.ThreePidsSettingsViewModel;
import im.vector.app.features.settings.threepids.ThreePidsSettingsViewState;
import im.vector.app.features.settings.timezone.TimezonePickerViewModel;
import im.vector.app.features.settings.timezone.TimezonePickerViewState;
import im.vector.app.push.fcm.FdroidFcmHelper;
import im.vector.lib.core.utils.timer.Clock;

import im.vector.app.core.di.SimpleUseCase;

import org.gallarel.android.sdk.api.Matrix;
import org.gallarel.android.sdk.api.session.Session;

/**
 * Implements MavericksAssistedViewModelFactory so Mavericks can hand it an initial state and get
 * back a fully wired view model; one instance exists per classId value it is built with.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1 implements MavericksAssistedViewModelFactory {
    /**
     * Branch selector read by create: values 0 to 16 each pick one named view model, and every
     * other value, including 17, negatives and anything larger, falls to the default branch and
     * yields FontScaleSettingViewModel.
     */
    public final int classId;
    /**
     * Source of every dependency; branches 0, 5, 8, 10, 11 and 12 cast its activityCImpl to the
     * settings component, so for those ids that field must hold that component type or create
     * throws ClassCastException.
     */
    public final DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider;

    /**
     * Stores the selector and provider unchecked; a bad id is not rejected here but silently maps
     * to the font scale branch when create runs.
     */
    public DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl$SwitchingProvider$1(DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider, int i) {
        this.classId = i;
        this.switchingProvider = switchingProvider;
    }

    @Override
    public final MavericksViewModel create(MavericksState initialState) {
        // Every case ends in return, so no branch falls through into the next one.
        switch (this.classId) {
            case 0:
                // The cast runs before any dependency is fetched, so a mismatched state fails
                // before the session is touched; for id 0 the state must be a
                // DeactivateAccountViewState.
                DeactivateAccountViewState state = (DeactivateAccountViewState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider2 = this.switchingProvider;
                // Deactivation gets the current session from the singleton component and a pending
                // auth handler from the settings component, the same pair of sources later used by
                // branches 8, 10 and 12.
                return new DeactivateAccountViewModel(state, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(switchingProvider2.singletonCImpl), DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl._$$Nest$mpendingAuthHandler((DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl) switchingProvider2.activityCImpl));
            case 1:
                HomeServerSettingsViewState state2 = (HomeServerSettingsViewState) initialState;
                // Homeserver settings need only the state and the current session.
                return new HomeserverSettingsViewModel(state2, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 2:
                return new IgnoredUsersViewModel((IgnoredUsersViewState) initialState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 3:
                LegalsState state3 = (LegalsState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = this.switchingProvider.singletonCImpl;
                // Legal screen combines the session with the singleton string provider;
                // singletonCImpl is held in a local so both arguments come from the same
                // component.
                return new LegalsViewModel(state3, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl), singletonCImpl.stringProvider());
            case 4:
                LocalePickerViewState state4 = (LocalePickerViewState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl2 = this.switchingProvider.singletonCImpl;
                // The locale provider returns an untyped object, hence the cast to VectorLocale;
                // vectorConfiguration comes from the same singleton component.
                return new LocalePickerViewModel(state4, singletonCImpl2.vectorConfiguration(), (VectorLocale) singletonCImpl2.vectorLocaleProvider.get());
            case 5:
                // Branch 5 wires the notification settings screen, the only branch here that
                // composes two use cases from smaller ones before calling the constructor.
                VectorDummyViewState state5 = (VectorDummyViewState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider3 = this.switchingProvider;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl3 = switchingProvider3.singletonCImpl;
                // These first two arguments come from the switching provider's own singleton
                // component, while most of the parts below come from the settings component's
                // singletonCImpl.
                PushersManager pushersManager = singletonCImpl3.pushersManager();
                VectorPreferences vectorPreferences = (VectorPreferences) singletonCImpl3.vectorPreferencesProvider.get();
                DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl settingsCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl) switchingProvider3.activityCImpl;
                PushersManager enablePushersManager = settingsCImpl.singletonCImpl.pushersManager();
                ToggleNotificationsForCurrentSessionUseCase enableToggleUseCase = settingsCImpl.toggleNotificationsForCurrentSessionUseCase();
                // The register accessor on the settings component is called twice in this branch,
                // once here for the enable use case and again for the view model's own argument.
                RegisterUnifiedPushUseCase enableRegisterUseCase = settingsCImpl.registerUnifiedPushUseCase$2();
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl settingsSingletonCImpl = settingsCImpl.singletonCImpl;
                UnifiedPushHelper enableUnifiedPushHelper = settingsSingletonCImpl.unifiedPushHelper();
                FdroidFcmHelper enableFcmHelper = settingsSingletonCImpl.fdroidFcmHelper();
                ActiveSessionHolder enableSessionHolder = (ActiveSessionHolder) settingsSingletonCImpl.activeSessionHolderProvider.get();
                // Built with new, so this token-retrieval object belongs only to the enable use
                // case; the view model gets a second, separate one below.
                EnsureFcmTokenIsRetrievedUseCase enableEnsureFcmTokenUseCase = new EnsureFcmTokenIsRetrievedUseCase(enableUnifiedPushHelper, enableFcmHelper, enableSessionHolder);
                // Enabling notifications for the current session is composed of a pushers manager,
                // the toggle use case, the UnifiedPush registration and the token check, in that
                // constructor order.
                EnableNotificationsForCurrentSessionUseCase enableNotificationsUseCase = new EnableNotificationsForCurrentSessionUseCase(enablePushersManager, enableToggleUseCase, enableRegisterUseCase, enableEnsureFcmTokenUseCase);
                PushersManager disablePushersManager = settingsSingletonCImpl.pushersManager();
                ToggleNotificationsForCurrentSessionUseCase disableToggleUseCase = settingsCImpl.toggleNotificationsForCurrentSessionUseCase();
                UnregisterUnifiedPushUseCase disableUnregisterUseCase = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$munregisterUnifiedPushUseCase(settingsSingletonCImpl);
                // Disabling mirrors enabling but takes an unregister step instead of register and
                // token retrieval.
                DisableNotificationsForCurrentSessionUseCase disableNotificationsUseCase = new DisableNotificationsForCurrentSessionUseCase(disablePushersManager, disableToggleUseCase, disableUnregisterUseCase);
                // This unregister use case is fetched from singletonCImpl3, the switching
                // provider's singleton, whereas the one inside the disable use case came from the
                // settings component's singleton.
                UnregisterUnifiedPushUseCase unregisterUnifiedPushUseCase = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$munregisterUnifiedPushUseCase(singletonCImpl3);
                RegisterUnifiedPushUseCase registerUnifiedPushUseCase = settingsCImpl.registerUnifiedPushUseCase$2();
                UnifiedPushHelper unifiedPushHelper = settingsSingletonCImpl.unifiedPushHelper();
                FdroidFcmHelper fdroidFcmHelper = settingsSingletonCImpl.fdroidFcmHelper();
                ActiveSessionHolder activeSessionHolder = (ActiveSessionHolder) settingsSingletonCImpl.activeSessionHolderProvider.get();
                // Second token-retrieval object, built from fresh helper and session-holder
                // fetches, passed directly to the view model.
                EnsureFcmTokenIsRetrievedUseCase ensureFcmTokenUseCase = new EnsureFcmTokenIsRetrievedUseCase(unifiedPushHelper, fdroidFcmHelper, activeSessionHolder);
                ToggleNotificationsForCurrentSessionUseCase toggleUseCase = settingsCImpl.toggleNotificationsForCurrentSessionUseCase();
                // Argument order must match the view model constructor: state, pushers manager,
                // preferences, enable, disable, unregister, register, token check, then toggle.
                return new VectorSettingsNotificationViewModel(state5, pushersManager, vectorPreferences, enableNotificationsUseCase, disableNotificationsUseCase, unregisterUnifiedPushUseCase, registerUnifiedPushUseCase, ensureFcmTokenUseCase, toggleUseCase);
            case 6:
                VectorSettingsPushRuleNotificationViewState state6 = (VectorSettingsPushRuleNotificationViewState) initialState;
                Session session = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl);
                // Created with no arguments and a fresh instance per create call, so nothing is
                // shared between push rule view models.
                GetPushRulesOnInvalidStateUseCase getPushRulesOnInvalidStateUseCase = new GetPushRulesOnInvalidStateUseCase();
                return new VectorSettingsPushRuleNotificationViewModel(state6, session, getPushRulesOnInvalidStateUseCase);
            case 7:
                // Push gateway listing needs only the current session.
                return new PushGatewaysViewModel((PushGatewayViewState) initialState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 8:
                ThreePidsSettingsViewState state7 = (ThreePidsSettingsViewState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider4 = this.switchingProvider;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl4 = switchingProvider4.singletonCImpl;
                // Third-party identifier settings take session, strings and the pending auth
                // handler, the last requiring the settings component cast.
                return new ThreePidsSettingsViewModel(state7, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl4), singletonCImpl4.stringProvider(), DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl._$$Nest$mpendingAuthHandler((DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl) switchingProvider4.activityCImpl));
            case 9:
                return new TimezonePickerViewModel((TimezonePickerViewState) initialState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 10:
                CrossSigningSettingsViewState state8 = (CrossSigningSettingsViewState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider5 = this.switchingProvider;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl5 = switchingProvider5.singletonCImpl;
                // Cross-signing settings add the singleton ReAuthHelper to the session, string and
                // pending auth inputs, in that order.
                return new CrossSigningSettingsViewModel(state8, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl5), (ReAuthHelper) singletonCImpl5.reAuthHelperProvider.get(), singletonCImpl5.stringProvider(), DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl._$$Nest$mpendingAuthHandler((DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl) switchingProvider5.activityCImpl));
            case 11:
                DeviceVerificationInfoBottomSheetViewState state9 = (DeviceVerificationInfoBottomSheetViewState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider6 = this.switchingProvider;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl6 = switchingProvider6.singletonCImpl;
                // Session for the device verification bottom sheet comes from the singleton
                // component, but the session holder for toggling comes from the settings
                // component's singleton below.
                Session session2 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl6);
                singletonCImpl6.getClass();
                SimpleUseCase useCase = new SimpleUseCase();
                SimpleUseCase useCase2 = new SimpleUseCase();
                // Every SimpleUseCase here is a new object, some nested inside another. Nothing
                // is shared between the notification status use case and the toggle use case, or
                // with earlier calls to create.
                return new DeviceVerificationInfoBottomSheetViewModel(state9, session2, new GetNotificationsStatusUseCase(useCase, new SimpleUseCase(useCase2)), new ToggleNotificationsUseCase((ActiveSessionHolder) ((DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl) switchingProvider6.activityCImpl).singletonCImpl.activeSessionHolderProvider.get(), new SimpleUseCase(), new SimpleUseCase(new SimpleUseCase()), new SimpleUseCase()));
            case 12:
                DevicesViewState state10 = (DevicesViewState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl$SwitchingProvider switchingProvider7 = this.switchingProvider;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl7 = switchingProvider7.singletonCImpl;
                Session session3 = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl7);
                // Shared ReAuthHelper from the singleton provider, the same source branch 10 uses.
                ReAuthHelper reAuthHelper = (ReAuthHelper) singletonCImpl7.reAuthHelperProvider.get();
                StringProvider stringProvider = singletonCImpl7.stringProvider();
                DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl settingsCImpl2 = (DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl) switchingProvider7.activityCImpl;
                // Pending auth handler from the settings component, matching branches 0, 8 and 10.
                PendingAuthHandler pendingAuthHandler = DaggerVectorApplication_HiltComponents_SingletonC$SettingsMavericksViewModelCImpl._$$Nest$mpendingAuthHandler(settingsCImpl2);
                // The inactivity check is given the default clock from the singleton provider, so
                // session age is judged against that clock.
                CheckIfSessionIsInactiveUseCase checkIfSessionIsInactiveUseCase = new CheckIfSessionIsInactiveUseCase((Clock) settingsCImpl2.singletonCImpl.providesDefaultClockProvider.get());
                // The trust level use case gets two new SimpleUseCase objects on every call.
                // Supported verification methods are read from the singleton component through its
                // nested accessor.
                return new DevicesViewModel(state10, session3, reAuthHelper, stringProvider, pendingAuthHandler, checkIfSessionIsInactiveUseCase, new GetCurrentSessionCrossSigningInfoUseCase((ActiveSessionHolder) settingsCImpl2.singletonCImpl.activeSessionHolderProvider.get()), new GetEncryptionTrustLevelForDeviceUseCase(new SimpleUseCase(), new SimpleUseCase()), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msupportedVerificationMethodsProvider(singletonCImpl7));
            case 13:
                AccountDataViewState state11 = (AccountDataViewState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl8 = this.switchingProvider.singletonCImpl;
                // Account data inspection is the only branch here that also receives the Matrix
                // instance from providesMatrixProvider alongside the session.
                return new AccountDataViewModel(state11, singletonCImpl8.stringProvider(), DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl8), (Matrix) singletonCImpl8.providesMatrixProvider.get());
            case 14:
                // Gossiping events paper trail, key request list and single key request all take
                // just their state and the current session.
                return new GossipingEventsPaperTrailViewModel((GossipingEventsPaperTrailState) initialState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 15:
                return new KeyRequestListViewModel((KeyRequestListViewState) initialState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            case 16:
                return new KeyRequestViewModel((KeyRequestViewState) initialState, DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(this.switchingProvider.singletonCImpl));
            default:
                // Reached for id 17 and for any id not matched above; the state must be a
                // FontScaleSettingViewState or the cast throws.
                FontScaleSettingViewState state12 = (FontScaleSettingViewState) initialState;
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl9 = this.switchingProvider.singletonCImpl;
                // Font scale settings need no session, only the configuration and the font scale
                // preferences from the singleton component.
                return new FontScaleSettingViewModel(state12, singletonCImpl9.vectorConfiguration(), singletonCImpl9.fontScalePreferencesImpl());
        }
    }
}
