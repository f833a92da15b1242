package im.vector.app.databinding;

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
 * Holds direct references to the views of one inflated room preview screen. Every field is final,
 * so the binding stays tied to that one view tree for its whole lifetime.
 */
public final class FragmentRoomPreviewNoPreviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView roomPreviewNoPreviewAvatar;

  @NonNull
  public final MaterialButton roomPreviewNoPreviewCancelKnock;

  @NonNull
  public final TextView roomPreviewNoPreviewError;

  /**
   * The join and request-to-join controls are both ButtonStateView instances, held in separate
   * fields.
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

  /**
   * Returns the same CoordinatorLayout on every call, typed as View as ViewBinding requires.
   * Callers that need layout-specific calls use the rootView field.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
