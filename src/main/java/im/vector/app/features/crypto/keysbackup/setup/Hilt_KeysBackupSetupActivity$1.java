/*
 * Listener that fills the key-backup setup activity's fields once a context becomes available. It
 * checks and sets the activity's injected flag. It then casts the activity's component to reach
 * the singleton component and copies objects from its providers into the activity. A new debug
 * receiver and a new keys exporter are built on each injection pass.
 */
package im.vector.app.features.crypto.keysbackup.setup;

import androidx.activity.contextaware.OnContextAvailableListener;

import im.vector.app.core.utils.StatelessDependency;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.di.VectorStaticModule_ProvidesCoroutineDispatchersFactory;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.core.vpn.VpnGateState;
import im.vector.app.features.crypto.keys.KeysExporter;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.mdm.MdmService;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.pin.PinLocker;
import im.vector.app.features.session.SessionListener;
import im.vector.app.features.settings.VectorPreferences;

public final class Hilt_KeysBackupSetupActivity$1 implements OnContextAvailableListener {
    public final KeysBackupSetupActivity activity;

    /**
     * Holds the activity whose fields onContextAvailable fills.
     */
    public Hilt_KeysBackupSetupActivity$1(KeysBackupSetupActivity keysBackupSetupActivity) {
        this.activity = keysBackupSetupActivity;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        KeysBackupSetupActivity keysBackupSetupActivity = this.activity;
        // The flag is set before any field is filled, so any later callback for the same activity
        // skips the whole block.
        if (!keysBackupSetupActivity.injected) {
            keysBackupSetupActivity.injected = true;
            // The cast to the injector interface checks the component type. The further cast to
            // the activity component implementation exposes singletonCImpl, which supplies most of
            // the fields below.
            DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) (KeysBackupSetupActivity_GeneratedInjector) keysBackupSetupActivity.generatedComponent();
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = impl.singletonCImpl;
            // Each cast narrows a provider's result to the type of the field it is stored in.
            keysBackupSetupActivity.sessionListener = (SessionListener) singletonCImpl.sessionListenerProvider.get();
            keysBackupSetupActivity.pinLocker = (PinLocker) singletonCImpl.pinLockerProvider.get();
            keysBackupSetupActivity.vpnGateState = (VpnGateState) singletonCImpl.vpnGateStateProvider.get();
            keysBackupSetupActivity.buildMeta = (BuildMeta) singletonCImpl.providesBuildMetaProvider.get();
            keysBackupSetupActivity.fontScalePreferences = singletonCImpl.fontScalePreferencesImpl();
            keysBackupSetupActivity.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
            singletonCImpl.vectorLocaleProvider();
            keysBackupSetupActivity.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
            keysBackupSetupActivity.activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            keysBackupSetupActivity.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            keysBackupSetupActivity.errorFormatter = singletonCImpl.defaultErrorFormatter();
            keysBackupSetupActivity.mdmService = (MdmService) singletonCImpl.defaultMdmServiceProvider.get();
            // A fresh StatelessDependency is created on each injection pass instead of being taken
            // from a provider.
            keysBackupSetupActivity.debugReceiver = new StatelessDependency();
            // The exporter is built from the session returned at injection time, the component's
            // context and the coroutine dispatchers from the static module factory.
            keysBackupSetupActivity.keysExporter = new KeysExporter(DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl),
                    singletonCImpl.context(),
                    VectorStaticModule_ProvidesCoroutineDispatchersFactory.providesCoroutineDispatchers());
        }
    }
}
