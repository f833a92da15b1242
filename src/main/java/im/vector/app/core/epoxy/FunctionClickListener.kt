package im.vector.app.core.epoxy

import android.view.View

/**
 * Adapts a (View) -> Unit function to View.OnClickListener.
 */
class FunctionClickListener(
        val classId: Int,
        val function: (View) -> Unit,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Every variant forwards the clicked view to the function
        function.invoke(view)
    }
}
