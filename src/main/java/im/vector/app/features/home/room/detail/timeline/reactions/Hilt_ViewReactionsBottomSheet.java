/*
 * Connects the reactions bottom sheet to Hilt dependency injection. On attach, a wrapped fragment
 * context is built once, and then the subclass's epoxyController is filled with a
 * ViewReactionsEpoxyController assembled from singleton-scoped providers. The component manager is
 * created lazily under a lock and reused after that. getContext returns the wrapped context, and
 * the layout inflater and default ViewModel factory are both routed through the fragment's
 * component. The injected flag limits injection to once per instance, so a second attach does not
 * rebuild the controller.
 */
package im.vector.app.features.home.room.detail.timeline.reactions;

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
import im.vector.app.EmojiSpanify;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment;

public abstract class Hilt_ViewReactionsBottomSheet<VB extends ViewBinding> extends VectorBaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Wrapper handed out by getContext; initializeComponentContext creates it on first use and
     * then keeps it for the life of the instance.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public final Object componentManagerLock = new Object();
    /**
     * Volatile so the double-checked lock in generatedComponent never hands another thread a
     * half-published manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read from the base context when the wrapper is first built; when true, getContext skips the
     * null return and hands back the wrapper.
     */
    public boolean disableGetContextFix;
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
        // Only the first call builds anything, so getContext and both onAttach overloads share one
        // wrapper.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is set up before injection; both calls return early once done, so the
        // Activity overload repeating them adds nothing.
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper tied to this fragment, so views inflated in the
        // sheet resolve through the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void inject() {
        // Guards against a second injection when both onAttach overloads run.
        if (this.injected) {
            return;
        }
        this.injected = true;
        // The component object is cast to the injector interface and then to the concrete
        // FragmentCImpl to reach its singletonCImpl; a component of any other type fails with
        // ClassCastException.
        ViewReactionsBottomSheet_GeneratedInjector injector = (ViewReactionsBottomSheet_GeneratedInjector) generatedComponent();
        ViewReactionsBottomSheet sheet = (ViewReactionsBottomSheet) this;
        DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl =
                ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
        // Because injection runs once, each sheet gets exactly one controller, built from the
        // string provider plus the emoji and session-holder singletons.
        sheet.epoxyController = new ViewReactionsEpoxyController(singletonCImpl.stringProvider(),
                (EmojiSpanify) singletonCImpl.emojiCompatWrapperProvider.get(),
                (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get());
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models can be built from this fragment's component,
        // with the inherited factory as the fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the unlocked read skips the lock once the manager exists, and
        // the second check inside stops two threads from creating two managers.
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
        // A repeat attach must come from the activity the existing wrapper was built on; otherwise
        // checkState throws IllegalStateException with this message.
        Preconditions.checkState(fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
