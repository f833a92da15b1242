/*
 * Builds and immediately shows a modal dialog with a progress bar, a line of text and a Cancel
 * button that runs the caller's callback. The constructor inflates the layout, keeps the bar and
 * text in fields, and shows the dialog. Callers then drive it with update and close it with
 * dismiss.
 */
package im.vector.app.features.imagepack.edit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import im.voyage.app.R;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class ImagePackProgressDialog {

    public final AlertDialog dialog;
    public final ProgressBar progressBar;
    public final TextView textView;

    /**
     * titleRes is the title string resource; onCancel runs from the Cancel button. Throws if the layout
     * lacks either child view.
     */
    public ImagePackProgressDialog(Context context, int titleRes, Function0<Unit> onCancel) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_image_pack_progress, null, false);
        // missingId follows the id being looked up, so the error names whichever view is missing.
        int missingId = R.id.imagePackProgressBar;
        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.imagePackProgressBar);
        if (progressBar != null) {
            missingId = R.id.imagePackProgressText;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.imagePackProgressText);
            if (textView != null) {
                LinearLayout layout = (LinearLayout) view;
                // update reads the bar and the text back from these fields.
                this.progressBar = progressBar;
                this.textView = textView;
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(context, 0);
                materialAlertDialogBuilder.setTitle(titleRes);
                materialAlertDialogBuilder.setView(layout);
                materialAlertDialogBuilder.setNegativeButton(R.string.action_cancel, new DialogActionClickListener(onCancel));
                // Back presses and taps outside do not dismiss it, so the Cancel button is the
                // only built-in way out.
                materialAlertDialogBuilder.setCancelable(false);
                this.dialog = materialAlertDialogBuilder.show();
                // Placeholder text shown until the first update call.
                textView.setText("…");
                return;
            }
        }
        // Reached when either lookup returned null; missingId holds whichever id was being looked
        // up at that point.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public final void dismiss() {
        try {
            this.dialog.dismiss();
        } catch (Throwable th) {
            // The throwable is wrapped in a failure value that is then dropped, so dismiss never
            // throws.
            ResultKt.createFailure(th);
        }
    }

    public final void update(int progress, int total, String text) {
        textView.setText(text);
        // A total of zero or less switches the bar to indeterminate mode and leaves its previous
        // max and progress as they were.
        if (total <= 0) {
            progressBar.setIndeterminate(true);
            return;
        }
        progressBar.setIndeterminate(false);
        progressBar.setMax(total);
        // Clamps progress into 0..total: with total 10, a progress of 12 shows 10 and -3 shows 0.
        progressBar.setProgress(RangesKt.coerceIn(progress, 0, total));
    }
}
