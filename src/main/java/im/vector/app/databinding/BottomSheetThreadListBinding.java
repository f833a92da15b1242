/*
 * Binds layout bottom_sheet_thread_list, whose ConstraintLayout root holds two
 * BottomSheetActionButton children. Both inflate methods inflate the root detached, attach it if
 * asked and call bind, which must find both buttons or throw a NullPointerException naming the
 * first one missing.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import im.voyage.app.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import im.vector.app.core.ui.views.BottomSheetActionButton;

public final class BottomSheetThreadListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both button fields share the BottomSheetActionButton type, so the constructor cannot tell them
   * apart by type; argument order alone decides which field gets which view.
   */
  @NonNull
  public final BottomSheetActionButton threadListModalAllThreads;

  @NonNull
  public final BottomSheetActionButton threadListModalMyThreads;

  public BottomSheetThreadListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomSheetActionButton threadListModalAllThreads,
      @NonNull BottomSheetActionButton threadListModalMyThreads) {
    this.rootView = rootView;
    this.threadListModalAllThreads = threadListModalAllThreads;
    this.threadListModalMyThreads = threadListModalMyThreads;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetThreadListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false: nothing is attached and no container layout parameters are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetThreadListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root, then addView attaches it when
    // asked; a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_thread_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetThreadListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // threadListModalAllThreads is checked first, so if both buttons are absent the message names
    // that id.
    missingId: {
      id = R.id.threadListModalAllThreads;
      BottomSheetActionButton threadListModalAllThreads = ViewBindings.findChildViewById(rootView, id);
      if (threadListModalAllThreads == null) {
        break missingId;
      }

      id = R.id.threadListModalMyThreads;
      BottomSheetActionButton threadListModalMyThreads = ViewBindings.findChildViewById(rootView, id);
      if (threadListModalMyThreads == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, not LinearLayout as in the other sheets, and another
      // root class throws ClassCastException here.
      return new BottomSheetThreadListBinding((ConstraintLayout) rootView, threadListModalAllThreads, threadListModalMyThreads);
    }
    // Only reached by a break, with id still set to the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
