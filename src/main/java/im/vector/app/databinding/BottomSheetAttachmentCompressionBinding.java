/*
 * Binds the attachment compression sheet: a source label, a quality slider with its value text,
 * width and height fields with an image between them, and reset and done buttons, all held as
 * fields next to the root LinearLayout. The inflate calls produce the view tree and pass its root
 * to bind, which finds each child by id in declaration order and builds the binding only when all
 * eight are present.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

/**
 * Implementation of ViewBinding.
 */
@SuppressWarnings({
    "all",
    "unchecked"
})
public final class BottomSheetAttachmentCompressionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView compressionSourceLabel;

  @NonNull
  public final SeekBar compressionQualitySeekBar;

  @NonNull
  public final TextView compressionQualityValue;

  @NonNull
  public final EditText compressionWidth;

  @NonNull
  public final ImageView compressionLinkToggle;

  @NonNull
  public final EditText compressionHeight;

  @NonNull
  public final Button compressionReset;

  @NonNull
  public final Button compressionDone;

  // Public: views can also be passed in directly, which skips every check bind makes.
  public BottomSheetAttachmentCompressionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView compressionSourceLabel,
      @NonNull SeekBar compressionQualitySeekBar,
      @NonNull TextView compressionQualityValue,
      @NonNull EditText compressionWidth,
      @NonNull ImageView compressionLinkToggle,
      @NonNull EditText compressionHeight,
      @NonNull Button compressionReset,
      @NonNull Button compressionDone) {
    this.rootView = rootView;
    this.compressionSourceLabel = compressionSourceLabel;
    this.compressionQualitySeekBar = compressionQualitySeekBar;
    this.compressionQualityValue = compressionQualityValue;
    this.compressionWidth = compressionWidth;
    this.compressionLinkToggle = compressionLinkToggle;
    this.compressionHeight = compressionHeight;
    this.compressionReset = compressionReset;
    this.compressionDone = compressionDone;
  }

  // Returns the root typed as LinearLayout, which still meets the ViewBinding contract because an
  // override may narrow the View return type.
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAttachmentCompressionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAttachmentCompressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the root gets the parent's layout parameters
    // here and is attached only by addView just below.
    View root = inflater.inflate(R.layout.bottom_sheet_attachment_compression, parent, false);
    if (attachToParent) {
      // Needs parent to be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAttachmentCompressionBinding bind(@NonNull View rootView) {
    int id;
    // The first id that finds no view breaks out of this block and is the one reported: with both
    // compressionWidth and compressionHeight absent, the message names compressionWidth because it
    // is checked first.
    missingId: {
      id = R.id.compressionSourceLabel;
      TextView compressionSourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (compressionSourceLabel == null) {
        break missingId;
      }

      id = R.id.compressionQualitySeekBar;
      SeekBar compressionQualitySeekBar = ViewBindings.findChildViewById(rootView, id);
      if (compressionQualitySeekBar == null) {
        break missingId;
      }

      id = R.id.compressionQualityValue;
      TextView compressionQualityValue = ViewBindings.findChildViewById(rootView, id);
      if (compressionQualityValue == null) {
        break missingId;
      }

      id = R.id.compressionWidth;
      EditText compressionWidth = ViewBindings.findChildViewById(rootView, id);
      if (compressionWidth == null) {
        break missingId;
      }

      id = R.id.compressionLinkToggle;
      ImageView compressionLinkToggle = ViewBindings.findChildViewById(rootView, id);
      if (compressionLinkToggle == null) {
        break missingId;
      }

      id = R.id.compressionHeight;
      EditText compressionHeight = ViewBindings.findChildViewById(rootView, id);
      if (compressionHeight == null) {
        break missingId;
      }

      id = R.id.compressionReset;
      Button compressionReset = ViewBindings.findChildViewById(rootView, id);
      if (compressionReset == null) {
        break missingId;
      }

      id = R.id.compressionDone;
      Button compressionDone = ViewBindings.findChildViewById(rootView, id);
      if (compressionDone == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast to LinearLayout throws
      // ClassCastException if the layout's root is some other view type.
      return new BottomSheetAttachmentCompressionBinding((LinearLayout) rootView, compressionSourceLabel, compressionQualitySeekBar, compressionQualityValue, compressionWidth, compressionLinkToggle, compressionHeight, compressionReset, compressionDone);
    }
    // getResourceName gives the full resource name with package, type and entry, so the message
    // points at the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
