/*
 * Holds the single button of the red action row, bound by its id. The soft-logout screen uses this
 * row for clearing data.
 */
package im.vector.app.features.signout.soft.epoxy

import android.widget.Button
import im.vector.app.core.epoxy.VectorEpoxyHolder
import im.voyage.app.R

abstract class LoginRedButtonItem {
    class Holder : VectorEpoxyHolder() {
        val button by bind<Button>(R.id.itemLoginRedButton)
    }
}
