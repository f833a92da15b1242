package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the confirm button and the radio group of duration options. The constructor stores both as
 * given, with no null checks.
 */
public final class BottomSheetChooseLiveLocationShareDurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button liveLocShareChooseDurationConfirm;

  @NonNull
  public final RadioGroup liveLocShareChooseDurationOptions;

  public BottomSheetChooseLiveLocationShareDurationBinding(@NonNull LinearLayout rootView,
      @NonNull Button liveLocShareChooseDurationConfirm,
      @NonNull RadioGroup liveLocShareChooseDurationOptions) {
    this.rootView = rootView;
    this.liveLocShareChooseDurationConfirm = liveLocShareChooseDurationConfirm;
    this.liveLocShareChooseDurationOptions = liveLocShareChooseDurationOptions;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
