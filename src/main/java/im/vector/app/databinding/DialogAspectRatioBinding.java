/*
 * Wraps the aspect-ratio dialog layout: a RadioGroup of presets, a custom-option radio button,
 * width and height text inputs and an error text. The one-argument inflate delegates to the
 * three-argument one, which creates the view and passes it to bind. bind resolves all five
 * children by id. Every binding therefore passes through bind, and it is either built holding all
 * five views or not built at all.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

public final class DialogAspectRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton aspectRatioCustomOption;

  @NonNull
  public final TextView aspectRatioError;

  @NonNull
  public final EditText aspectRatioHeight;

  @NonNull
  public final RadioGroup aspectRatioPresets;

  @NonNull
  public final EditText aspectRatioWidth;

  private DialogAspectRatioBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton aspectRatioCustomOption, @NonNull TextView aspectRatioError,
      @NonNull EditText aspectRatioHeight, @NonNull RadioGroup aspectRatioPresets,
      @NonNull EditText aspectRatioWidth) {
    this.rootView = rootView;
    this.aspectRatioCustomOption = aspectRatioCustomOption;
    this.aspectRatioError = aspectRatioError;
    this.aspectRatioHeight = aspectRatioHeight;
    this.aspectRatioPresets = aspectRatioPresets;
    this.aspectRatioWidth = aspectRatioWidth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToParent false means the returned root has no container and no layout
   * parameters taken from one; the caller decides where it goes.
   */
  @NonNull
  public static DialogAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is always called with false, and attachment is done afterwards with addView. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_aspect_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAspectRatioBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order: custom option, error, height, presets, width. If a layout lacked
    // both the height and width inputs, the break would happen at aspectRatioHeight. id would stay
    // on that view, and only its name would appear in the exception.
    missingId: {
      id = R.id.aspectRatioCustomOption;
      RadioButton aspectRatioCustomOption = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioCustomOption == null) {
        break missingId;
      }

      id = R.id.aspectRatioError;
      TextView aspectRatioError = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioError == null) {
        break missingId;
      }

      id = R.id.aspectRatioHeight;
      EditText aspectRatioHeight = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioHeight == null) {
        break missingId;
      }

      id = R.id.aspectRatioPresets;
      RadioGroup aspectRatioPresets = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioPresets == null) {
        break missingId;
      }

      id = R.id.aspectRatioWidth;
      EditText aspectRatioWidth = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioWidth == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Given any other root, bind
      // fails here with a ClassCastException even after all five children were found.
      return new DialogAspectRatioBinding((LinearLayout) rootView, aspectRatioCustomOption,
          aspectRatioError, aspectRatioHeight, aspectRatioPresets, aspectRatioWidth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
