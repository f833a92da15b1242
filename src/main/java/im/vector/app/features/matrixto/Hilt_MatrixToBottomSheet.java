/*
 * Gives the bottom sheet its Hilt wiring: a fragment component made lazily on first request, a
 * context wrapper over the host context that getContext and the layout inflater hand out, and a
 * single field injection on attach. onAttach builds the wrapper and then injects by casting the
 * component to the sheet's injector interface; the injected flag keeps that to one run.
 */
package im.vector.app.features.matrixto;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment;

/**
 * Hilt class, the base class for MatrixToBottomSheet: the fragment component fills its
 * fields through MatrixToBottomSheet_GeneratedInjector, once.
 */
public abstract class Hilt_MatrixToBottomSheet<VB extends ViewBinding> extends VectorBaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager<Object> {
    /**
     * Read when the wrapper is built; when true, getContext keeps returning the wrapper after the
     * host context is gone.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so the unlocked null check in generatedComponent sees a manager fully built by
     * another thread.
     */
    @Nullable
    public volatile FragmentComponentManager componentManager;

    @NonNull
    public final Object componentManagerLock = new Object();

    @Nullable
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Both onAttach overloads can run for one attach, so this flag stops the second injection.
     */
    public boolean injected;

    @Override
    @NonNull
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once; later attaches reuse it, which is why onAttach(Activity)
     * checks that it belongs to the same activity.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @NonNull
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory with Hilt's, so Hilt view models can be created for this
        // fragment.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Nullable
    @Override
    public final Context getContext() {
        // Once detached, with the fix left on, this returns null as a plain fragment would.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            ((MatrixToBottomSheet_GeneratedInjector) generatedComponent()).injectMatrixToBottomSheet((MatrixToBottomSheet) this);
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @NonNull
    @Override
    public final LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get the fragment's wrapped context rather than the
        // bare host one.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
