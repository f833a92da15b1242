/*
 * Prepares the join-replacement-room bottom sheet when it attaches. The host context is wrapped
 * once in a FragmentContextWrapper, and inject then fills errorFormatter from the singleton
 * component's defaultErrorFormatter. The same wrapper backs getContext, while each layout inflater
 * and the default ViewModel factory get wrapped versions of their own.
 */
package im.vector.app.features.home.room.detail;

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
import im.vector.app.core.platform.VectorBaseBottomSheetDialogFragment;

public abstract class Hilt_JoinReplacementRoomBottomSheet<VB extends ViewBinding> extends VectorBaseBottomSheetDialogFragment<VB> implements GeneratedComponentManager {
    /**
     * Created lazily by initializeComponentContext from the host context and kept across later
     * calls.
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * False until the wrapper is made; while false, a sheet without a host context gets null from
     * getContext.
     */
    public boolean disableGetContextFix;
    /**
     * Lock that guards only the first creation of componentManager.
     */
    public final Object componentManagerLock = new Object();
    public volatile FragmentComponentManager componentManager;
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock and once inside it, so concurrent first calls still build
        // a single manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                            componentManager = new FragmentComponentManager(this);
                        }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !disableGetContextFix) {
                    return null;
                }
        // Reached without a host context only when disableGetContextFix is true.
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Protected and not final, unlike the other methods here, so a subclass may override it. The
     * injected flag is set before the casts, so a second call returns at once.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
                    JoinReplacementRoomBottomSheet_GeneratedInjector injector = (JoinReplacementRoomBottomSheet_GeneratedInjector) generatedComponent();
                    JoinReplacementRoomBottomSheet joinReplacementRoomBottomSheet = (JoinReplacementRoomBottomSheet)this;
                    DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl) injector;
                    // errorFormatter is the only field filled here.
                    joinReplacementRoomBottomSheet.errorFormatter = fragmentCImpl.singletonCImpl.defaultErrorFormatter();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper _contextWrapper = componentContext;
        // Passes when no wrapper exists yet or when the wrapper's activity is the one now
        // attaching; otherwise checkState fails with the message below.
        boolean mustBeOnce = _contextWrapper == null || FragmentComponentManager.findActivity(_contextWrapper) == activity;
        Preconditions.checkState(mustBeOnce, "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context wrapped around the inflater and this sheet.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The fragment factory is built with the superclass default factory as its delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
     }
}
