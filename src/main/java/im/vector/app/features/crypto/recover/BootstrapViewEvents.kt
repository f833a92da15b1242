/*
 * One-off events: close the sheet with its outcome, or show an error message modally.
 */
package im.vector.app.features.crypto.recover

import im.vector.app.core.platform.VectorViewEvents

sealed class BootstrapViewEvents : VectorViewEvents {
    data class Dismiss(val success: Boolean) : BootstrapViewEvents()
    data class ModalError(val error: String) : BootstrapViewEvents()
}
