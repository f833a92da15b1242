/*
 * Wraps a fixed fragment as a function that returns it on every call.
 */
package im.vector.app.features.imagepack.edit

import androidx.fragment.app.Fragment

internal class FragmentSupplier(
        private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment = fragment
}
