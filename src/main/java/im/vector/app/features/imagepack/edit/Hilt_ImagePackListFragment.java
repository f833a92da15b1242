/*
 * Fills the image pack list fragment's fields through Hilt, along the same path as the edit
 * fragment. The component manager is created lazily under a lock. Each onAttach overload calls
 * super, wraps the base context once and runs injection a single time. Contexts and inflaters
 * returned afterwards are bound to this fragment so its views and view models reach the same
 * component. A later attach to a different Activity fails the state check.
 */
package im.vector.app.features.imagepack.edit;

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
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.imagepack.telegram.TelegramBotApi;
import im.vector.app.features.settings.VectorPreferences;

public abstract class Hilt_ImagePackListFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the unlocked read in generatedComponent never sees a half-built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * When true, getContext keeps returning the wrapper after detach instead of null.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads call inject; this flag makes the second call do nothing.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked: the inner test keeps two threads that both saw null from building two
        // managers.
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
    public final Context getContext() {
        // With the flag false, a detached fragment (null base context) yields null here.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory layered over the default one, so view models can take injected
        // constructor arguments.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Built only once; later base contexts do not replace the first wrapper.
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            // Marked done before any field is assigned; a failure below leaves injection marked
            // done.
            this.injected = true;
            ImagePackListFragment_GeneratedInjector injector = (ImagePackListFragment_GeneratedInjector) generatedComponent();
            ImagePackListFragment fragment = (ImagePackListFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl impl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            fragment.repository = impl.imagePackRepository();
            // The list controller is constructed directly from the string provider and session
            // holder.
            fragment.controller = new ImagePackListController(impl.singletonCImpl.stringProvider(), (ActiveSessionHolder) impl.singletonCImpl.activeSessionHolderProvider.get());
            fragment.archiver = impl.imagePackArchiver();
            fragment.vectorPreferences = (VectorPreferences) impl.singletonCImpl.vectorPreferencesProvider.get();
            fragment.telegramBotApi = (TelegramBotApi) impl.singletonCImpl.telegramBotApiProvider.get();
            // Stores the provider itself, so the fragment can get importer instances when it needs
            // them rather than one fixed at attach.
            fragment.telegramImporter = impl.telegramPackImporterProvider;
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The base context must exist before initializeComponentContext wraps it.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflated views get a context wrapper bound to this fragment instead of the plain
        // inflater context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        // True by default, since with no wrapper yet there is nothing to compare.
        boolean sameActivity = true;
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = this.componentContext;
        // Fails only when a wrapper exists and resolves to an Activity other than the one now
        // passed.
        if (fragmentContextWrapper != null && FragmentComponentManager.findActivity(fragmentContextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
