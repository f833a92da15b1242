package im.vector.app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import im.vector.app.features.attachments.editor.RotationDialView;
import im.vector.app.features.attachments.editor.image.ImageEditorView;

/**
 * Binding for the image editor: action buttons, colour row, brush size, rotation dial and the
 * editing view. The rotate left and right controls are FrameLayouts, so they take View-level
 * listeners rather than Button ones.
 */
public final class ActivityImageEditorBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ConstraintLayout coordinatorLayout;

  @NonNull public final FloatingActionButton imageEditorAspectButton;

  @NonNull public final SeekBar imageEditorBrushSize;

  @NonNull public final FloatingActionButton imageEditorCensorButton;

  @NonNull public final LinearLayout imageEditorColorRow;

  @NonNull public final HorizontalScrollView imageEditorColorScroll;

  @NonNull public final RotationDialView imageEditorDial;

  @NonNull public final FloatingActionButton imageEditorDrawButton;

  @NonNull public final LinearLayout imageEditorOptions;

  @NonNull public final FloatingActionButton imageEditorRotateButton;

  @NonNull public final FrameLayout imageEditorRotateLeftButton;

  @NonNull public final FrameLayout imageEditorRotateRightButton;

  @NonNull public final LinearLayout imageEditorRotateRow;

  @NonNull public final FloatingActionButton imageEditorSaveButton;

  @NonNull public final FloatingActionButton imageEditorSnapButton;

  @NonNull public final MaterialToolbar imageEditorToolbar;

  @NonNull public final ImageEditorView imageEditorView;

  /**
   * Seven parameters are FloatingActionButtons and three are LinearLayouts. Argument order is the
   * only thing tying each to its field, so a swapped pair compiles and binds the wrong view.
   */
  public ActivityImageEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout,
      @NonNull FloatingActionButton imageEditorAspectButton,
      @NonNull SeekBar imageEditorBrushSize,
      @NonNull FloatingActionButton imageEditorCensorButton,
      @NonNull LinearLayout imageEditorColorRow,
      @NonNull HorizontalScrollView imageEditorColorScroll,
      @NonNull RotationDialView imageEditorDial,
      @NonNull FloatingActionButton imageEditorDrawButton,
      @NonNull LinearLayout imageEditorOptions,
      @NonNull FloatingActionButton imageEditorRotateButton,
      @NonNull FrameLayout imageEditorRotateLeftButton,
      @NonNull FrameLayout imageEditorRotateRightButton,
      @NonNull LinearLayout imageEditorRotateRow,
      @NonNull FloatingActionButton imageEditorSaveButton,
      @NonNull FloatingActionButton imageEditorSnapButton,
      @NonNull MaterialToolbar imageEditorToolbar, @NonNull ImageEditorView imageEditorView) {
    // Plain assignments; no argument is checked for null.
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.imageEditorAspectButton = imageEditorAspectButton;
    this.imageEditorBrushSize = imageEditorBrushSize;
    this.imageEditorCensorButton = imageEditorCensorButton;
    this.imageEditorColorRow = imageEditorColorRow;
    this.imageEditorColorScroll = imageEditorColorScroll;
    this.imageEditorDial = imageEditorDial;
    this.imageEditorDrawButton = imageEditorDrawButton;
    this.imageEditorOptions = imageEditorOptions;
    this.imageEditorRotateButton = imageEditorRotateButton;
    this.imageEditorRotateLeftButton = imageEditorRotateLeftButton;
    this.imageEditorRotateRightButton = imageEditorRotateRightButton;
    this.imageEditorRotateRow = imageEditorRotateRow;
    this.imageEditorSaveButton = imageEditorSaveButton;
    this.imageEditorSnapButton = imageEditorSnapButton;
    this.imageEditorToolbar = imageEditorToolbar;
    this.imageEditorView = imageEditorView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
