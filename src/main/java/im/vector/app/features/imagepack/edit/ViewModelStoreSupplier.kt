/*
 * Returns the view model store of the lazily resolved owner, resolving that owner on the first
 * call.
 */
package im.vector.app.features.imagepack.edit

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

internal class ViewModelStoreSupplier(
        private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke() = owner.value.viewModelStore
}
