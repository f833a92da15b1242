/*
 * Hilt base activity for the attachment viewer. The constructor registers the injecting callback,
 * componentManager lazily creates a single ActivityComponentManager, and onCreate and onDestroy
 * bind and release the SavedStateHandleHolder that Hilt view models depend on.
 */
package im.vector.app.features.media;

import android.app.Activity;
import android.os.Bundle;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.lib.attachmentviewer.AttachmentViewerActivity;

public abstract class Hilt_VectorAttachmentViewerActivity extends AttachmentViewerActivity implements GeneratedComponentManager {

	/**
	 * The volatile field and the lock together give double-checked initialization, so concurrent
	 * first calls create only one manager.
	 */
	public volatile ActivityComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	public SavedStateHandleHolder savedStateHandleHolder;
	/**
	 * Read and set by the context-available callback to stop injection from running again.
	 */
	public boolean injected = false;

	public Hilt_VectorAttachmentViewerActivity() {
		// The cast requires every instance to be a VectorAttachmentViewerActivity; any other
		// subclass would throw ClassCastException here.
		this.addOnContextAvailableListener(new Hilt_VectorAttachmentViewerActivity$1((VectorAttachmentViewerActivity) this));
	}

	public final ActivityComponentManager componentManager() {
		if (this.componentManager == null) {
			Object componentManagerLock;
			componentManagerLock = this.componentManagerLock;
			synchronized (componentManagerLock) {
				if (this.componentManager == null) {
					this.componentManager = new ActivityComponentManager((Activity) this);
				}
			}
		}
		return this.componentManager;
	}

	@Override
	public final Object generatedComponent() {
		return this.componentManager().generatedComponent();
	}

	@Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// Wraps the default factory so that Hilt-annotated view models are created through the
		// component.
		return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// The holder is fetched only when the application is itself a Hilt component manager. If
		// that holder is invalid, it is given this activity's default creation extras.
		if (this.getApplication() instanceof GeneratedComponentManager) {
			SavedStateHandleHolder savedStateHandleHolder = this.componentManager().getSavedStateHandleHolder();
			this.savedStateHandleHolder = savedStateHandleHolder;
			if (savedStateHandleHolder.isInvalid()) {
				this.savedStateHandleHolder.setExtras(this.getDefaultViewModelCreationExtras());
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This is null when onCreate skipped the holder; clearing it releases the holder once the
		// activity is gone.
		SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
		if (savedStateHandleHolder != null) {
			savedStateHandleHolder.clear();
		}
	}

}
