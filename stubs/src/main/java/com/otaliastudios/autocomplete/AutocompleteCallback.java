package com.otaliastudios.autocomplete;

import android.text.Editable;

/**
 * Stand-in for the autocomplete library's popup callback (the library is not on Maven Central):
 * what a click on an item of the autocomplete popup calls, with the text being edited.
 */
public interface AutocompleteCallback<T> {
    /** Puts the clicked item into the text; true when the popup is to close. */
    boolean onPopupItemClicked(Editable editable, T item);
}
