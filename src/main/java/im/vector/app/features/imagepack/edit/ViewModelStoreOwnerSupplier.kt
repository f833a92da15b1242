/*
 * Adapts an owner-producing lambda into a function class, calling the producer again on each
 * invoke.
 */
package im.vector.app.features.imagepack.edit

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerSupplier(
        private val ownerProducer: () -> ViewModelStoreOwner,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer()
}
