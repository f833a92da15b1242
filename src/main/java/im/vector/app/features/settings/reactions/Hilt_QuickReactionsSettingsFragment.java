/*
 * Base class for the quick reactions settings fragment that supplies its dependencies when it is
 * attached. Both `onAttach` overloads first build a wrapped component context, then call `inject`
 * once. `inject` fills the controller, data sources and image pack provider from the singleton
 * component that `generatedComponent` reaches. The component manager is created lazily under a
 * lock. `getContext`, `onGetLayoutInflater` and the default ViewModel factory all hand out the
 * wrapped context or factory rather than the plain ones.
 */
package im.vector.app.features.settings.reactions;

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
import im.vector.app.EmojiCompatFontProvider;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.imagepack.ImagePackProvider;
import im.vector.app.features.reactions.data.EmojiDataSource;
import im.vector.app.features.reactions.data.QuickReactionsDataSource;

public abstract class Hilt_QuickReactionsSettingsFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    /**
     * Volatile, so the unlocked first check in `generatedComponent` sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read once with the wrapper. It decides whether `getContext` may return the wrapper after the
     * fragment is detached.
     */
    public boolean disableGetContextFix;

    /**
     * Set to true on the first `inject`, so later attach calls do not replace the injected fields.
     */
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    /**
     * Casts the component to the fragment component implementation to reach its singleton
     * component. It builds a new QuickReactionsController from the string provider, session holder
     * and font provider, and takes the other three fields from singleton providers.
     */
    public final void inject() {
        if (!this.injected) {
            // The flag is set before any work is done, so a call made during injection returns at
            // once.
            this.injected = true;
            QuickReactionsSettingsFragment_GeneratedInjector injector = (QuickReactionsSettingsFragment_GeneratedInjector) generatedComponent();
            QuickReactionsSettingsFragment fragment = (QuickReactionsSettingsFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl =
                    ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            fragment.controller = new QuickReactionsController(singletonCImpl.stringProvider(),
                    (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get(),
                    (EmojiCompatFontProvider) singletonCImpl.emojiCompatFontProvider.get());
            fragment.quickReactionsDataSource = (QuickReactionsDataSource) singletonCImpl.quickReactionsDataSourceProvider.get();
            fragment.emojiDataSource = (EmojiDataSource) singletonCImpl.emojiDataSourceProvider.get();
            fragment.imagePackProvider = (ImagePackProvider) singletonCImpl.imagePackProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only the first caller builds the FragmentComponentManager, and
        // later calls skip the lock.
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
        // On the first attach the wrapper is null, so the check passes. A re-attach to a different
        // activity fails `checkState` with an IllegalStateException.
        boolean sameActivity = true;
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // The wrapper must exist before `inject`, matching the order in the Context overload.
        initializeComponentContext$184();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext$184();
        inject();
    }

    public final void initializeComponentContext$184() {
        // Built once from the host context. Later calls reuse it, which is why the Activity
        // overload checks that the activity did not change.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Once the fragment has no host context, this returns null unless the fix flag is
        // disabled. With the flag disabled, the existing wrapper is returned.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext$184();
        return this.componentContext;
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Clones the inflater over a wrapped context, so views inflated by this fragment see the
        // component context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory, so ViewModels created for this fragment go through
        // DefaultViewModelFactories.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
