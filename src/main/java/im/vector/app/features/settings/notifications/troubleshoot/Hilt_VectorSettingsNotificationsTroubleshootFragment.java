/*
 * Wires Hilt dependency injection into the notification troubleshooting settings fragment. The
 * fragment's host context is wrapped so that lookups reach the fragment component, and that
 * component comes from a FragmentComponentManager created lazily under a lock. On attach, the
 * class fills the subclass's testManagerFactory and actionIds. Injection runs only once per
 * instance, guarded by the injected flag, and it is only started from onAttach, after the context
 * wrapper has been set up. Each troubleshooting test is assembled from activity-level and
 * singleton-level bindings. The tests are then passed positionally into
 * FdroidNotificationTroubleshootTestManagerFactory.
 */
package im.vector.app.features.settings.notifications.troubleshoot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.di.TwoDependencyHolder;
import im.vector.app.core.utils.StatelessDependency;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.ApplicationContextHolder;
import im.vector.app.core.error.DefaultErrorFormatter;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.core.pushers.PushersManager;
import im.vector.app.core.pushers.RegisterUnifiedPushUseCase;
import im.vector.app.core.pushers.UnifiedPushHelper;
import im.vector.app.core.pushers.UnregisterUnifiedPushUseCase;
import im.vector.app.core.resources.StringProvider;
import im.vector.app.fdroid.features.settings.troubleshoot.TestAutoStartBoot;
import im.vector.app.fdroid.features.settings.troubleshoot.TestBackgroundRestrictions;
import im.vector.app.fdroid.features.settings.troubleshoot.TestBatteryOptimization;
import im.vector.app.features.notifications.NotificationUtils;
import im.vector.app.features.settings.VectorPreferences;
import im.vector.app.features.settings.troubleshoot.TestAccountSettings;
import im.vector.app.features.settings.troubleshoot.TestAvailableUnifiedPushDistributors;
import im.vector.app.features.settings.troubleshoot.TestCurrentUnifiedPushDistributor;
import im.vector.app.features.settings.troubleshoot.TestDeviceSettings;
import im.vector.app.features.settings.troubleshoot.TestDistributorBatteryOptimization;
import im.vector.app.features.settings.troubleshoot.TestEndpointAsTokenRegistration;
import im.vector.app.features.settings.troubleshoot.TestNotification;
import im.vector.app.features.settings.troubleshoot.TestPushFromPushGateway;
import im.vector.app.features.settings.troubleshoot.TestPushRulesSettings;
import im.vector.app.features.settings.troubleshoot.TestSystemSettings;
import im.vector.app.features.settings.troubleshoot.TestUnifiedPushEndpoint;
import im.vector.app.features.settings.troubleshoot.TestUnifiedPushGateway;
import im.vector.app.push.fcm.FdroidFcmHelper;
import im.vector.app.push.fcm.FdroidNotificationTroubleshootTestManagerFactory;

import org.gallarel.android.sdk.api.util.RoomOpenTrace;

