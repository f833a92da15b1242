package im.vector.app.core.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import javax.inject.Provider

/**
 * Builds the app's plain (non-Mavericks) view models through the providers the activity
 * component holds for them, by class.
 */
class VectorViewModelFactory(
        private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = creators[modelClass]
                ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
                ?: throw IllegalArgumentException("Unknown view model class $modelClass")
        @Suppress("UNCHECKED_CAST")
        return creator.get() as T
    }

    /** This factory for the view models it knows, [fallback] for the others (the activity's own). */
    fun orElse(fallback: ViewModelProvider.Factory) = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                if (creators.keys.any { modelClass.isAssignableFrom(it) }) this@VectorViewModelFactory.create(modelClass) else fallback.create(modelClass, extras)
    }
}
