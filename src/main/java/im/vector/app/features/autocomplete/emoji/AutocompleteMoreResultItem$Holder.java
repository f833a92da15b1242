package im.vector.app.features.autocomplete.emoji;

import im.vector.app.core.epoxy.VectorEpoxyHolder;

/**
 * View holder for the more-results row, adding nothing to VectorEpoxyHolder.
 */
public final class AutocompleteMoreResultItem$Holder extends VectorEpoxyHolder {
}
