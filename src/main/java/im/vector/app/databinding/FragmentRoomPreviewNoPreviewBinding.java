/*
 * Ties the views of the fragment_room_preview_no_preview layout to typed final fields, so callers
 * can reach each child without their own findViewById calls. A caller starts with one of the
 * inflate overloads, which inflate the layout and hand its root to bind. bind can also be called
 * directly on a root that was inflated elsewhere. bind looks up fourteen children by id in a fixed
 * alphabetical order, and the first one that is absent stops the lookup and raises a
 * NullPointerException naming that id. Once built, the binding only holds references, and getRoot
 * returns the CoordinatorLayout that encloses them all.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;

import im.vector.app.core.platform.ButtonStateView;

/**
 * Implementing ViewBinding lets generic code take this object by that interface and ask it only
 * for its root.
 */
public final class FragmentRoomPreviewNoPreviewBinding implements ViewBinding {
  /**
   * bind casts the view it is given to CoordinatorLayout only after all child lookups succeed, so
   * a root of another type fails late with ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView roomPreviewNoPreviewAvatar;

  @NonNull
  public final MaterialButton roomPreviewNoPreviewCancelKnock;

  @NonNull
  public final TextView roomPreviewNoPreviewError;

  /**
   * This field and roomPreviewNoPreviewRequestToJoin are typed as the app's ButtonStateView, so
   * their ids must resolve to that class or a subclass, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ButtonStateView roomPreviewNoPreviewJoin;

  @NonNull
  public final EditText roomPreviewNoPreviewKnockMessage;

  @NonNull
  public final TextView roomPreviewNoPreviewLabel;

  @NonNull
  public final TextView roomPreviewNoPreviewName;

  @NonNull
  public final ButtonStateView roomPreviewNoPreviewRequestToJoin;

  @NonNull
  public final LinearLayout roomPreviewNoPreviewRichTopic;

  @NonNull
  public final MaterialToolbar roomPreviewNoPreviewToolbar;

  @NonNull
  public final ImageView roomPreviewNoPreviewToolbarAvatar;

  @NonNull
  public final TextView roomPreviewNoPreviewToolbarTitle;

  @NonNull
  public final TextView roomPreviewNoPreviewTopic;

  /**
   * This is the last id bind checks, so its absence is reported only when every earlier child was
   * found.
   */
  @NonNull
  public final ProgressBar roomPreviewPeekingProgress;

  public FragmentRoomPreviewNoPreviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView roomPreviewNoPreviewAvatar,
      @NonNull MaterialButton roomPreviewNoPreviewCancelKnock,
      @NonNull TextView roomPreviewNoPreviewError, @NonNull ButtonStateView roomPreviewNoPreviewJoin,
      @NonNull EditText roomPreviewNoPreviewKnockMessage,
      @NonNull TextView roomPreviewNoPreviewLabel, @NonNull TextView roomPreviewNoPreviewName,
      @NonNull ButtonStateView roomPreviewNoPreviewRequestToJoin,
      @NonNull LinearLayout roomPreviewNoPreviewRichTopic,
      @NonNull MaterialToolbar roomPreviewNoPreviewToolbar,
      @NonNull ImageView roomPreviewNoPreviewToolbarAvatar,
      @NonNull TextView roomPreviewNoPreviewToolbarTitle, @NonNull TextView roomPreviewNoPreviewTopic,
      @NonNull ProgressBar roomPreviewPeekingProgress) {
    this.rootView = rootView;
    this.roomPreviewNoPreviewAvatar = roomPreviewNoPreviewAvatar;
    this.roomPreviewNoPreviewCancelKnock = roomPreviewNoPreviewCancelKnock;
    this.roomPreviewNoPreviewError = roomPreviewNoPreviewError;
    this.roomPreviewNoPreviewJoin = roomPreviewNoPreviewJoin;
    this.roomPreviewNoPreviewKnockMessage = roomPreviewNoPreviewKnockMessage;
    this.roomPreviewNoPreviewLabel = roomPreviewNoPreviewLabel;
    this.roomPreviewNoPreviewName = roomPreviewNoPreviewName;
    this.roomPreviewNoPreviewRequestToJoin = roomPreviewNoPreviewRequestToJoin;
    this.roomPreviewNoPreviewRichTopic = roomPreviewNoPreviewRichTopic;
    this.roomPreviewNoPreviewToolbar = roomPreviewNoPreviewToolbar;
    this.roomPreviewNoPreviewToolbarAvatar = roomPreviewNoPreviewToolbarAvatar;
    this.roomPreviewNoPreviewToolbarTitle = roomPreviewNoPreviewToolbarTitle;
    this.roomPreviewNoPreviewTopic = roomPreviewNoPreviewTopic;
    this.roomPreviewPeekingProgress = roomPreviewPeekingProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same root every time; the fields remain valid for as long as that view tree is
    // kept.
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no layout params from a container and the
   * caller must add it somewhere itself.
   */
  @NonNull
  public static FragmentRoomPreviewNoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomPreviewNoPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when attaching is requested. The parent is still passed so
    // the root's layout params are built for it, and the view is added by hand on the next lines
    // instead.
    View root = inflater.inflate(R.layout.fragment_room_preview_no_preview, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws only once the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the expected ids, not only on roots made by inflate.
   */
  @NonNull
  public static FragmentRoomPreviewNoPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id being
    // sought, while full success leaves through the return inside it. The code after the block
    // therefore runs only on a miss.
    missingId: {
      // The order of these lookups decides which id is reported when several are absent. For
      // example, with both the avatar and the topic missing, only the avatar's id appears in the
      // message.
      id = R.id.roomPreviewNoPreviewAvatar;
      ImageView roomPreviewNoPreviewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewAvatar == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewCancelKnock;
      MaterialButton roomPreviewNoPreviewCancelKnock = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewCancelKnock == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewError;
      TextView roomPreviewNoPreviewError = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewError == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewJoin;
      ButtonStateView roomPreviewNoPreviewJoin = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewJoin == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewKnockMessage;
      EditText roomPreviewNoPreviewKnockMessage = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewKnockMessage == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewLabel;
      TextView roomPreviewNoPreviewLabel = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewLabel == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewName;
      TextView roomPreviewNoPreviewName = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewName == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewRequestToJoin;
      ButtonStateView roomPreviewNoPreviewRequestToJoin = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewRequestToJoin == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewRichTopic;
      LinearLayout roomPreviewNoPreviewRichTopic = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewRichTopic == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewToolbar;
      MaterialToolbar roomPreviewNoPreviewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewToolbar == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewToolbarAvatar;
      ImageView roomPreviewNoPreviewToolbarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewToolbarAvatar == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewToolbarTitle;
      TextView roomPreviewNoPreviewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.roomPreviewNoPreviewTopic;
      TextView roomPreviewNoPreviewTopic = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewNoPreviewTopic == null) {
        break missingId;
      }

      id = R.id.roomPreviewPeekingProgress;
      ProgressBar roomPreviewPeekingProgress = ViewBindings.findChildViewById(rootView, id);
      if (roomPreviewPeekingProgress == null) {
        break missingId;
      }

      // All fourteen children were found; the root cast happens here, after every lookup.
      return new FragmentRoomPreviewNoPreviewBinding((CoordinatorLayout) rootView, roomPreviewNoPreviewAvatar, roomPreviewNoPreviewCancelKnock, roomPreviewNoPreviewError, roomPreviewNoPreviewJoin, roomPreviewNoPreviewKnockMessage, roomPreviewNoPreviewLabel, roomPreviewNoPreviewName, roomPreviewNoPreviewRequestToJoin, roomPreviewNoPreviewRichTopic, roomPreviewNoPreviewToolbar, roomPreviewNoPreviewToolbarAvatar, roomPreviewNoPreviewToolbarTitle, roomPreviewNoPreviewTopic, roomPreviewPeekingProgress);
    }
    // getResourceName gives the full name in the form package:type/entry. For example, a missing
    // join button yields a name ending in id/roomPreviewNoPreviewJoin.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure points at the absent view by name, instead of surfacing later as a bare null
    // dereference in the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
