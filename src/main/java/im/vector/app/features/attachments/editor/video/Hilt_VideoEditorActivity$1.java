/*
 * Injects a VideoEditorActivity's dependencies the first time a context becomes available to it.
 * The activity's generated component is cast to the Dagger activity component implementation. That
 * component's singleton component supplies each dependency, which is assigned directly to a field
 * on the activity. The injected flag limits this to one run, even if the callback fires again.
 */
package im.vector.app.features.attachments.editor.video;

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

public final class Hilt_VideoEditorActivity$1 implements OnContextAvailableListener {
    public final VideoEditorActivity this$0;

    public Hilt_VideoEditorActivity$1(VideoEditorActivity videoEditorActivity) {
        this.this$0 = videoEditorActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(android.content.Context context) {
        VideoEditorActivity videoEditorActivity = this.this$0;
        // The flag is set before any assignment, so a repeated callback returns without replacing
        // the fields.
        if (!videoEditorActivity.injected) {
            videoEditorActivity.injected = true;
            // The cast only works if generatedComponent() returns this Dagger activity component
            // implementation; any other object throws ClassCastException here.
            DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl activityCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((VideoEditorActivity_GeneratedInjector) videoEditorActivity.generatedComponent());
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = activityCImpl.singletonCImpl;
            videoEditorActivity.sessionListener = (SessionListener) singletonCImpl.sessionListenerProvider.get();
            videoEditorActivity.pinLocker = (PinLocker) singletonCImpl.pinLockerProvider.get();
            videoEditorActivity.vpnGateState = (VpnGateState) singletonCImpl.vpnGateStateProvider.get();
            videoEditorActivity.buildMeta = (BuildMeta) singletonCImpl.providesBuildMetaProvider.get();
            // This value and errorFormatter come from component methods instead of a provider's
            // get(), unlike the other fields.
            videoEditorActivity.fontScalePreferences = singletonCImpl.fontScalePreferencesImpl();
            videoEditorActivity.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
            singletonCImpl.vectorLocaleProvider();
            videoEditorActivity.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
            videoEditorActivity.activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            videoEditorActivity.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            videoEditorActivity.errorFormatter = singletonCImpl.defaultErrorFormatter();
            videoEditorActivity.mdmService = (MdmService) singletonCImpl.defaultMdmServiceProvider.get();
            // Built directly here instead of being obtained from the component.
            videoEditorActivity.debugReceiver = new StatelessDependency();
        }
    }
}
