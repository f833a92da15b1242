package im.vector.app;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;
import androidx.lifecycle.ViewModel;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Implements the view-model factories entry point. The app declares no Hilt view models, so both
 * maps are empty.
 */
public final class DaggerVectorApplication_HiltComponents_SingletonC$ViewModelCImpl implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  @Override
  public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
    return Collections.emptyMap();
  }

  @Override
  public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
    return Collections.emptyMap();
  }
}
