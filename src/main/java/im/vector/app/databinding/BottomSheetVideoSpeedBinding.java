package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

/**
 * Both constructors take the same twelve views and fill the same fields. They differ only in where
 * the pitch CheckBox sits in the parameter list.
 */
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
   * Here the pitch CheckBox is the third argument, right after cancel, and classId becomes 0.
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
   * Here the pitch CheckBox is the sixth argument, after the minimum label, and classId becomes 1.
   * A CheckBox is a Button and a Button is a TextView, so confirm which overload a call resolves
   * to before reordering arguments.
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
}
