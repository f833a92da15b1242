/*
 * Injects RoomDevToolActivity's fields the first time its context becomes available. It reaches
 * the app-wide singleton component through the activity's Hilt component and copies one value into
 * each activity field. The activity's injected flag stops a second callback from replacing fields
 * that are already set. Its base class constructor registers the listener, so the fields are
 * filled before the activity's own onCreate code reads them.
 */
package im.vector.app.features.devtools;

import androidx.activity.contextaware.OnContextAvailableListener;

import im.vector.app.core.utils.StatelessDependency;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.vpn.VpnGateState;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.mdm.MdmService;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.pin.PinLocker;
import im.vector.app.features.session.SessionListener;
import im.vector.app.features.settings.VectorPreferences;

public final class Hilt_RoomDevToolActivity$1 implements OnContextAvailableListener {
    /**
     * The activity whose fields are filled; the same object owns the injected flag checked below.
     */
    public final RoomDevToolActivity activity;

    public Hilt_RoomDevToolActivity$1(RoomDevToolActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(android.content.Context context) {
        RoomDevToolActivity activity = this.activity;
        // The flag is shared with Hilt_RoomDevToolActivity, which starts it as false. Without this
        // check, a repeated callback would swap in fresh instances from providers that create new
        // objects.
        if (!activity.injected) {
            activity.injected = true;
            // generatedComponent() returns the activity's Hilt component. The casts pass through
            // the injector interface to the concrete activity component only to reach its
            // singletonCImpl, which every later line reads from.
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((RoomDevToolActivity_GeneratedInjector) activity.generatedComponent())).singletonCImpl;
            activity.sessionListener = (SessionListener) singletonCImpl.sessionListenerProvider.get();
            activity.pinLocker = (PinLocker) singletonCImpl.pinLockerProvider.get();
            activity.vpnGateState = (VpnGateState) singletonCImpl.vpnGateStateProvider.get();
            activity.buildMeta = (BuildMeta) singletonCImpl.providesBuildMetaProvider.get();
            // Fields assigned from a method call rather than a provider's get() are built by that
            // call on each injection, not fetched through a Provider.
            activity.fontScalePreferences = singletonCImpl.fontScalePreferencesImpl();
            activity.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
            singletonCImpl.vectorLocaleProvider();
            activity.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
            activity.activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            activity.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            activity.errorFormatter = singletonCImpl.defaultErrorFormatter();
            activity.mdmService = (MdmService) singletonCImpl.defaultMdmServiceProvider.get();
            // debugReceiver is constructed here directly and does not come from the component.
            activity.debugReceiver = new StatelessDependency();
            activity.colorProvider = singletonCImpl.colorProvider();
        }
    }
}
