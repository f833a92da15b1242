/*
 * Connects the general settings fragment to Hilt and fills its dependencies once it is attached.
 * Attaching wraps the host context, and inject pulls each field from the fragment component or
 * from the singleton component it holds. The fragment component is built lazily and only once, the
 * wrapper and injection are each guarded by a null check or a flag, and getContext and
 * onGetLayoutInflater expose the wrapper so later lookups and inflated views reach the component.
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
import im.vector.app.core.glide.MediaCache;
import im.vector.app.core.profile.TimezoneFormatter;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.imagepack.EmoteShortcodeProcessor;
import im.vector.app.features.imagepack.ImagePackProvider;
import im.vector.app.features.redaction.preservation.PreservedMediaStore;
import im.vector.app.features.redaction.preservation.RedactionCacheCleaner;
import im.vector.app.features.settings.admin.ServerAdminStatusDataSource;

public abstract class Hilt_VectorSettingsGeneralFragment extends VectorSettingsBaseFragment implements GeneratedComponentManager {
    /**
     * Created on the first attach and reused afterwards; getContext returns this rather than the
     * raw host context.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    /**
     * Read once, when the wrapper is made, and decides whether getContext may still return the
     * wrapper after detach.
     */
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    /**
     * Lazily builds the component manager with double-checked locking over componentManagerLock
     * and the volatile field.
     */
    @Override
    public final Object generatedComponent() {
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
        // With the flag still false, a missing host context means null is returned and no wrapper
        // is built from a null base.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Only evaluated alongside wrapper creation, so it reflects the context seen at first
            // attach.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Sets the flag before any lookup, so repeated attaches do not inject twice. The component is
     * cast to the fragment component implementation, then the fields are filled in order.
     */
    public final void inject() {
        if (!this.injected) {
            this.injected = true;
            VectorSettingsGeneralFragment_GeneratedInjector vectorSettingsGeneralFragment_GeneratedInjector = (VectorSettingsGeneralFragment_GeneratedInjector) generatedComponent();
            VectorSettingsGeneralFragment vectorSettingsGeneralFragment = (VectorSettingsGeneralFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) vectorSettingsGeneralFragment_GeneratedInjector;
            // Supplied by the fragment-level component rather than the singleton one.
            vectorSettingsGeneralFragment.galleryOrCameraDialogHelperFactory = fragmentCImpl.galleryOrCameraDialogHelperFactory();
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl = fragmentCImpl.singletonCImpl;
            // These lookups go through the shared singleton component's providers.
            vectorSettingsGeneralFragment.preservedMediaStore = (PreservedMediaStore) singletonCImpl.preservedMediaStoreProvider.get();
            vectorSettingsGeneralFragment.redactionCacheCleaner = (RedactionCacheCleaner) singletonCImpl.redactionCacheCleanerProvider.get();
            // A fresh MediaCache is built on each injection from the application context, reached
            // through the activity component.
            vectorSettingsGeneralFragment.mediaCache = new MediaCache(fragmentCImpl.activityCImpl.singletonCImpl.context());
            vectorSettingsGeneralFragment.authenticationService = singletonCImpl.authenticationService();
            vectorSettingsGeneralFragment.timezoneFormatter = (TimezoneFormatter) singletonCImpl.timezoneFormatterProvider.get();
            vectorSettingsGeneralFragment.serverAdminStatusDataSource = (ServerAdminStatusDataSource) singletonCImpl.serverAdminStatusDataSourceProvider.get();
            // Also new per injection, wrapping the singleton image pack provider.
            vectorSettingsGeneralFragment.emoteShortcodeProcessor = new EmoteShortcodeProcessor((ImagePackProvider) singletonCImpl.imagePackProvider.get());
            vectorSettingsGeneralFragment.matrixItemColorProvider = (MatrixItemColorProvider) singletonCImpl.matrixItemColorProvider.get();
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super first, so the base context is available to initializeComponentContext.
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapper gives inflated views access to this fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        Context context = this.componentContext;
        // Rejects a reattach to a different activity than the existing wrapper's, failing with the
        // given message.
        Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
