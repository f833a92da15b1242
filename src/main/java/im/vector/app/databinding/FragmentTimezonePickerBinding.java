package im.vector.app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the time zone picker: a search field and a result list under a LinearLayout root.
 * getRoot returns that root for attaching to a parent.
 */
public final class FragmentTimezonePickerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView timezoneRecyclerView;

  @NonNull
  public final EditText timezoneSearch;

  public FragmentTimezonePickerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView timezoneRecyclerView, @NonNull EditText timezoneSearch) {
    this.rootView = rootView;
    this.timezoneRecyclerView = timezoneRecyclerView;
    this.timezoneSearch = timezoneSearch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
