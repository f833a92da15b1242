/*
 * Binds the fragment_ssss_reset_all layout: cancel and reset buttons and a text view under a
 * ScrollView root. inflate passes the inflated root to bind. bind finds the three children by id
 * in order and throws a NullPointerException naming the first id that is missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FragmentSsssResetAllBinding implements ViewBinding {
  /**
   * The layout's top element must be a ScrollView, since bind casts the root to it after the
   * lookups.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button ssssResetButtonCancel;

  @NonNull
  public final Button ssssResetButtonReset;

  @NonNull
  public final TextView ssssResetOtherDevices;

  /**
   * Assigns the references unchecked; bind is what ensures none of them is null.
   */
  public FragmentSsssResetAllBinding(@NonNull ScrollView rootView,
      @NonNull Button ssssResetButtonCancel, @NonNull Button ssssResetButtonReset,
      @NonNull TextView ssssResetOtherDevices) {
    this.rootView = rootView;
    this.ssssResetButtonCancel = ssssResetButtonCancel;
    this.ssssResetButtonReset = ssssResetButtonReset;
    this.ssssResetOtherDevices = ssssResetOtherDevices;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSsssResetAllBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSsssResetAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that attaching happens by hand; the parent still shapes the root's
    // layout params.
    View root = inflater.inflate(R.layout.fragment_ssss_reset_all, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds any root whose tree contains the three ids, not only roots made by inflate.
   */
  @NonNull
  public static FragmentSsssResetAllBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A miss breaks out with id naming the absent child; the return inside covers success.
    missingId: {
      id = R.id.ssssResetButtonCancel;
      Button ssssResetButtonCancel = ViewBindings.findChildViewById(rootView, id);
      if (ssssResetButtonCancel == null) {
        break missingId;
      }

      id = R.id.ssssResetButtonReset;
      Button ssssResetButtonReset = ViewBindings.findChildViewById(rootView, id);
      if (ssssResetButtonReset == null) {
        break missingId;
      }

      id = R.id.ssssResetOtherDevices;
      TextView ssssResetOtherDevices = ViewBindings.findChildViewById(rootView, id);
      if (ssssResetOtherDevices == null) {
        break missingId;
      }

      // All three were found; the root is cast to ScrollView only now.
      return new FragmentSsssResetAllBinding((ScrollView) rootView, ssssResetButtonCancel, ssssResetButtonReset, ssssResetOtherDevices);
    }
    // For example, with both buttons absent, only ssssResetButtonCancel is named, because it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
