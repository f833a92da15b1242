/*
 * Context-available callback that performs field injection for VectorAttachmentViewerActivity. It
 * takes the Hilt activity component from the activity, reaches its singleton component, and
 * assigns the session holder, attachment provider factory, renderer, resolver, navigator,
 * pending-action store and preferences. The activity registers this callback in its constructor.
 * androidx dispatches it inside ComponentActivity.onCreate, so the fields are filled before any
 * subclass code that runs after super.onCreate.
 */
package im.vector.app.features.media;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.features.home.room.detail.RoomDetailPendingActionStore;
import im.vector.app.features.navigation.Navigator;
import im.vector.app.features.redaction.preservation.PreservedAttachmentResolver;
import im.vector.app.features.settings.VectorPreferences;

public final class Hilt_VectorAttachmentViewerActivity$1 implements OnContextAvailableListener {

	/**
	 * The activity being injected, fixed at construction.
	 */
	public final VectorAttachmentViewerActivity this$0;

	public Hilt_VectorAttachmentViewerActivity$1(VectorAttachmentViewerActivity activity) {
		this.this$0 = activity;
	}

	@Override
	public final void onContextAvailable(Context context) {
		VectorAttachmentViewerActivity activity = this.this$0;
		// Injection runs at most once per activity instance. The flag is stored on the activity,
		// so later context-available callbacks do nothing.
		if (!activity.injected) {
			activity.injected = true;
			DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$ActivityCImpl) ((VectorAttachmentViewerActivity_GeneratedInjector) activity.generatedComponent());
			DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = impl.singletonCImpl;
			activity.activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
			DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl1;
			// A new AttachmentProviderFactory is built on each injection from singleton-scoped
			// collaborators, while the other fields take their instances straight from providers.
			activity.dataSourceFactory = new AttachmentProviderFactory(
					(singletonCImpl1 = impl.singletonCImpl)
							.imageContentRenderer(),
					DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl1),
					singletonCImpl1.stringProvider(),
					DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl1),
					(PreservedAttachmentResolver) singletonCImpl1.preservedAttachmentResolverProvider.get()
			);
			activity.imageContentRenderer = singletonCImpl.imageContentRenderer();
			activity.preservedAttachmentResolver = (PreservedAttachmentResolver) singletonCImpl.preservedAttachmentResolverProvider.get();
			activity.navigator = (Navigator) singletonCImpl.defaultNavigatorProvider.get();
			activity.roomDetailPendingActionStore = (RoomDetailPendingActionStore) singletonCImpl.roomDetailPendingActionStoreProvider.get();
			activity.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
		}
	}

}
