/*
 * Binds layout composer_layout into one object that can hold either of two root kinds, a
 * ScMessageBubbleWrapView or a PlainTextComposerLayout, each with its own child view classes.
 * Fields whose view class differs between the two are declared as View or Object, and classId
 * records which constructor filled them; getRoot reads it to cast the root back. inflate creates
 * the root detached, optionally attaches it, and calls bind, which looks up eighteen children and
 * uses the ScMessageBubbleWrapView constructor, giving classId 1. The PlainTextComposerLayout
 * constructor, classId 0, is reached only by code that calls it directly.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

import im.vector.app.core.ui.views.GalleryGridLayout;
import im.vector.app.core.ui.views.InlineCodeTextView;
import im.vector.app.core.ui.views.RoundedCornerImageView;
import im.vector.app.core.ui.views.SendStateImageView;
import im.vector.app.core.ui.views.ShieldImageView;
import im.vector.app.features.home.room.detail.composer.ComposerEditText;
import im.vector.app.features.home.room.detail.composer.PlainTextComposerLayout;
import im.vector.app.features.home.room.detail.timeline.view.ScMessageBubbleWrapView;

public final class ComposerLayoutBinding implements ViewBinding {
  // Tells which of the two constructors built this binding
  public final int classId;

  /**
   * Declared as ViewGroup because the two constructors store different root classes; getRoot casts
   * it back according to classId.
   */
  @NonNull
  public final ViewGroup rootView;

  /**
   * Declared as View because bind stores a TextView here while the other constructor stores an
   * ImageButton; callers must cast to the class that matches classId.
   */
  @NonNull
  public final View attachmentButton;

  /**
   * Holds a LinearLayout when built by bind and a ComposerEditText from the other constructor, so
   * it is typed only as View.
   */
  @NonNull
  public final View composerEditText;

  @NonNull
  public final View composerEmojiButton;

  /**
   * Holds a RelativeLayout from bind and an ImageButton from the other constructor.
   */
  @NonNull
  public final View composerMicButton;

  @NonNull
  public final ImageView composerRelatedMessageActionIcon;

  @NonNull
  public final ImageView composerRelatedMessageAvatar;

  @NonNull
  public final TextView composerRelatedMessageContent;

  @NonNull
  public final View composerRelatedMessageFade;

  /**
   * A TextView when built by bind, a GalleryGridLayout from the other constructor.
   */
  @NonNull
  public final View composerRelatedMessageGallery;

  /**
   * A FlexboxLayout when built by bind, a RoundedCornerImageView from the other constructor.
   */
  @NonNull
  public final View composerRelatedMessageImage;

  @NonNull
  public final LinearLayout composerRelatedMessageRichContainer;

  @NonNull
  public final TextView composerRelatedMessageTitle;

  @NonNull
  public final ShieldImageView composerShield;

  @NonNull
  public final View composerTopDivider;

  /**
   * bind stores a SendStateImageView here; the other constructor accepts any View.
   */
  @NonNull
  public final View relatedMessageBackground;

  @NonNull
  public final View relatedMessageBackgroundTopSeparator;

  /**
   * A ConstraintLayout from either constructor, declared Object; its callers cast it.
   */
  @NonNull
  public final Object relatedMessageGroup;

  /**
   * A ProgressBar when built by bind and an ImageButton from the other constructor, so casting it
   * without checking classId can throw ClassCastException.
   */
  @NonNull
  public final View sendButton;

  /**
   * Used by bind. Its parameter order is neither alphabetical nor the field order, and several
   * neighbouring parameters share the TextView or ImageView type, so a reordered call can compile
   * while putting views in the wrong fields.
   */
  public ComposerLayoutBinding(@NonNull ScMessageBubbleWrapView rootView,
      @NonNull LinearLayout composerRelatedMessageRichContainer,
      @NonNull ShieldImageView composerShield, @NonNull TextView composerRelatedMessageTitle,
      @NonNull ImageView composerRelatedMessageActionIcon, @NonNull TextView attachmentButton,
      @NonNull TextView composerEmojiButton, @NonNull RelativeLayout composerMicButton,
      @NonNull ProgressBar sendButton, @NonNull LinearLayout composerEditText,
      @NonNull ImageView composerRelatedMessageAvatar,
      @NonNull TextView composerRelatedMessageContent, @NonNull View composerRelatedMessageFade,
      @NonNull SendStateImageView relatedMessageBackground, @NonNull View composerTopDivider,
      @NonNull FrameLayout relatedMessageBackgroundTopSeparator,
      @NonNull TextView composerRelatedMessageGallery,
      @NonNull FlexboxLayout composerRelatedMessageImage, @NonNull ConstraintLayout relatedMessageGroup) {
    this.classId = 1;
    this.rootView = rootView;
    this.composerRelatedMessageRichContainer = composerRelatedMessageRichContainer;
    this.composerShield = composerShield;
    this.composerRelatedMessageTitle = composerRelatedMessageTitle;
    this.composerRelatedMessageActionIcon = composerRelatedMessageActionIcon;
    this.attachmentButton = attachmentButton;
    this.composerEmojiButton = composerEmojiButton;
    this.composerMicButton = composerMicButton;
    this.sendButton = sendButton;
    this.composerEditText = composerEditText;
    this.composerRelatedMessageAvatar = composerRelatedMessageAvatar;
    this.composerRelatedMessageContent = composerRelatedMessageContent;
    this.composerRelatedMessageFade = composerRelatedMessageFade;
    this.relatedMessageBackground = relatedMessageBackground;
    this.composerTopDivider = composerTopDivider;
    this.relatedMessageBackgroundTopSeparator = relatedMessageBackgroundTopSeparator;
    this.composerRelatedMessageGallery = composerRelatedMessageGallery;
    this.composerRelatedMessageImage = composerRelatedMessageImage;
    this.relatedMessageGroup = relatedMessageGroup;
  }

  /**
   * Takes the PlainTextComposerLayout root; classId 0 is what makes getRoot cast rootView back to
   * PlainTextComposerLayout.
   */
  public ComposerLayoutBinding(@NonNull PlainTextComposerLayout rootView,
      @NonNull ImageButton attachmentButton, @NonNull ComposerEditText composerEditText,
      @NonNull ImageButton composerEmojiButton, @NonNull ImageButton composerMicButton,
      @NonNull ImageView composerRelatedMessageActionIcon,
      @NonNull ImageView composerRelatedMessageAvatar,
      @NonNull ImageButton button,
      @NonNull InlineCodeTextView composerRelatedMessageContent,
      @NonNull View composerRelatedMessageFade,
      @NonNull GalleryGridLayout composerRelatedMessageGallery,
      @NonNull RoundedCornerImageView composerRelatedMessageImage,
      @NonNull LinearLayout composerRelatedMessageRichContainer,
      @NonNull TextView composerRelatedMessageTitle,
      @NonNull ShieldImageView composerShield, @NonNull View composerTopDivider,
      @NonNull View relatedMessageBackground, @NonNull View relatedMessageBackgroundTopSeparator,
      @NonNull ConstraintLayout relatedMessageGroup, @NonNull ImageButton sendButton) {
    this.classId = 0;
    this.rootView = rootView;
    this.attachmentButton = attachmentButton;
    this.composerEditText = composerEditText;
    this.composerEmojiButton = composerEmojiButton;
    this.composerMicButton = composerMicButton;
    this.composerRelatedMessageActionIcon = composerRelatedMessageActionIcon;
    this.composerRelatedMessageAvatar = composerRelatedMessageAvatar;
    this.composerRelatedMessageContent = composerRelatedMessageContent;
    this.composerRelatedMessageFade = composerRelatedMessageFade;
    this.composerRelatedMessageGallery = composerRelatedMessageGallery;
    this.composerRelatedMessageImage = composerRelatedMessageImage;
    this.composerRelatedMessageRichContainer = composerRelatedMessageRichContainer;
    this.composerRelatedMessageTitle = composerRelatedMessageTitle;
    this.composerShield = composerShield;
    this.composerTopDivider = composerTopDivider;
    this.relatedMessageBackground = relatedMessageBackground;
    this.relatedMessageBackgroundTopSeparator = relatedMessageBackgroundTopSeparator;
    this.relatedMessageGroup = relatedMessageGroup;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // classId 0 gives a PlainTextComposerLayout and any other value falls to
    // ScMessageBubbleWrapView, so a binding from bind, with classId 1, returns its
    // ScMessageBubbleWrapView root.
    switch (this.classId) {
      case 0:
        return (PlainTextComposerLayout) rootView;
      default:
        return (ScMessageBubbleWrapView) rootView;
    }
  }

  @NonNull
  public static ComposerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached keeps root equal to the layout root that bind casts; attachToParent true
    // needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.composer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups go in alphabetical id order and break at the first null, with id kept for the
    // message; a layout without composerShield gets through the first twelve lookups and reports
    // composerShield.
    missingId: {
      id = R.id.attachmentButton;
      // The generic lookup casts the result to TextView here; a view under this id that is not a
      // TextView throws ClassCastException instead of the missing-view error.
      TextView attachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButton == null) {
        break missingId;
      }

      id = R.id.composerEditText;
      LinearLayout composerEditText = ViewBindings.findChildViewById(rootView, id);
      if (composerEditText == null) {
        break missingId;
      }

      id = R.id.composerEmojiButton;
      TextView composerEmojiButton = ViewBindings.findChildViewById(rootView, id);
      if (composerEmojiButton == null) {
        break missingId;
      }

      id = R.id.composerMicButton;
      RelativeLayout composerMicButton = ViewBindings.findChildViewById(rootView, id);
      if (composerMicButton == null) {
        break missingId;
      }

      id = R.id.composerRelatedMessageActionIcon;
      ImageView composerRelatedMessageActionIcon = ViewBindings.findChildViewById(rootView, id);
      if (composerRelatedMessageActionIcon == null) {
        break missingId;
      }

      id = R.id.composerRelatedMessageAvatar;
      ImageView composerRelatedMessageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (composerRelatedMessageAvatar == null) {
        break missingId;
      }

      id = R.id.composerRelatedMessageContent;
      TextView composerRelatedMessageContent = ViewBindings.findChildViewById(rootView, id);
      if (composerRelatedMessageContent == null) {
        break missingId;
      }

      id = R.id.composerRelatedMessageFade;
      View composerRelatedMessageFade = ViewBindings.findChildViewById(rootView, id);
      if (composerRelatedMessageFade == null) {
        break missingId;
      }

      id = R.id.composerRelatedMessageGallery;
      TextView composerRelatedMessageGallery = ViewBindings.findChildViewById(rootView, id);
      if (composerRelatedMessageGallery == null) {
        break missingId;
      }

      id = R.id.composerRelatedMessageImage;
      FlexboxLayout composerRelatedMessageImage = ViewBindings.findChildViewById(rootView, id);
      if (composerRelatedMessageImage == null) {
        break missingId;
      }

      id = R.id.composerRelatedMessageRichContainer;
      LinearLayout composerRelatedMessageRichContainer = ViewBindings.findChildViewById(rootView, id);
      if (composerRelatedMessageRichContainer == null) {
        break missingId;
      }

      id = R.id.composerRelatedMessageTitle;
      TextView composerRelatedMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (composerRelatedMessageTitle == null) {
        break missingId;
      }

      id = R.id.composerShield;
      ShieldImageView composerShield = ViewBindings.findChildViewById(rootView, id);
      if (composerShield == null) {
        break missingId;
      }

      id = R.id.composerTopDivider;
      View composerTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (composerTopDivider == null) {
        break missingId;
      }

      id = R.id.relatedMessageBackground;
      SendStateImageView relatedMessageBackground = ViewBindings.findChildViewById(rootView, id);
      if (relatedMessageBackground == null) {
        break missingId;
      }

      id = R.id.relatedMessageBackgroundTopSeparator;
      FrameLayout relatedMessageBackgroundTopSeparator = ViewBindings.findChildViewById(rootView, id);
      if (relatedMessageBackgroundTopSeparator == null) {
        break missingId;
      }

      id = R.id.relatedMessageGroup;
      // Looked up as ConstraintLayout and then stored in the Object-typed field.
      ConstraintLayout relatedMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (relatedMessageGroup == null) {
        break missingId;
      }

      id = R.id.sendButton;
      ProgressBar sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // With the root cast to ScMessageBubbleWrapView, these argument types select the first
      // constructor, so every binding from bind has classId 1; a root of another class fails here
      // with ClassCastException after all eighteen lookups.
      return new ComposerLayoutBinding((ScMessageBubbleWrapView) rootView, composerRelatedMessageRichContainer, composerShield, composerRelatedMessageTitle, composerRelatedMessageActionIcon, attachmentButton, composerEmojiButton, composerMicButton, sendButton, composerEditText, composerRelatedMessageAvatar, composerRelatedMessageContent, composerRelatedMessageFade, relatedMessageBackground, composerTopDivider, relatedMessageBackgroundTopSeparator, composerRelatedMessageGallery, composerRelatedMessageImage, relatedMessageGroup);
    }
    // id still holds the identifier of the failed lookup, which getResourceName turns into the
    // package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
