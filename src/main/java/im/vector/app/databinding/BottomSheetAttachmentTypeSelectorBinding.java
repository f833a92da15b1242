/*
 * Binds the bottom sheet used to pick an attachment type. The root is a NestedScrollView with
 * action buttons for camera, file, gallery, local stickers, location, poll, stickers and voice
 * file, plus a text formatting switch. The inflate overloads inflate detached against an optional
 * parent, attach on request, and call bind. bind looks up every child by ID in a fixed order and
 * casts the root only at the end. The first absent child ends it with a NullPointerException
 * naming that ID.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.BottomSheetActionButton;

public final class BottomSheetAttachmentTypeSelectorBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BottomSheetActionButton camera;

  @NonNull
  public final BottomSheetActionButton file;

  @NonNull
  public final BottomSheetActionButton gallery;

  @NonNull
  public final BottomSheetActionButton localStickers;

  @NonNull
  public final BottomSheetActionButton location;

  @NonNull
  public final BottomSheetActionButton poll;

  @NonNull
  public final BottomSheetActionButton stickers;

  @NonNull
  public final SwitchCompat textFormatting;

  @NonNull
  public final BottomSheetActionButton voiceFile;

  public BottomSheetAttachmentTypeSelectorBinding(@NonNull NestedScrollView rootView,
      @NonNull BottomSheetActionButton camera, @NonNull BottomSheetActionButton file,
      @NonNull BottomSheetActionButton gallery,
      @NonNull BottomSheetActionButton localStickers, @NonNull BottomSheetActionButton location,
      @NonNull BottomSheetActionButton poll, @NonNull BottomSheetActionButton stickers,
      @NonNull SwitchCompat textFormatting, @NonNull BottomSheetActionButton voiceFile) {
    this.rootView = rootView;
    this.camera = camera;
    this.file = file;
    this.gallery = gallery;
    this.localStickers = localStickers;
    this.location = location;
    this.poll = poll;
    this.stickers = stickers;
    this.textFormatting = textFormatting;
    this.voiceFile = voiceFile;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAttachmentTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAttachmentTypeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is returned unattached; a non-null parent only provides layout params for it.
    View root = inflater.inflate(R.layout.bottom_sheet_attachment_type_selector, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAttachmentTypeSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The lookup order decides which ID is reported when several are missing; if poll and
      // voiceFile are both absent, the message names poll.
      id = R.id.camera;
      // The generic lookup infers BottomSheetActionButton from the variable type, so a view of
      // another class under this ID throws ClassCastException at this assignment, not the
      // missing-ID error.
      BottomSheetActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.file;
      BottomSheetActionButton file = ViewBindings.findChildViewById(rootView, id);
      if (file == null) {
        break missingId;
      }

      id = R.id.gallery;
      BottomSheetActionButton gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.localStickers;
      BottomSheetActionButton localStickers = ViewBindings.findChildViewById(rootView, id);
      if (localStickers == null) {
        break missingId;
      }

      id = R.id.location;
      BottomSheetActionButton location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.poll;
      BottomSheetActionButton poll = ViewBindings.findChildViewById(rootView, id);
      if (poll == null) {
        break missingId;
      }

      id = R.id.stickers;
      BottomSheetActionButton stickers = ViewBindings.findChildViewById(rootView, id);
      if (stickers == null) {
        break missingId;
      }

      id = R.id.textFormatting;
      // This is the only child that is not a BottomSheetActionButton; it must be a SwitchCompat,
      // or the assignment throws ClassCastException.
      SwitchCompat textFormatting = ViewBindings.findChildViewById(rootView, id);
      if (textFormatting == null) {
        break missingId;
      }

      id = R.id.voiceFile;
      BottomSheetActionButton voiceFile = ViewBindings.findChildViewById(rootView, id);
      if (voiceFile == null) {
        break missingId;
      }

      // The NestedScrollView cast runs only after all lookups succeed, so a root of the wrong type
      // fails here with ClassCastException.
      return new BottomSheetAttachmentTypeSelectorBinding((NestedScrollView) rootView, camera, file, gallery, localStickers, location, poll, stickers, textFormatting, voiceFile);
    }
    // Reached only through a break, with id set to the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
