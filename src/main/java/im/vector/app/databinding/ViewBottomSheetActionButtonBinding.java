/*
 * Binds the bottom sheet action button layout by inflating it into a required parent and binding
 * that parent, which must be a BottomSheetActionButton. bind looks up the icons, titles and
 * clickable zone by id in a fixed order and throws naming the first missing one. A returned
 * binding therefore has every field set.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.BottomSheetActionButton;

public final class ViewBottomSheetActionButtonBinding implements ViewBinding {
  /**
   * The parent passed to inflate or the view passed to bind; the binding's root is created
   * elsewhere, not by this layout.
   */
  @NonNull
  public final BottomSheetActionButton rootView;

  @NonNull
  public final ImageView bottomSheetActionBeta;

  /**
   * Typed as ConstraintLayout, so the lookup fails with ClassCastException if the view with this
   * id is a different layout class.
   */
  @NonNull
  public final ConstraintLayout bottomSheetActionClickableZone;

  @NonNull
  public final ImageView bottomSheetActionIcon;

  @NonNull
  public final ImageView bottomSheetActionLeftIcon;

  @NonNull
  public final TextView bottomSheetActionSubTitle;

  @NonNull
  public final TextView bottomSheetActionTitle;

  /**
   * Stores the references without checks; only bind verifies that each one was found.
   */
  public ViewBottomSheetActionButtonBinding(@NonNull BottomSheetActionButton rootView,
      @NonNull ImageView bottomSheetActionBeta,
      @NonNull ConstraintLayout bottomSheetActionClickableZone,
      @NonNull ImageView bottomSheetActionIcon, @NonNull ImageView bottomSheetActionLeftIcon,
      @NonNull TextView bottomSheetActionSubTitle, @NonNull TextView bottomSheetActionTitle) {
    this.rootView = rootView;
    this.bottomSheetActionBeta = bottomSheetActionBeta;
    this.bottomSheetActionClickableZone = bottomSheetActionClickableZone;
    this.bottomSheetActionIcon = bottomSheetActionIcon;
    this.bottomSheetActionLeftIcon = bottomSheetActionLeftIcon;
    this.bottomSheetActionSubTitle = bottomSheetActionSubTitle;
    this.bottomSheetActionTitle = bottomSheetActionTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomSheetActionButtonBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime. The content needs a parent to attach to, and
    // bind needs it as root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null parent and no attach flag attaches the content to parent; the
    // return value is not needed, because bind uses parent.
    inflater.inflate(R.layout.view_bottom_sheet_action_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewBottomSheetActionButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first missing id ends the lookups. For example, if bottomSheetActionBeta is found but
    // bottomSheetActionClickableZone is absent, id is R.id.bottomSheetActionClickableZone at the
    // break.
    missingId: {
      id = R.id.bottomSheetActionBeta;
      ImageView bottomSheetActionBeta = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetActionBeta == null) {
        break missingId;
      }

      id = R.id.bottomSheetActionClickableZone;
      ConstraintLayout bottomSheetActionClickableZone = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetActionClickableZone == null) {
        break missingId;
      }

      id = R.id.bottomSheetActionIcon;
      ImageView bottomSheetActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetActionIcon == null) {
        break missingId;
      }

      id = R.id.bottomSheetActionLeftIcon;
      ImageView bottomSheetActionLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetActionLeftIcon == null) {
        break missingId;
      }

      id = R.id.bottomSheetActionSubTitle;
      TextView bottomSheetActionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetActionSubTitle == null) {
        break missingId;
      }

      id = R.id.bottomSheetActionTitle;
      TextView bottomSheetActionTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetActionTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a BottomSheetActionButton; another type throws
      // ClassCastException after all lookups succeed.
      return new ViewBottomSheetActionButtonBinding((BottomSheetActionButton) rootView, bottomSheetActionBeta, bottomSheetActionClickableZone, bottomSheetActionIcon, bottomSheetActionLeftIcon, bottomSheetActionSubTitle, bottomSheetActionTitle);
    }
    // Reached only through a break; the exception message carries the resource name of the failing
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
