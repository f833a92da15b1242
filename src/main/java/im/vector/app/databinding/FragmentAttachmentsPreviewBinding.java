package im.vector.app.databinding;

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
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView attachmentPreviewerBackdrop;

  @NonNull
  public final View attachmentPreviewerBackdropScrim;

  /**
   * Typed as PinchFriendlyRecyclerView rather than RecyclerView, so callers get that type without
   * a cast; the miniature list is a plain RecyclerView.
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

  /**
   * Arguments follow field declaration order, rootView first. Swapping two of the same type, such
   * as the three LinearLayout containers, compiles but binds the wrong views.
   */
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
   * Returns the ConstraintLayout root as a plain View, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
