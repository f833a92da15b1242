/*
 * Joins the video editor activity to Hilt. The constructor registers a listener that runs once the
 * activity has a context. componentManager() lazily builds one ActivityComponentManager under a
 * lock. generatedComponent() and the default ViewModel factory both go through that manager.
 */
package im.vector.app.features.attachments.editor.video;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.core.platform.VectorBaseActivity;
import im.vector.app.databinding.ActivityVideoEditorBinding;


/**
 * Hilt base for VideoEditorActivity. Its injection runs in Hilt_VideoEditorActivity$1.
 */
public abstract class Hilt_VideoEditorActivity extends VectorBaseActivity<ActivityVideoEditorBinding> implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked null check sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public Hilt_VideoEditorActivity() {
        // The cast holds only when the instance is a VideoEditorActivity.
        addOnContextAvailableListener(new Hilt_VideoEditorActivity$1((VideoEditorActivity) this));
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again under the lock, so two threads racing past the first check still
                // build one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory wraps the activity's own default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
