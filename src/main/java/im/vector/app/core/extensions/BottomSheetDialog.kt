package im.vector.app.core.extensions

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** Sets [view] as the sheet's content and opens the sheet fully, skipping the half-open state. */
fun BottomSheetDialog.setExpandedContentView(view: View) {
    setContentView(view)
    behavior.state = BottomSheetBehavior.STATE_EXPANDED
    behavior.skipCollapsed = true
}
