/*
 * Supplies the creation extras used when building a view model. It tries the explicit producer
 * first, then the owner's default extras, and finally falls back to an empty set.
 */
package im.vector.app.features.imagepack.edit

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

internal class CreationExtrasSupplier(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The lazy owner is only resolved when there is no producer or the producer returns null.
        return extrasProducer?.invoke() ?: owner.value.let { owner ->
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
