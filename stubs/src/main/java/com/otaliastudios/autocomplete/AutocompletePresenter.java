package com.otaliastudios.autocomplete;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the autocomplete library's presenter (the library is not on Maven Central): the view
 * that the popup shows, filled for each query, telling the popup which item was clicked.
 */
public abstract class AutocompletePresenter<T> {
    private final Context context;
    private ClickProvider<T> clickProvider;

    public AutocompletePresenter(Context context) {
        this.context = context;
    }

    public final Context getContext() {
        return context;
    }

    /** The view that the popup shows; asked for once, when the popup first opens. */
    protected abstract View getView();

    /** Fills the view for [query], the text typed after the trigger (null for none). */
    protected abstract void onQuery(CharSequence query);

    /** Hands [item] to the popup's callback. */
    protected final void dispatchClick(T item) {
        if (clickProvider != null) clickProvider.click(item);
    }

    final void registerClickProvider(ClickProvider<T> provider) {
        this.clickProvider = provider;
    }

    interface ClickProvider<T> {
        void click(T item);
    }
}
