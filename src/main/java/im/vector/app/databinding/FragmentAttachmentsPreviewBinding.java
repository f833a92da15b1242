/*
 * Gives typed access to the attachment-preview screen's views. An instance comes from one of the
 * two inflate overloads or from bind, when a caller already has an inflated root. Both inflate
 * overloads end in bind, which looks up all fourteen child views by id and hands them, with the
 * root, to the constructor. The object only holds references, so its fields are valid for as long
 * as that view tree is. getRoot returns the view a fragment should return or attach.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.vector.app.features.attachments.preview.PinchFriendlyRecyclerView;

public final class FragmentAttachmentsPreviewBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts whatever view it receives to ConstraintLayout, so a root of any
   * other type fails with ClassCastException before any field is set.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView attachmentPreviewerBackdrop;

  @NonNull
  public final View attachmentPreviewerBackdropScrim;

  /**
   * Typed as the custom PinchFriendlyRecyclerView, so the view with this id in the layout must be
   * that class or a subclass, or bind fails at the assignment.
   */
  @NonNull
  public final PinchFriendlyRecyclerView attachmentPreviewerBigList;

  @NonNull
  public final LinearLayout attachmentPreviewerBottomContainer;

  @NonNull
  public final EditText attachmentPreviewerCaption;

  @NonNull
  public final LinearLayout attachmentPreviewerCaptionBar;

  @NonNull
  public final RecyclerView attachmentPreviewerMiniatureList;

  @NonNull
  public final FloatingActionButton attachmentPreviewerSendButton;

  @NonNull
  public final CheckBox attachmentPreviewerSendImageOriginalSize;

  @NonNull
  public final MaterialToolbar attachmentPreviewerToolbar;

  @NonNull
  public final LinearLayout attachmentPreviewerVideoControls;

  @NonNull
  public final SeekBar attachmentPreviewerVideoSeekBar;

  @NonNull
  public final TextView attachmentPreviewerVideoTime;

  public FragmentAttachmentsPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView attachmentPreviewerBackdrop,
      @NonNull View attachmentPreviewerBackdropScrim,
      @NonNull PinchFriendlyRecyclerView attachmentPreviewerBigList,
      @NonNull LinearLayout attachmentPreviewerBottomContainer,
      @NonNull EditText attachmentPreviewerCaption,
      @NonNull LinearLayout attachmentPreviewerCaptionBar,
      @NonNull RecyclerView attachmentPreviewerMiniatureList,
      @NonNull FloatingActionButton attachmentPreviewerSendButton,
      @NonNull CheckBox attachmentPreviewerSendImageOriginalSize,
      @NonNull MaterialToolbar attachmentPreviewerToolbar,
      @NonNull LinearLayout attachmentPreviewerVideoControls,
      @NonNull SeekBar attachmentPreviewerVideoSeekBar, @NonNull TextView attachmentPreviewerVideoTime) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.attachmentPreviewerBackdrop = attachmentPreviewerBackdrop;
    this.attachmentPreviewerBackdropScrim = attachmentPreviewerBackdropScrim;
    this.attachmentPreviewerBigList = attachmentPreviewerBigList;
    this.attachmentPreviewerBottomContainer = attachmentPreviewerBottomContainer;
    this.attachmentPreviewerCaption = attachmentPreviewerCaption;
    this.attachmentPreviewerCaptionBar = attachmentPreviewerCaptionBar;
    this.attachmentPreviewerMiniatureList = attachmentPreviewerMiniatureList;
    this.attachmentPreviewerSendButton = attachmentPreviewerSendButton;
    this.attachmentPreviewerSendImageOriginalSize = attachmentPreviewerSendImageOriginalSize;
    this.attachmentPreviewerToolbar = attachmentPreviewerToolbar;
    this.attachmentPreviewerVideoControls = attachmentPreviewerVideoControls;
    this.attachmentPreviewerVideoSeekBar = attachmentPreviewerVideoSeekBar;
    this.attachmentPreviewerVideoTime = attachmentPreviewerVideoTime;
  }

  /**
   * Hands back the ConstraintLayout stored at construction, typed as View as the ViewBinding
   * interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach. The root therefore gets no layout params from a
   * container, and the caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentAttachmentsPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttachmentsPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passes attachToRoot false so the inflater uses parent only to build layout params and
    // returns the layout's own root rather than parent. Attaching is done as a separate step
    // below.
    View root = inflater.inflate(R.layout.fragment_attachments_preview, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    // The one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so a failed lookup throws while the view is already
    // a child of parent.
    return bind(root);
  }

  /**
   * Accepts any view whose root is a ConstraintLayout holding all fourteen ids, for example one a
   * fragment inflated on its own, and builds the binding around it.
   */
  @NonNull
  public static FragmentAttachmentsPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id into id before searching. When a check breaks out of this labeled
    // block, id therefore holds exactly the first view that was not found, and every later lookup
    // is skipped.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view that has this id but another class throws ClassCastException here
      // instead of taking the missing-id path.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerBackdrop;
      ImageView attachmentPreviewerBackdrop = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerBackdrop == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerBackdropScrim;
      View attachmentPreviewerBackdropScrim = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerBackdropScrim == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerBigList;
      PinchFriendlyRecyclerView attachmentPreviewerBigList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerBigList == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerBottomContainer;
      LinearLayout attachmentPreviewerBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerBottomContainer == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerCaption;
      EditText attachmentPreviewerCaption = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerCaption == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerCaptionBar;
      LinearLayout attachmentPreviewerCaptionBar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerCaptionBar == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerMiniatureList;
      RecyclerView attachmentPreviewerMiniatureList = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerMiniatureList == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerSendButton;
      FloatingActionButton attachmentPreviewerSendButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerSendButton == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerSendImageOriginalSize;
      CheckBox attachmentPreviewerSendImageOriginalSize = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerSendImageOriginalSize == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerToolbar;
      MaterialToolbar attachmentPreviewerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerToolbar == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerVideoControls;
      LinearLayout attachmentPreviewerVideoControls = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerVideoControls == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerVideoSeekBar;
      SeekBar attachmentPreviewerVideoSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerVideoSeekBar == null) {
        break missingId;
      }

      id = R.id.attachmentPreviewerVideoTime;
      TextView attachmentPreviewerVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPreviewerVideoTime == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast of rootView is what enforces
      // the ConstraintLayout root type.
      return new FragmentAttachmentsPreviewBinding((ConstraintLayout) rootView, appBarLayout, attachmentPreviewerBackdrop, attachmentPreviewerBackdropScrim, attachmentPreviewerBigList, attachmentPreviewerBottomContainer, attachmentPreviewerCaption, attachmentPreviewerCaptionBar, attachmentPreviewerMiniatureList, attachmentPreviewerSendButton, attachmentPreviewerSendImageOriginalSize, attachmentPreviewerToolbar, attachmentPreviewerVideoControls, attachmentPreviewerVideoSeekBar, attachmentPreviewerVideoTime);
    }
    // Runs only after a break. It turns the numeric id into its resource name, of the form
    // package:id/entryName, so the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned. Any missing view ends the call with this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
