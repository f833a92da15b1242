package im.vector.app.features.home.room.detail.composer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

/**
 * Provides [CreationExtras], falling back to the owner's defaults or [CreationExtras.Empty]
 * @param ownerDelegate explicitly set owner
 * @param extrasProducer [CreationExtras] producer, null for default
 */
private class CreationExtrasProvider(
        private val extrasProducer: (() -> CreationExtras?)?,
        private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer result wins; a missing producer or a null result falls back to the
        // owner's default extras, or to Empty when the owner has none.
        return extrasProducer?.invoke() ?: when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
