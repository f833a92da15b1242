package im.vector.app.core.dialogs

import android.app.Activity
import android.widget.CheckBox
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.databinding.DialogBaseEditTextBinding
import im.voyage.app.R

/**
 * The confirmation dialogs of the member actions (R8 merged them into this class): a title, a
 * message and a confirm button, with an optional reason field ([askForReason]) and an optional
 * "also remove their messages" box ([askForSoftRedact]).
 */
object ExportKeysDialog {

    /** Confirms with the typed reason and whether the box was ticked. */
    fun show(
            activity: Activity,
            askForReason: Boolean,
            @StringRes titleRes: Int,
            @StringRes confirmationRes: Int,
            @StringRes positiveRes: Int,
            @StringRes reasonHintRes: Int,
            askForSoftRedact: Boolean,
            onConfirm: (String, Boolean) -> Unit
    ) {
        val views = DialogBaseEditTextBinding.bind(activity.layoutInflater.inflate(R.layout.dialog_base_edit_text, null))
        views.editText.isVisible = askForReason
        if (reasonHintRes != 0) views.editText.setHint(reasonHintRes)
        val redactBox = CheckBox(activity).apply {
            setText(R.string.room_participants_remove_messages)
            isVisible = askForSoftRedact
        }
        views.rootView.addView(redactBox)
        MaterialAlertDialogBuilder(activity)
                .setTitle(titleRes)
                .setMessage(confirmationRes)
                .setView(views.rootView)
                .setPositiveButton(positiveRes) { _, _ -> onConfirm(views.editText.text.toString(), redactBox.isChecked) }
                .setNegativeButton(R.string.action_cancel, null)
                .show()
    }

    /** Confirms with the typed reason (empty when none is asked for). */
    fun show(
            activity: Activity,
            askForReason: Boolean,
            @StringRes titleRes: Int,
            @StringRes confirmationRes: Int,
            @StringRes positiveRes: Int,
            @StringRes reasonHintRes: Int,
            onConfirm: (String) -> Unit
    ) = show(activity, askForReason, titleRes, confirmationRes, positiveRes, reasonHintRes, false) { reason, _ -> onConfirm(reason) }
}
