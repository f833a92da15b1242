/*
 * The Builder gathers the source, policy, presenter and callback, and build then wires the
 * presenter's clicks to the callback and attaches the text watcher. From then on, each edit either
 * closes the popup or opens it (once the field has a window) and queries the presenter.
 */
package com.otaliastudios.autocomplete;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;

/**
 * Stand-in for the autocomplete library's entry point (the library is not on Maven Central): it
 * watches an [EditText], opens a popup below it with the presenter's view while the policy says
 * so, queries the presenter as the text changes, and hands a clicked item to the callback, which
 * says whether the popup closes.
 */
public final class Autocomplete<T> implements TextWatcher {
    private final EditText source;
    private final AutocompletePolicy policy;
    private final AutocompletePresenter<T> presenter;
    private final AutocompleteCallback<T> callback;
    private final PopupWindow popup;

    private Autocomplete(Builder<T> builder) {
        source = builder.source;
        policy = builder.policy;
        presenter = builder.presenter;
        callback = builder.callback;
        popup = new PopupWindow(source.getContext());
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        presenter.registerClickProvider(item -> {
            if (callback != null && callback.onPopupItemClicked(source.getText(), item)) dismissPopup();
        });
        source.addTextChangedListener(this);
    }

    public static <T> Builder<T> on(EditText source) {
        return new Builder<>(source);
    }

    public boolean isPopupShowing() {
        return popup.isShowing();
    }

    public void dismissPopup() {
        popup.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int cursor = Selection.getSelectionEnd(s);
        if (isPopupShowing() ? policy.shouldDismissPopup(s, cursor) : !policy.shouldShowPopup(s, cursor)) {
            dismissPopup();
            return;
        }
        if (!isPopupShowing()) {
            if (popup.getContentView() == null) popup.setContentView(presenter.getView());
            if (source.getWindowToken() != null) popup.showAsDropDown(source);
        }
        presenter.onQuery(policy.getQuery(s));
    }

    public static final class Builder<T> {
        private final EditText source;
        private AutocompletePolicy policy;
        private AutocompletePresenter<T> presenter;
        private AutocompleteCallback<T> callback;

        private Builder(EditText source) {
            this.source = source;
        }

        public Builder<T> with(AutocompletePolicy policy) {
            this.policy = policy;
            return this;
        }

        public Builder<T> with(AutocompletePresenter<T> presenter) {
            this.presenter = presenter;
            return this;
        }

        public Builder<T> with(AutocompleteCallback<T> callback) {
            this.callback = callback;
            return this;
        }

        public Autocomplete<T> build() {
            return new Autocomplete<>(this);
        }
    }
}
