/*
 * Builds a single-choice dialog with one row per AvatarShape entry. Each row shows the shape's
 * title, with a preview avatar drawn in that shape beside it. The row of the stored shape starts
 * checked. Tapping a row saves that shape to vectorPreferences and closes the dialog, while Cancel
 * changes nothing. Both lateinit fields must be set before onCreateDialog runs.
 */
package im.vector.app.core.ui.colorpicker

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.features.home.avatar.DefaultAvatarFactory
import im.vector.app.features.settings.AvatarShape
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import org.gallarel.android.sdk.api.util.MatrixItem

/**
 * Lets the user pick the outline the avatars are drawn in, each shown as a letter avatar of that
 * shape; the pick is kept in the preferences at once.
 */
class AvatarShapePickerDialogFragment : Hilt_AvatarShapePickerDialogFragment() {

    /**
     * Read in onCreateDialog for the checked row and written when a row is tapped; reading it
     * before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var vectorPreferences: VectorPreferences
    /**
     * Builds each row's preview drawable from a user item made of the title, the theme colour and
     * the shape.
     */
    lateinit var defaultAvatarFactory: DefaultAvatarFactory

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val shapes = AvatarShape.entries
        // Converts dp to pixels, truncating: at density 2.75, 40 dp becomes 110 px.
        val previewSize = (PREVIEW_SIZE_DP * context.resources.displayMetrics.density).toInt()
        val color = ThemeUtils.getColor(context, R.attr.vctr_content_secondary)
        // The framework single-choice row is a checkable TextView, which is why getView can cast
        // it and add a drawable to it.
        val adapter = object : ArrayAdapter<AvatarShape>(context, android.R.layout.select_dialog_singlechoice, shapes) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // The row may be a recycled view, so the text, drawable and padding are set again
                // on every call.
                val row = super.getView(position, convertView, parent) as TextView
                val title = context.getString(shapes[position].titleRes)
                row.text = title
                val preview = defaultAvatarFactory.create(MatrixItem.UserItem(title), color, shapes[position])
                // setCompoundDrawablesRelative draws with the drawable's own bounds, so the bounds
                // must be set first or the preview has no size.
                preview.setBounds(0, 0, previewSize, previewSize)
                row.setCompoundDrawablesRelative(preview, null, null, null)
                // Half the preview size, so an 80 px preview gets a 40 px gap before the text.
                row.compoundDrawablePadding = previewSize / 2
                return row
            }
        }
        // If the stored shape is not among the entries, indexOf gives -1 and no row is checked.
        return MaterialAlertDialogBuilder(context)
                .setTitle(R.string.avatar_shape_title)
                .setSingleChoiceItems(adapter, shapes.indexOf(vectorPreferences.getAvatarShape())) { dialog, which ->
                    vectorPreferences.setAvatarShape(shapes[which])
                    // The choice is already saved when the dialog closes; there is no confirm
                    // button.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.action_cancel, null)
                .create()
    }

    private companion object {
        /** The side of each shape's preview. */
        const val PREVIEW_SIZE_DP = 40
    }
}
