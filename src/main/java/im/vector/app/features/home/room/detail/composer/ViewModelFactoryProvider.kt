/*
 * Supplies a ViewModelProvider.Factory on demand: the resolved owner's default factory when it
 * exposes one, otherwise the fragment's default factory.
 */
package im.vector.app.features.home.room.detail.composer

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Provides the owner's default factory, falling back to the fragment's one
 */
private class ViewModelFactoryProvider(
        private val fragment: Fragment,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The safe cast gives null for an owner without defaults, which makes the fragment's
        // factory the fallback.
        return (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
    }
}
