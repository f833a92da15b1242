/*
 * Binds the timezone picker layout. inflate builds the view tree and passes it to bind, which
 * looks up the list and the search field by id and throws if either is missing. The root must be a
 * LinearLayout, since bind casts it to one.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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

  @NonNull
  public static FragmentTimezonePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and never attaches, so the root's layout attributes have no parent
    // to build params from. The caller supplies params when it adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimezonePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_timezone_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimezonePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, so if both views are missing the error names
    // timezoneRecyclerView, the first one checked.
    missingId: {
      id = R.id.timezoneRecyclerView;
      RecyclerView timezoneRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timezoneRecyclerView == null) {
        break missingId;
      }

      id = R.id.timezoneSearch;
      EditText timezoneSearch = ViewBindings.findChildViewById(rootView, id);
      if (timezoneSearch == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentTimezonePickerBinding((LinearLayout) rootView, timezoneRecyclerView, timezoneSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only when a lookup fails; the message carries the resource name of the id that
    // failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
