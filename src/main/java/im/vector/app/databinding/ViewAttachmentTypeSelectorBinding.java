/*
 * Binds the attachment type selector layout. inflate builds the tree, and bind looks up each
 * button and the divider by id, throwing on the first missing one, before calling the constructor
 * that takes views. Every field is declared as Object, so callers must cast a field to its view
 * type before use; getRoot does this for the root. A second constructor fills the same fields from
 * dependency providers and factories. What a field holds therefore depends on which constructor
 * built the instance.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dagger.internal.DelegateFactory;

import javax.inject.Provider;

import org.gallarel.android.sdk.internal.crypto.ObjectSigner_Factory;
import org.gallarel.android.sdk.internal.session.media.DefaultGetPreviewUrlTask_Factory;
import org.gallarel.android.sdk.internal.session.room.peeking.PeekRoomSearchTask_Factory;
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore_Factory;

public final class ViewAttachmentTypeSelectorBinding implements ViewBinding {
  /**
   * Declared as Object: the view constructor stores a ConstraintLayout here and the other
   * constructor a Provider, so a cast is needed before use.
   */
  @NonNull
  public final Object rootView;

  /**
   * Holds an ImageButton or a Provider, depending on the constructor. The other button fields
   * follow the same rule, while attachmentTopDivider holds a plain View in the view case.
   */
  @NonNull
  public final Object attachmentCameraButton;

  @NonNull
  public final Object attachmentCloseButton;

  @NonNull
  public final Object attachmentFileButton;

  @NonNull
  public final Object attachmentGalleryButton;

  @NonNull
  public final Object attachmentLocalStickersButton;

  @NonNull
  public final Object attachmentLocationButton;

  @NonNull
  public final Object attachmentPollButton;

  @NonNull
  public final Object attachmentStickersButton;

  @NonNull
  public final Object attachmentTopDivider;

  @NonNull
  public final Object attachmentVoiceFileButton;

  /**
   * Called by bind. Arguments arrive in lookup order, with attachmentTopDivider before
   * attachmentVoiceFileButton.
   */
  public ViewAttachmentTypeSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton attachmentCameraButton, @NonNull ImageButton attachmentCloseButton,
      @NonNull ImageButton attachmentFileButton, @NonNull ImageButton attachmentGalleryButton,
      @NonNull ImageButton attachmentLocalStickersButton,
      @NonNull ImageButton attachmentLocationButton, @NonNull ImageButton attachmentPollButton,
      @NonNull ImageButton attachmentStickersButton, @NonNull View attachmentTopDivider,
      @NonNull ImageButton attachmentVoiceFileButton) {
    this.rootView = rootView;
    this.attachmentCameraButton = attachmentCameraButton;
    this.attachmentCloseButton = attachmentCloseButton;
    this.attachmentFileButton = attachmentFileButton;
    this.attachmentGalleryButton = attachmentGalleryButton;
    this.attachmentLocalStickersButton = attachmentLocalStickersButton;
    this.attachmentLocationButton = attachmentLocationButton;
    this.attachmentPollButton = attachmentPollButton;
    this.attachmentStickersButton = attachmentStickersButton;
    this.attachmentTopDivider = attachmentTopDivider;
    this.attachmentVoiceFileButton = attachmentVoiceFileButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The cast needs rootView to be a ConstraintLayout. The view constructor guarantees that; the
    // provider constructor does not.
    return (ConstraintLayout) rootView;
  }

  // Stores dependency providers in the same fields instead of views.
  public ViewAttachmentTypeSelectorBinding(Provider rootView, Provider attachmentCameraButton,
      Provider attachmentCloseButton, Provider attachmentFileButton,
      PeekRoomSearchTask_Factory attachmentGalleryButton,
      DefaultGetPreviewUrlTask_Factory attachmentLocalStickersButton,
      SyncTokenStore_Factory attachmentLocationButton, ObjectSigner_Factory attachmentPollButton,
      DelegateFactory attachmentStickersButton, Provider attachmentVoiceFileButton,
      Provider attachmentTopDivider) {
    // Nothing is checked or wrapped: each argument is kept as is in the Object field of the same
    // name. attachmentVoiceFileButton is taken before attachmentTopDivider here, the reverse of
    // the view constructor.
    this.rootView = rootView;
    this.attachmentCameraButton = attachmentCameraButton;
    this.attachmentCloseButton = attachmentCloseButton;
    this.attachmentFileButton = attachmentFileButton;
    this.attachmentGalleryButton = attachmentGalleryButton;
    this.attachmentLocalStickersButton = attachmentLocalStickersButton;
    this.attachmentLocationButton = attachmentLocationButton;
    this.attachmentPollButton = attachmentPollButton;
    this.attachmentStickersButton = attachmentStickersButton;
    this.attachmentVoiceFileButton = attachmentVoiceFileButton;
    this.attachmentTopDivider = attachmentTopDivider;
  }

  @NonNull
  public static ViewAttachmentTypeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout attributes have no parent to build params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttachmentTypeSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attachToParent set to true requires a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.view_attachment_type_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttachmentTypeSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id set to the missing view's id. For example, if
    // attachmentFileButton is absent, the buttons after it are never looked up, and the error
    // names attachmentFileButton.
    missingId: {
      id = R.id.attachmentCameraButton;
      ImageButton attachmentCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCameraButton == null) {
        break missingId;
      }

      id = R.id.attachmentCloseButton;
      ImageButton attachmentCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentCloseButton == null) {
        break missingId;
      }

      id = R.id.attachmentFileButton;
      ImageButton attachmentFileButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentFileButton == null) {
        break missingId;
      }

      id = R.id.attachmentGalleryButton;
      ImageButton attachmentGalleryButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentGalleryButton == null) {
        break missingId;
      }

      id = R.id.attachmentLocalStickersButton;
      ImageButton attachmentLocalStickersButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLocalStickersButton == null) {
        break missingId;
      }

      id = R.id.attachmentLocationButton;
      ImageButton attachmentLocationButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLocationButton == null) {
        break missingId;
      }

      id = R.id.attachmentPollButton;
      ImageButton attachmentPollButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPollButton == null) {
        break missingId;
      }

      id = R.id.attachmentStickersButton;
      ImageButton attachmentStickersButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentStickersButton == null) {
        break missingId;
      }

      // The divider is looked up as a plain View, so any view class with this id passes; the
      // buttons must each be an ImageButton.
      id = R.id.attachmentTopDivider;
      View attachmentTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (attachmentTopDivider == null) {
        break missingId;
      }

      id = R.id.attachmentVoiceFileButton;
      ImageButton attachmentVoiceFileButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentVoiceFileButton == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout before it reaches the constructor, so a different
      // root type throws ClassCastException here.
      return new ViewAttachmentTypeSelectorBinding((ConstraintLayout) rootView, attachmentCameraButton, attachmentCloseButton, attachmentFileButton, attachmentGalleryButton, attachmentLocalStickersButton, attachmentLocationButton, attachmentPollButton, attachmentStickersButton, attachmentTopDivider, attachmentVoiceFileButton);
    }
    // Reached only through a break; getResourceName gives the readable name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
