package im.vector.app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class FragmentFtueEmailInputBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView emailEntryHeaderSubtitle;

  @NonNull
  public final TextInputLayout emailEntryInput;

  @NonNull
  public final Button emailEntrySubmit;

  public FragmentFtueEmailInputBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView emailEntryHeaderSubtitle, @NonNull TextInputLayout emailEntryInput,
      @NonNull Button emailEntrySubmit) {
    this.rootView = rootView;
    this.emailEntryHeaderSubtitle = emailEntryHeaderSubtitle;
    this.emailEntryInput = emailEntryInput;
    this.emailEntrySubmit = emailEntrySubmit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
