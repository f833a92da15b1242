/*
 * Inflates the server URL form layout and exposes all nine of its looked-up views as fields. They
 * include title, text, notice, learn-more and clear-history texts, an icon, an autocomplete URL
 * field and its text input layout, and a submit button. inflate looks them up in a fixed order and
 * aborts with an exception naming the first missing one. Otherwise it passes every found view to
 * the constructor. getRoot returns the FrameLayout root.
 */
package im.vector.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import im.voyage.app.R;

public final class FragmentLoginServerUrlFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView loginServerUrlFormClearHistory;

  /**
   * An AutoCompleteTextView, which can show a drop-down of suggestions from an adapter a caller
   * sets on it.
   */
  @NonNull
  public final AutoCompleteTextView loginServerUrlFormHomeServerUrl;

  /**
   * Found under its own ID, separate from the URL field, so both views must be present in the
   * layout.
   */
  @NonNull
  public final TextInputLayout loginServerUrlFormHomeServerUrlTil;

  @NonNull
  public final ImageView loginServerUrlFormIcon;

  @NonNull
  public final TextView loginServerUrlFormLearnMore;

  @NonNull
  public final TextView loginServerUrlFormNotice;

  @NonNull
  public final Button loginServerUrlFormSubmit;

  @NonNull
  public final TextView loginServerUrlFormText;

  @NonNull
  public final TextView loginServerUrlFormTitle;

  /**
   * Takes the nine views in field order and stores them unchecked; inflate is what guarantees each
   * is non-null.
   */
  public FragmentLoginServerUrlFormBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loginServerUrlFormClearHistory,
      @NonNull AutoCompleteTextView loginServerUrlFormHomeServerUrl,
      @NonNull TextInputLayout loginServerUrlFormHomeServerUrlTil,
      @NonNull ImageView loginServerUrlFormIcon, @NonNull TextView loginServerUrlFormLearnMore,
      @NonNull TextView loginServerUrlFormNotice, @NonNull Button loginServerUrlFormSubmit,
      @NonNull TextView loginServerUrlFormText, @NonNull TextView loginServerUrlFormTitle) {
    this.rootView = rootView;
    this.loginServerUrlFormClearHistory = loginServerUrlFormClearHistory;
    this.loginServerUrlFormHomeServerUrl = loginServerUrlFormHomeServerUrl;
    this.loginServerUrlFormHomeServerUrlTil = loginServerUrlFormHomeServerUrlTil;
    this.loginServerUrlFormIcon = loginServerUrlFormIcon;
    this.loginServerUrlFormLearnMore = loginServerUrlFormLearnMore;
    this.loginServerUrlFormNotice = loginServerUrlFormNotice;
    this.loginServerUrlFormSubmit = loginServerUrlFormSubmit;
    this.loginServerUrlFormText = loginServerUrlFormText;
    this.loginServerUrlFormTitle = loginServerUrlFormTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout that inflate cast and passed in.
    return rootView;
  }

  @NonNull
  public static FragmentLoginServerUrlFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated without attaching to parent; parent, if non-null, only shapes the layout
    // parameters.
    View rootView = inflater.inflate(R.layout.fragment_login_server_url_form, parent, false);
    int id;
    // A break from this labeled block skips construction and reaches the throw, with id set to the
    // ID that was not found.
    missingId: {
      id = R.id.loginServerUrlFormClearHistory;
      TextView loginServerUrlFormClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (loginServerUrlFormClearHistory == null) {
        break missingId;
      }

      id = R.id.loginServerUrlFormHomeServerUrl;
      // The result is assigned to AutoCompleteTextView without a check, so a view of another class
      // under this ID throws ClassCastException, not the missing-view exception.
      AutoCompleteTextView loginServerUrlFormHomeServerUrl = ViewBindings.findChildViewById(rootView, id);
      if (loginServerUrlFormHomeServerUrl == null) {
        break missingId;
      }

      id = R.id.loginServerUrlFormHomeServerUrlTil;
      // Looked up after the URL field itself, so if both are absent the field's ID is the one
      // reported.
      TextInputLayout loginServerUrlFormHomeServerUrlTil = ViewBindings.findChildViewById(rootView, id);
      if (loginServerUrlFormHomeServerUrlTil == null) {
        break missingId;
      }

      id = R.id.loginServerUrlFormIcon;
      ImageView loginServerUrlFormIcon = ViewBindings.findChildViewById(rootView, id);
      if (loginServerUrlFormIcon == null) {
        break missingId;
      }

      id = R.id.loginServerUrlFormLearnMore;
      TextView loginServerUrlFormLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (loginServerUrlFormLearnMore == null) {
        break missingId;
      }

      id = R.id.loginServerUrlFormNotice;
      TextView loginServerUrlFormNotice = ViewBindings.findChildViewById(rootView, id);
      if (loginServerUrlFormNotice == null) {
        break missingId;
      }

      id = R.id.loginServerUrlFormSubmit;
      Button loginServerUrlFormSubmit = ViewBindings.findChildViewById(rootView, id);
      if (loginServerUrlFormSubmit == null) {
        break missingId;
      }

      id = R.id.loginServerUrlFormText;
      TextView loginServerUrlFormText = ViewBindings.findChildViewById(rootView, id);
      if (loginServerUrlFormText == null) {
        break missingId;
      }

      id = R.id.loginServerUrlFormTitle;
      TextView loginServerUrlFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginServerUrlFormTitle == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; the cast fails with ClassCastException if the
      // layout's top view is not a FrameLayout.
      return new FragmentLoginServerUrlFormBinding((FrameLayout) rootView,
          loginServerUrlFormClearHistory, loginServerUrlFormHomeServerUrl,
          loginServerUrlFormHomeServerUrlTil, loginServerUrlFormIcon, loginServerUrlFormLearnMore,
          loginServerUrlFormNotice, loginServerUrlFormSubmit, loginServerUrlFormText,
          loginServerUrlFormTitle);
    }
    // Converts the failed ID to its full resource name, e.g. package:id/loginServerUrlFormIcon
    // when the icon was the first one missing, and reports it in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
