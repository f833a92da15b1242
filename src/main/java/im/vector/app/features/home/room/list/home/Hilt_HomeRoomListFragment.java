/*
 * Base fragment for the home room list that wires Hilt injection into the fragment lifecycle. On
 * attach it wraps the host context once, then fills the subclass's fields from the fragment
 * component, guarded so this happens a single time. getContext, the layout inflater and the
 * default ViewModel factory are all routed through Hilt's wrappers. The component manager is
 * created lazily under a lock and shared by later calls.
 */
package im.vector.app.features.home.room.list.home;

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
import im.vector.app.core.platform.VectorBaseFragment;
import im.vector.app.features.home.AvatarRenderer;
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider;
import im.vector.app.features.home.room.list.home.header.HomeRoomsHeadersController;
import im.vector.app.features.pgp.PgpDecryptor;
import im.vector.app.features.pgp.PgpKeyStore;
import im.vector.app.features.translation.MessageTranslationStore;

public abstract class Hilt_HomeRoomListFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
    public ViewComponentManager.FragmentContextWrapper componentContext;
    public volatile FragmentComponentManager componentManager;
    public boolean disableGetContextFix;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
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
     * Builds the wrapper only on first call; the fix flag is read at the same moment so getContext
     * behaves the same for the fragment's lifetime.
     */
    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before the work so a second attach or a nested call does not inject twice.
     */
    public final void inject() {
        if (!injected) {
            injected = true;
            // The component cast relies on this fragment being a HomeRoomListFragment; the
            // subclass cast on the next line fails otherwise.
            HomeRoomListFragment_GeneratedInjector injector = (HomeRoomListFragment_GeneratedInjector) generatedComponent();
            HomeRoomListFragment fragment = (HomeRoomListFragment) this;
            DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentComponent = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
            DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl singletonComponent = fragmentComponent.singletonCImpl;
            fragment.userPreferencesProvider = singletonComponent.userPreferencesProvider();
            // The headers and rooms controllers are built new for this fragment, while the
            // decryptor, translation store, key store and colour provider come from the singleton
            // component's providers.
            fragment.headersController = new HomeRoomsHeadersController(singletonComponent.stringProvider(),
                    (AvatarRenderer) singletonComponent.avatarRendererProvider.get(), singletonComponent.resources());
            fragment.roomsController = new HomeFilteredRoomsController(fragmentComponent.roomSummaryItemFactory(),
                    singletonComponent.fontScalePreferencesImpl(), new RoomSummaryRoomListDiffCallback());
            fragment.pgpDecryptor = (PgpDecryptor) singletonComponent.pgpDecryptorProvider.get();
            fragment.messageTranslationStore = (MessageTranslationStore) singletonComponent.messageTranslationStoreProvider.get();
            fragment.pgpKeyStore = (PgpKeyStore) singletonComponent.pgpKeyStoreProvider.get();
            fragment.matrixItemColorProvider = (MatrixItemColorProvider) singletonComponent.matrixItemColorProvider.get();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning with a Hilt context wrapper lets views inflated through this inflater reach the
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Once the fragment is detached the base context is null; unless the fix is disabled this
        // returns null rather than the cached wrapper, so code cannot keep using a stale context.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so ViewModels created for this fragment can receive injected
        // dependencies.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentContext = componentContext;
        // A cached wrapper tied to another activity means the fragment was reattached elsewhere,
        // which this check refuses.
        Preconditions.checkState(currentContext == null || FragmentComponentManager.findActivity(currentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Shares the same idempotent steps as the Activity overload, so calling both is harmless.
        initializeComponentContext();
        inject();
    }
}