public abstract class Hilt_VectorSettingsNotificationsTroubleshootFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Read once from the base context in initializeComponentContext. When true, getContext keeps
     * returning the cached wrapper even after the fragment's own context has become null.
     */
    public boolean disableGetContextFix;
    /**
     * Flipped to true at the start of inject, so a second onAttach through either overload skips
     * rebuilding every test.
     */
    public boolean injected;
    /**
     * Used only to guard the double-checked creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    /**
     * Wraps the host context, is created on the first attach and is reused afterwards. It stays
     * null until then, which is how the activity check in onAttach(Activity) recognises a first
     * attach.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so that the unlocked first read in generatedComponent sees a fully constructed
     * manager published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public Hilt_VectorSettingsNotificationsTroubleshootFragment() {
        injected = false;
    }

    @Override
    public final Context getContext() {
        // Detached case: with the fix enabled and no super context, null is returned instead of
        // the cached wrapper. With the fix disabled, the wrapper is returned even when the
        // fragment is detached.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        } else {
            initializeComponentContext();
            return componentContext;
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory is used, with the superclass factory passed in as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The wrapper is set up before inject, so any getContext call made while the tests are
        // being built already returns the wrapped context.
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final ViewComponentManager.FragmentContextWrapper currentContext = componentContext;
        boolean sameActivity = true;
        // Compares the activity behind the cached wrapper with the new one. A first attach, where
        // the wrapper is still null, always passes.
        if (currentContext != null && FragmentComponentManager.findActivity(currentContext) != activity) {
            sameActivity = false;
        }
        // Throws with this message if the fragment is reattached to a different activity, because
        // the cached wrapper and the injected tests are tied to the first one.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    public final void initializeComponentContext() {
        // Built only on the first call. Later attaches keep the first wrapper, which is why a
        // different activity is rejected in onAttach(Activity).
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // The flag is read from the same base context at the same moment the wrapper is built,
            // so the two stay consistent.
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!injected) {
            // Set before any test is built, so a re-entrant or repeated call returns immediately.
            injected = true;
            // The same component object is cast first to the injector type and then to
            // FragmentCImpl. This lets the code walk up to the activity and singleton components,
            // which supply every binding below.
            VectorSettingsNotificationsTroubleshootFragment_GeneratedInjector injector = (VectorSettingsNotificationsTroubleshootFragment_GeneratedInjector) generatedComponent();
            VectorSettingsNotificationsTroubleshootFragment fragment = (VectorSettingsNotificationsTroubleshootFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl = fragmentCImpl.activityCImpl;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = activityCImpl.singletonCImpl;

            // Every troubleshoot test is built by hand from the activity and singleton components.
            UnifiedPushHelper unifiedPushHelper = singletonCImpl.unifiedPushHelper();

            FragmentActivity systemSettingsActivity = (FragmentActivity) activityCImpl.provideFragmentActivityProvider.get();
            StringProvider systemSettingsStrings = singletonCImpl.stringProvider();
            // A new RoomOpenTrace is created for this test alone and is not shared with any other
            // test.
            RoomOpenTrace systemSettingsTrace = new RoomOpenTrace();
            TwoDependencyHolder permissionManager = activityCImpl.notificationPermissionManager();
            TestSystemSettings systemSettings = new TestSystemSettings(systemSettingsActivity, systemSettingsStrings, systemSettingsTrace, permissionManager);

            StringProvider accountSettingsStrings = singletonCImpl.stringProvider();
            ActiveSessionHolder accountSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            TestAccountSettings accountSettings = new TestAccountSettings(accountSettingsStrings, accountSessionHolder);

            VectorPreferences deviceSettingsPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            StringProvider deviceSettingsStrings = singletonCImpl.stringProvider();
            TestDeviceSettings deviceSettings = new TestDeviceSettings(deviceSettingsPreferences, deviceSettingsStrings);

            ActiveSessionHolder pushRulesSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            StringProvider pushRulesStrings = singletonCImpl.stringProvider();
            TestPushRulesSettings pushRulesSettings = new TestPushRulesSettings(pushRulesSessionHolder, pushRulesStrings);

            UnifiedPushHelper currentDistributorHelper = singletonCImpl.unifiedPushHelper();
            StringProvider currentDistributorStrings = singletonCImpl.stringProvider();
            TestCurrentUnifiedPushDistributor currentDistributor = new TestCurrentUnifiedPushDistributor(currentDistributorHelper, currentDistributorStrings);

            UnifiedPushHelper gatewayHelper = singletonCImpl.unifiedPushHelper();
            StringProvider gatewayStrings = singletonCImpl.stringProvider();
            TestUnifiedPushGateway unifiedPushGateway = new TestUnifiedPushGateway(gatewayHelper, gatewayStrings);

            StringProvider endpointStrings = singletonCImpl.stringProvider();
            UnifiedPushHelper endpointHelper = singletonCImpl.unifiedPushHelper();
            TestUnifiedPushEndpoint unifiedPushEndpoint = new TestUnifiedPushEndpoint(endpointHelper, endpointStrings);

            UnifiedPushHelper distributorsHelper = singletonCImpl.unifiedPushHelper();
            StringProvider distributorsStrings = singletonCImpl.stringProvider();
            FdroidFcmHelper fcmHelper = singletonCImpl.fdroidFcmHelper();
            TestAvailableUnifiedPushDistributors availableDistributors = new TestAvailableUnifiedPushDistributors(distributorsHelper, distributorsStrings, fcmHelper);

            FragmentActivity registrationActivity = (FragmentActivity) activityCImpl.provideFragmentActivityProvider.get();
            StringProvider registrationStrings = singletonCImpl.stringProvider();
            PushersManager registrationPushersManager = singletonCImpl.pushersManager();
            ActiveSessionHolder registrationSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            UnifiedPushHelper registrationHelper = singletonCImpl.unifiedPushHelper();
            // The application context is taken from the buildMeta field of
            // applicationContextModule.
            Context applicationContext = (Context) singletonCImpl.applicationContextModule.buildMeta;
            // A RegisterUnifiedPushUseCase is built inline just for this test, with its own new
            // StatelessDependency and its own helper and string provider.
            StatelessDependency registerStatelessDependency = new StatelessDependency();
            UnifiedPushHelper registerHelper = singletonCImpl.unifiedPushHelper();
            StringProvider registerStrings = singletonCImpl.stringProvider();
            ApplicationContextHolder pushHealthCheckScheduler = singletonCImpl.pushHealthCheckScheduler();
            RegisterUnifiedPushUseCase registerUnifiedPushUseCase = new RegisterUnifiedPushUseCase(applicationContext, registerStatelessDependency, registerHelper, registerStrings, pushHealthCheckScheduler);
            // Unlike the register use case, the unregister use case comes from a static accessor
            // on SingletonCImpl that takes the singleton component as its argument.
            UnregisterUnifiedPushUseCase unregisterUnifiedPushUseCase = DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$munregisterUnifiedPushUseCase(singletonCImpl);
            // The only test that receives both use cases, together with the activity, the pushers
            // manager and the session holder.
            TestEndpointAsTokenRegistration endpointAsTokenRegistration = new TestEndpointAsTokenRegistration(registrationActivity, registrationStrings, registrationPushersManager, registrationSessionHolder, registrationHelper, registerUnifiedPushUseCase, unregisterUnifiedPushUseCase);

            FragmentActivity distributorBatteryActivity = (FragmentActivity) activityCImpl.provideFragmentActivityProvider.get();
            StringProvider distributorBatteryStrings = singletonCImpl.stringProvider();
            UnifiedPushHelper distributorBatteryHelper = singletonCImpl.unifiedPushHelper();
            TestDistributorBatteryOptimization distributorBatteryOptimization = new TestDistributorBatteryOptimization(distributorBatteryActivity, distributorBatteryStrings, distributorBatteryHelper);

            StringProvider pushGatewayStrings = singletonCImpl.stringProvider();
            DefaultErrorFormatter errorFormatter = singletonCImpl.defaultErrorFormatter();
            PushersManager pushGatewayPushersManager = singletonCImpl.pushersManager();
            ActiveSessionHolder pushGatewaySessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            TestPushFromPushGateway pushFromPushGateway = new TestPushFromPushGateway(pushGatewayStrings, errorFormatter, pushGatewayPushersManager, pushGatewaySessionHolder);

            VectorPreferences autoStartPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            StringProvider autoStartStrings = singletonCImpl.stringProvider();
            TestAutoStartBoot autoStartBoot = new TestAutoStartBoot(autoStartPreferences, autoStartStrings);

            FragmentActivity backgroundActivity = (FragmentActivity) activityCImpl.provideFragmentActivityProvider.get();
            StringProvider backgroundStrings = singletonCImpl.stringProvider();
            TestBackgroundRestrictions backgroundRestrictions = new TestBackgroundRestrictions(backgroundActivity, backgroundStrings);

            FragmentActivity batteryActivity = (FragmentActivity) activityCImpl.provideFragmentActivityProvider.get();
            StringProvider batteryStrings = singletonCImpl.stringProvider();
            TestBatteryOptimization batteryOptimization = new TestBatteryOptimization(batteryActivity, batteryStrings);

            // This test gets singletonCImpl.context() rather than the host activity, so it does
            // not depend on which activity is attached.
            Context notificationContext = singletonCImpl.context();
            NotificationUtils notificationUtils = (NotificationUtils) singletonCImpl.notificationUtilsProvider.get();
            StringProvider notificationStrings = singletonCImpl.stringProvider();
            TestNotification testNotification = new TestNotification(notificationContext, notificationUtils, notificationStrings);

            // A separate instance from the StatelessDependency given to RegisterUnifiedPushUseCase
            // above.
            StatelessDependency factoryStatelessDependency = new StatelessDependency();
            // Arguments are positional. Their order must match the factory constructor, with the
            // shared unifiedPushHelper first and factoryStatelessDependency last.
            fragment.testManagerFactory = new FdroidNotificationTroubleshootTestManagerFactory(unifiedPushHelper, systemSettings,
                    accountSettings, deviceSettings, pushRulesSettings, currentDistributor, unifiedPushGateway, unifiedPushEndpoint,
                    availableDistributors, endpointAsTokenRegistration, distributorBatteryOptimization, pushFromPushGateway,
                    autoStartBoot, backgroundRestrictions, batteryOptimization, testNotification, factoryStatelessDependency);
            // Reached through fragmentCImpl.singletonCImpl, the same singleton component obtained
            // earlier via activityCImpl.
            fragment.actionIds = fragmentCImpl.singletonCImpl.notificationActionIds();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two concurrent first calls from creating two managers.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapped context so that views inflated by this fragment
        // resolve dependencies from the fragment component. Each call creates a fresh wrapper
        // around the base inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
