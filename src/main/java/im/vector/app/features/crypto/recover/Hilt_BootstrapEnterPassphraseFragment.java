/*
 * Gives a passphrase-entry fragment its place in the Hilt fragment component and supplies its
 * vectorLocale field from the singleton component. Attaching builds a context wrapper once, then
 * inject() looks up the component, which is created lazily behind a lock, and assigns the field
 * exactly once per instance. The same wrapper backs getContext and the layout inflater, and the
 * component's view-model factory wraps the default one. Because vectorLocale is set during
 * onAttach, it is available only after the fragment has been attached.
 */
package im.vector.app.features.crypto.recover;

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
import im.vector.app.core.platform.VectorBaseFragment;

public abstract class Hilt_BootstrapEnterPassphraseFragment<VB extends ViewBinding> extends VectorBaseFragment<VB> implements GeneratedComponentManager {
   public ViewComponentManager.FragmentContextWrapper componentContext;
   public final Object componentManagerLock = new Object();
   /**
    * Read without a lock first; volatile ensures that a manager published inside the synchronized
    * block is seen whole by other threads.
    */
   public volatile FragmentComponentManager componentManager;
   public boolean disableGetContextFix;
   /**
    * Guards inject() so the field assignment happens once, even though both onAttach overloads
    * call it.
    */
   public boolean injected;

   @Override
   public final Object generatedComponent() {
      if (this.componentManager == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManager == null) {
               this.componentManager = new FragmentComponentManager(this);
            }
         }
      }

      // Delegates to the manager, which builds the fragment component for this fragment.
      return this.componentManager.generatedComponent();
   }

   @Override
   public final Context getContext() {
      // Detached fragments report no context unless the get-context fix is disabled
      if (super.getContext() == null && !this.disableGetContextFix) {
         return null;
      }
      this.initializeComponentContext();
      return this.componentContext;
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   /**
    * Only the first call creates the wrapper and samples the flag; later calls return without
    * doing anything.
    */
   public final void initializeComponentContext() {
      if (this.componentContext == null) {
         this.componentContext = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   @Override
   public final void onAttach(Context context) {
      super.onAttach(context);
      // Ensures the wrapper exists before injection, so that generatedComponent can resolve
      // against the attached host.
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
      // Inflated views get this fragment's wrapped context instead of the plain activity context.
      return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
   }

   @Override
   public final void onAttach(Activity activity) {
      super.onAttach(activity);
      ViewComponentManager.FragmentContextWrapper contextWrapper = this.componentContext;
      // Allows the first attach, or a reattach to the same activity, and throws
      // IllegalStateException when the stored wrapper belongs to another activity.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         // This cast requires the fragment component to implement the injector; a mismatch throws
         // ClassCastException during attach.
         BootstrapEnterPassphraseFragment_GeneratedInjector injector = (BootstrapEnterPassphraseFragment_GeneratedInjector)this.generatedComponent();
         BootstrapEnterPassphraseFragment fragment = (BootstrapEnterPassphraseFragment)this;
         DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl fragmentCImpl = (DaggerVectorApplication_HiltComponents_SingletonC$FragmentCImpl)injector;
         // vectorLocale is supplied by the singleton component's provider, so every fragment built
         // from that singleton component gets the same source.
         fragment.vectorLocale = fragmentCImpl.singletonCImpl.vectorLocaleProvider();
      }
   }
}
