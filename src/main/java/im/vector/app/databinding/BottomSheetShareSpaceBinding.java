/*
 * Builds a typed handle over the share-space sheet. inflate creates the layout and hands it to
 * bind, which finds the share button, link text and title by id and stores them alongside the
 * root. The root field is private and is reached only through getRoot. bind can also wrap a view
 * tree inflated elsewhere, as long as that tree holds all three ids.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import im.voyage.app.R;

public final class BottomSheetShareSpaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button shareSpaceButton;

  @NonNull
  public final TextView shareSpaceLink;

  @NonNull
  public final TextView shareSpaceTitle;

  private BottomSheetShareSpaceBinding(@NonNull LinearLayout rootView, @NonNull Button shareSpaceButton,
      @NonNull TextView shareSpaceLink, @NonNull TextView shareSpaceTitle) {
    this.rootView = rootView;
    this.shareSpaceButton = shareSpaceButton;
    this.shareSpaceLink = shareSpaceLink;
    this.shareSpaceTitle = shareSpaceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetShareSpaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated unattached, and parent only supplies its layout parameters. It
    // is added to parent by hand only when attachToParent is true, and that path needs a non-null
    // parent or addView throws.
    View root = inflater.inflate(R.layout.bottom_sheet_share_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetShareSpaceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup, so after a break it names the first missing view.
    // Lookups run in field order, so only one missing view is ever reported, even when several are
    // absent.
    missingId: {
      id = R.id.shareSpaceButton;
      Button shareSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (shareSpaceButton == null) {
        break missingId;
      }

      id = R.id.shareSpaceLink;
      TextView shareSpaceLink = ViewBindings.findChildViewById(rootView, id);
      if (shareSpaceLink == null) {
        break missingId;
      }

      id = R.id.shareSpaceTitle;
      TextView shareSpaceTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareSpaceTitle == null) {
        break missingId;
      }

      return new BottomSheetShareSpaceBinding((LinearLayout) rootView, shareSpaceButton, shareSpaceLink, shareSpaceTitle);
    }
    // getResourceName turns the numeric id into its full package, type and entry name for the
    // message. If no resource has that id, the platform throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
