/*
 * Binds the image editor layout, whose root is a ConstraintLayout. inflate builds
 * R.layout.activity_image_editor and passes it to bind. bind finds seventeen required children by
 * id: floating action buttons, a SeekBar, rows, a scroll view, FrameLayouts, a toolbar, and the
 * custom RotationDialView and ImageEditorView. Each result is checked for null before the next
 * lookup. Only when all are present does bind cast the root and build the binding. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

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
 * Holds one final field per required view, so after construction none of them can change or be
 * null.
 */
public final class ActivityImageEditorBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull public final ConstraintLayout rootView;

  /**
   * A child found by id, not the root, although both are ConstraintLayouts.
   */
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
   * Eighteen parameters, the root followed by the seventeen children. Their order must match the
   * constructor call at the end of bind, or views would land in the wrong fields wherever the
   * types agree.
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

  /**
   * Returns the root view, not the editor view or any other child.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Builds the layout with no parent and leaves it unattached.
   */
  @NonNull
  public static ActivityImageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ActivityImageEditorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater create layout params for it. Attaching is deferred so the
    // returned view is the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_image_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids. A root that is not a ConstraintLayout fails the
   * final cast with ClassCastException.
   */
  @NonNull
  public static ActivityImageEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step assigns id before searching, so when a lookup fails and breaks out of this block,
    // id names the missing view. For example, if the dial is absent, id is R.id.imageEditorDial,
    // and the nine lookups after it never run.
    missingId: {
      id = R.id.coordinatorLayout;
      // findChildViewById searches rootView's children and returns null when none has the id.
      ConstraintLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.imageEditorAspectButton;
      FloatingActionButton imageEditorAspectButton = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorAspectButton == null) {
        break missingId;
      }

      id = R.id.imageEditorBrushSize;
      // The result is typed as a SeekBar, so a view with this id of another class throws
      // ClassCastException instead of returning null.
      SeekBar imageEditorBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorBrushSize == null) {
        break missingId;
      }

      id = R.id.imageEditorCensorButton;
      FloatingActionButton imageEditorCensorButton = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorCensorButton == null) {
        break missingId;
      }

      id = R.id.imageEditorColorRow;
      LinearLayout imageEditorColorRow = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorColorRow == null) {
        break missingId;
      }

      id = R.id.imageEditorColorScroll;
      HorizontalScrollView imageEditorColorScroll = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorColorScroll == null) {
        break missingId;
      }

      id = R.id.imageEditorDial;
      // RotationDialView is a custom view class, so the layout must declare that exact class (or a
      // subclass) under this id.
      RotationDialView imageEditorDial = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorDial == null) {
        break missingId;
      }

      id = R.id.imageEditorDrawButton;
      FloatingActionButton imageEditorDrawButton = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorDrawButton == null) {
        break missingId;
      }

      id = R.id.imageEditorOptions;
      LinearLayout imageEditorOptions = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorOptions == null) {
        break missingId;
      }

      id = R.id.imageEditorRotateButton;
      FloatingActionButton imageEditorRotateButton = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorRotateButton == null) {
        break missingId;
      }

      id = R.id.imageEditorRotateLeftButton;
      // These rotate controls are FrameLayouts, not buttons, and a view of a different class under
      // these ids fails the cast.
      FrameLayout imageEditorRotateLeftButton = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorRotateLeftButton == null) {
        break missingId;
      }

      id = R.id.imageEditorRotateRightButton;
      FrameLayout imageEditorRotateRightButton = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorRotateRightButton == null) {
        break missingId;
      }

      id = R.id.imageEditorRotateRow;
      LinearLayout imageEditorRotateRow = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorRotateRow == null) {
        break missingId;
      }

      id = R.id.imageEditorSaveButton;
      FloatingActionButton imageEditorSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorSaveButton == null) {
        break missingId;
      }

      id = R.id.imageEditorSnapButton;
      FloatingActionButton imageEditorSnapButton = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorSnapButton == null) {
        break missingId;
      }

      id = R.id.imageEditorToolbar;
      MaterialToolbar imageEditorToolbar = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorToolbar == null) {
        break missingId;
      }

      id = R.id.imageEditorView;
      // Last lookup. Reaching the next line means all seventeen children were found.
      ImageEditorView imageEditorView = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorView == null) {
        break missingId;
      }

      // The root is cast only here, so a missing child is always reported before a wrong root
      // type.
      return new ActivityImageEditorBinding((ConstraintLayout) rootView, coordinatorLayout, imageEditorAspectButton, imageEditorBrushSize, imageEditorCensorButton, imageEditorColorRow, imageEditorColorScroll, imageEditorDial, imageEditorDrawButton, imageEditorOptions, imageEditorRotateButton, imageEditorRotateLeftButton, imageEditorRotateRightButton, imageEditorRotateRow, imageEditorSaveButton, imageEditorSnapButton, imageEditorToolbar, imageEditorView);
    }
    // Converts the numeric id left by the failed step into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches this, so it propagates to the caller of inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
