/*
 * Gives typed access to the views of the image pack editing screen under a CoordinatorLayout root:
 * a name input and its text input layout, an avatar container, avatar image and avatar delete
 * image, an export overlay and export progress text, an images list and a read-only notice. Both
 * inflate methods create the tree and hand its root to bind, which is also the entry point for a
 * tree inflated elsewhere. bind resolves all nine views and either returns a complete binding or
 * throws, naming the first view it could not find.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import im.vector.app.core.ui.views.RoundedCornerImageView;

public final class FragmentImagePackEditBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final FrameLayout imagePackAvatarContainer;
    public final ImageView imagePackAvatarDelete;
    public final RoundedCornerImageView imagePackAvatarImage;
    public final FrameLayout imagePackExportOverlay;
    public final TextView imagePackExportProgress;
    public final EpoxyRecyclerView imagePackImagesRecycler;
    public final TextInputEditText imagePackNameInput;
    public final TextInputLayout imagePackNameTil;
    public final TextView imagePackReadOnlyNotice;

    /**
     * Stores the references without checking them; bind calls it only after every lookup returned
     * a view, so other callers have to supply non-null views themselves.
     */
    public FragmentImagePackEditBinding(CoordinatorLayout rootView, FrameLayout imagePackAvatarContainer, ImageView imagePackAvatarDelete, RoundedCornerImageView imagePackAvatarImage, FrameLayout imagePackExportOverlay, TextView imagePackExportProgress, EpoxyRecyclerView imagePackImagesRecycler, TextInputEditText imagePackNameInput, TextInputLayout imagePackNameTil, TextView imagePackReadOnlyNotice) {
        this.rootView = rootView;
        this.imagePackAvatarContainer = imagePackAvatarContainer;
        this.imagePackAvatarDelete = imagePackAvatarDelete;
        this.imagePackAvatarImage = imagePackAvatarImage;
        this.imagePackExportOverlay = imagePackExportOverlay;
        this.imagePackExportProgress = imagePackExportProgress;
        this.imagePackImagesRecycler = imagePackImagesRecycler;
        this.imagePackNameInput = imagePackNameInput;
        this.imagePackNameTil = imagePackNameTil;
        this.imagePackReadOnlyNotice = imagePackReadOnlyNotice;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static FragmentImagePackEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePackEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false because attached inflation would return the parent instead of
    // the inflated root. The parent only supplies the root's layout params, and attaching by hand
    // below keeps the inflated root as the view passed to bind.
    View root = inflater.inflate(R.layout.fragment_image_pack_edit, parent, false);
    // With attachToParent true the parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePackEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup leaves this block with id still holding the ID just searched, so one exit
    // path reports the error and the later views are not looked up.
    missingId: {
      id = R.id.imagePackAvatarContainer;
      FrameLayout imagePackAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (imagePackAvatarContainer == null) {
        break missingId;
      }

      id = R.id.imagePackAvatarDelete;
      ImageView imagePackAvatarDelete = ViewBindings.findChildViewById(rootView, id);
      // For example, if the avatar container is found but not the delete image, the block is left
      // here with id equal to R.id.imagePackAvatarDelete, and the exception names that ID.
      if (imagePackAvatarDelete == null) {
        break missingId;
      }

      id = R.id.imagePackAvatarImage;
      RoundedCornerImageView imagePackAvatarImage = ViewBindings.findChildViewById(rootView, id);
      if (imagePackAvatarImage == null) {
        break missingId;
      }

      id = R.id.imagePackExportOverlay;
      FrameLayout imagePackExportOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePackExportOverlay == null) {
        break missingId;
      }

      id = R.id.imagePackExportProgress;
      TextView imagePackExportProgress = ViewBindings.findChildViewById(rootView, id);
      if (imagePackExportProgress == null) {
        break missingId;
      }

      id = R.id.imagePackImagesRecycler;
      EpoxyRecyclerView imagePackImagesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imagePackImagesRecycler == null) {
        break missingId;
      }

      id = R.id.imagePackNameInput;
      TextInputEditText imagePackNameInput = ViewBindings.findChildViewById(rootView, id);
      if (imagePackNameInput == null) {
        break missingId;
      }

      id = R.id.imagePackNameTil;
      TextInputLayout imagePackNameTil = ViewBindings.findChildViewById(rootView, id);
      if (imagePackNameTil == null) {
        break missingId;
      }

      id = R.id.imagePackReadOnlyNotice;
      TextView imagePackReadOnlyNotice = ViewBindings.findChildViewById(rootView, id);
      if (imagePackReadOnlyNotice == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast comes last, so a root that is
      // not a CoordinatorLayout fails with ClassCastException only after every view is found.
      return new FragmentImagePackEditBinding((CoordinatorLayout) rootView, imagePackAvatarContainer, imagePackAvatarDelete, imagePackAvatarImage, imagePackExportOverlay, imagePackExportProgress, imagePackImagesRecycler, imagePackNameInput, imagePackNameTil, imagePackReadOnlyNotice);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
