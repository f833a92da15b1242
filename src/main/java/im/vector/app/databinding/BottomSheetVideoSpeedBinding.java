/*
 * Binds layout bottom_sheet_video_speed: a LinearLayout root with two Buttons, a CheckBox, an
 * AppCompatImageButton, a SeekBar, a LinearLayout and five TextViews. inflate goes through bind,
 * which resolves the eleven children and calls the constructor taking the CheckBox third, so its
 * bindings get classId 0. The other constructor takes the CheckBox sixth and sets classId 1;
 * overload resolution on the argument types decides which one a call reaches.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetVideoSpeedBinding implements ViewBinding {
  // Tells which of the two constructors built this binding
  public final int classId;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button speedCancel;

  @NonNull
  public final Button speedDone;

  @NonNull
  public final TextView speedMaximum;

  @NonNull
  public final TextView speedMinimum;

  @NonNull
  public final CheckBox speedChangePitch;

  @NonNull
  public final AppCompatImageButton speedReset;

  @NonNull
  public final SeekBar speedSeekBar;

  @NonNull
  public final TextView speedStepDown;

  @NonNull
  public final LinearLayout speedStepSelector;

  @NonNull
  public final TextView speedStepUp;

  @NonNull
  public final TextView speedValue;

  /**
   * Chosen when the third argument is a CheckBox and the fourth a Button. Both constructors assign
   * every view field, so bindings built either way differ only in classId.
   */
  public BottomSheetVideoSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull Button speedCancel, @NonNull CheckBox speedChangePitch, @NonNull Button speedDone,
      @NonNull TextView speedMaximum, @NonNull TextView speedMinimum,
      @NonNull AppCompatImageButton speedReset, @NonNull SeekBar speedSeekBar,
      @NonNull TextView speedStepDown, @NonNull LinearLayout speedStepSelector,
      @NonNull TextView speedStepUp, @NonNull TextView speedValue) {
    this.classId = 0;
    this.rootView = rootView;
    this.speedCancel = speedCancel;
    this.speedChangePitch = speedChangePitch;
    this.speedDone = speedDone;
    this.speedMaximum = speedMaximum;
    this.speedMinimum = speedMinimum;
    this.speedReset = speedReset;
    this.speedSeekBar = speedSeekBar;
    this.speedStepDown = speedStepDown;
    this.speedStepSelector = speedStepSelector;
    this.speedStepUp = speedStepUp;
    this.speedValue = speedValue;
  }

  /**
   * The argument types at positions three to six, Button, TextView, TextView, CheckBox, are what
   * separate this overload from the first one.
   */
  public BottomSheetVideoSpeedBinding(@NonNull LinearLayout rootView,
      @NonNull Button speedCancel, @NonNull Button speedDone, @NonNull TextView speedMaximum,
      @NonNull TextView speedMinimum, @NonNull CheckBox speedChangePitch,
      @NonNull AppCompatImageButton speedReset, @NonNull SeekBar speedSeekBar,
      @NonNull TextView speedStepDown, @NonNull LinearLayout speedStepSelector,
      @NonNull TextView speedStepUp, @NonNull TextView speedValue) {
    this.classId = 1;
    this.rootView = rootView;
    this.speedCancel = speedCancel;
    this.speedDone = speedDone;
    this.speedMaximum = speedMaximum;
    this.speedMinimum = speedMinimum;
    this.speedChangePitch = speedChangePitch;
    this.speedReset = speedReset;
    this.speedSeekBar = speedSeekBar;
    this.speedStepDown = speedStepDown;
    this.speedStepSelector = speedStepSelector;
    this.speedStepUp = speedStepUp;
    this.speedValue = speedValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller places the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVideoSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps root equal to the layout root for bind; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVideoSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow alphabetical id order; if speedSeekBar is absent, the six lookups before it
    // succeed and the error names speedSeekBar.
    missingId: {
      id = R.id.speedCancel;
      Button speedCancel = ViewBindings.findChildViewById(rootView, id);
      if (speedCancel == null) {
        break missingId;
      }

      id = R.id.speedChangePitch;
      CheckBox speedChangePitch = ViewBindings.findChildViewById(rootView, id);
      if (speedChangePitch == null) {
        break missingId;
      }

      id = R.id.speedDone;
      Button speedDone = ViewBindings.findChildViewById(rootView, id);
      if (speedDone == null) {
        break missingId;
      }

      id = R.id.speedMaximum;
      TextView speedMaximum = ViewBindings.findChildViewById(rootView, id);
      if (speedMaximum == null) {
        break missingId;
      }

      id = R.id.speedMinimum;
      TextView speedMinimum = ViewBindings.findChildViewById(rootView, id);
      if (speedMinimum == null) {
        break missingId;
      }

      id = R.id.speedReset;
      AppCompatImageButton speedReset = ViewBindings.findChildViewById(rootView, id);
      if (speedReset == null) {
        break missingId;
      }

      id = R.id.speedSeekBar;
      SeekBar speedSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (speedSeekBar == null) {
        break missingId;
      }

      id = R.id.speedStepDown;
      TextView speedStepDown = ViewBindings.findChildViewById(rootView, id);
      if (speedStepDown == null) {
        break missingId;
      }

      id = R.id.speedStepSelector;
      // This LinearLayout is found like any other child and stored as speedStepSelector; bind does
      // not look inside it separately.
      LinearLayout speedStepSelector = ViewBindings.findChildViewById(rootView, id);
      if (speedStepSelector == null) {
        break missingId;
      }

      id = R.id.speedStepUp;
      TextView speedStepUp = ViewBindings.findChildViewById(rootView, id);
      if (speedStepUp == null) {
        break missingId;
      }

      id = R.id.speedValue;
      TextView speedValue = ViewBindings.findChildViewById(rootView, id);
      if (speedValue == null) {
        break missingId;
      }

      // The argument order matches the first constructor, with speedChangePitch right after
      // speedCancel, which gives classId 0. The five TextView arguments could be swapped without a
      // compile error, so this order must stay aligned with that constructor's parameters.
      return new BottomSheetVideoSpeedBinding((LinearLayout) rootView, speedCancel, speedChangePitch, speedDone, speedMaximum, speedMinimum, speedReset, speedSeekBar, speedStepDown, speedStepSelector, speedStepUp, speedValue);
    }
    // Reached only by a break; id names the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
