/*
 * Supplies the ViewModelStore of a lazily resolved owner, which is not resolved until the first
 * call.
 */
package im.vector.app.features.home.room.detail.composer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

/**
 * Provides viewModelStore
 * @param ownerDelegate explicitly set owner
 */
private class ViewModelStoreProvider(
        private val ownerDelegate: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
