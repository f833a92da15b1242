/*
 * Hilt base for the security and privacy settings fragment: it builds the fragment's component on
 * demand, wraps its context, and fills its dependencies. On attach the context wrapper is created
 * first and then inject runs, which asks generatedComponent for the component and so creates the
 * component manager. The wrapper is then what getContext and inflated views see, and the default
 * view model factory is routed through Hilt. Both onAttach overloads run the same two steps, and
 * the Activity one also checks that a repeat attach is to the same activity.
 */
package im.vector.app.features.settings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl;
import im.vector.app.DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl;
import im.vector.app.core.di.ActiveSessionHolder;
import im.vector.app.core.resources.BuildMeta;
import im.vector.app.features.pgp.PgpKeyStore;
import im.vector.app.features.pgp.PgpServiceManager;
import im.vector.app.features.redaction.preservation.RedactionPreservationSettings;

/**
 * Hilt base for VectorSettingsSecurityPrivacyFragment. Every dependency listed in inject() is assigned on
 * the first attach and not replaced on later ones.
 */
public abstract class Hilt_VectorSettingsSecurityPrivacyFragment extends VectorSettingsBaseFragment implements GeneratedComponentManager {
    /**
     * Set once by initializeComponentContext and returned by getContext from then on.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Read when the wrapper is created; decides whether getContext may return a wrapper after
     * detach.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    /**
     * Guards inject so the fields are filled at most once per instance.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field and the lock ensure only one
        // ViewComponentManager is created, even under concurrent calls.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Delegates to the manager, which builds the component itself from this fragment.
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null after detach unless the fix is disabled. In that case the stale wrapper
        // from the earlier attach is handed out.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models that need injection are built by Hilt, with the
        // fragment's own factory as fallback.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        // Created once. The check in onAttach(Activity) depends on this wrapper never being
        // rebuilt for another activity.
        if (this.componentContext == null) {
            // Built from the host's context at the time of the first call, which is during the
            // first attach.
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            // The fragment component reaches the singleton component, which supplies all seven
            // fields below.
            VectorSettingsSecurityPrivacyFragment_GeneratedInjector injector = (VectorSettingsSecurityPrivacyFragment_GeneratedInjector) generatedComponent();
            VectorSettingsSecurityPrivacyFragment fragment = (VectorSettingsSecurityPrivacyFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = ((DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector).singletonCImpl;
            fragment.vectorPreferences = (VectorPreferences) singletonCImpl.vectorPreferencesProvider.get();
            fragment.activeSessionHolder = (ActiveSessionHolder) singletonCImpl.activeSessionHolderProvider.get();
            fragment.buildMeta = (BuildMeta) singletonCImpl.providesBuildMetaProvider.get();
            fragment.pgpKeyStore = (PgpKeyStore) singletonCImpl.pgpKeyStoreProvider.get();
            fragment.pgpServiceManager = (PgpServiceManager) singletonCImpl.pgpServiceManagerProvider.get();
            fragment.redactionSettings = (RedactionPreservationSettings) singletonCImpl.redactionPreservationSettingsProvider.get();
            fragment.mediaPreviewConfigDataSource = (MediaPreviewConfigDataSource) singletonCImpl.mediaPreviewConfigDataSourceProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // The framework attach runs first so super.getContext() is available for the wrapper.
        super.onAttach(context);
        // Wrap the context before injecting, matching the order in onAttach(Activity).
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflated views see the component-aware wrapper instead of the plain inflater context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        // Android calls this overload in addition to onAttach(Context), so both run the same two
        // idempotent steps.
        super.onAttach(activity);
        Context context = this.componentContext;
        // Passes on the first attach because no wrapper exists yet; later attaches must come from
        // the activity the wrapper was built for.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
