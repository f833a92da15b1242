/*
 * Connects the read-receipts bottom sheet to Hilt. On the first attach it builds a wrapped
 * fragment context once, then injects two fields on the subclass: a DisplayReadReceiptsController
 * assembled from a date formatter, the session and an avatar renderer, and the shared
 * MatrixItemColorProvider. The component manager is created lazily under a lock. getContext, the
 * layout inflater and the default ViewModel factory all go through that component. The injected
 * flag keeps injection to one pass per instance.
 */
package im.vector.app.features.home.room.detail.timeline.readreceipts;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;

public abstract class Hilt_DisplayReadReceiptsBottomSheet<VB extends ViewBinding> extends VectorBaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Wrapped context shared by getContext and both attach paths; it stays fixed once
     * initializeComponentContext has set it.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    /**
     * Set before injecting, so a second attach returns early without replacing the controller or
     * color provider.
     */
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // Not attached yet: keep the platform behaviour unless the fix is disabled
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    public final void initializeComponentContext() {
        // Only the first call creates the wrapper and reads the fix flag; later calls leave both
        // unchanged.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Injection comes after the wrapper exists; both steps return early on repeat, so the
        // Activity overload doing the same again changes nothing.
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated for the sheet receive a context wrapper bound to this fragment's
        // component rather than the plain inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component is cast to the injector type and then to FragmentCImpl to reach the
        // singleton component; any other component type fails with ClassCastException.
        DisplayReadReceiptsBottomSheet_GeneratedInjector injector = (DisplayReadReceiptsBottomSheet_GeneratedInjector) generatedComponent();
        DisplayReadReceiptsBottomSheet sheet = (DisplayReadReceiptsBottomSheet) this;
        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl =
                ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
        // The date formatter and session are obtained through the singleton component's accessor
        // methods, and the avatar renderer through its provider.
        sheet.epoxyController = new DisplayReadReceiptsController(
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$mvectorDateFormatter(singletonCImpl),
                DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl._$$Nest$msession(singletonCImpl),
                (AvatarRenderer) singletonCImpl.avatarRendererProvider.get());
        // The color provider is taken from the same singleton component as the controller's
        // dependencies.
        sheet.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is wrapped so this fragment's component can supply view models,
        // with the inherited one as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // The lock is entered only while no manager exists, and the inner check keeps it to a
        // single instance under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // If a wrapper already exists, this attach must target the same activity; otherwise
        // checkState throws IllegalStateException with this message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
