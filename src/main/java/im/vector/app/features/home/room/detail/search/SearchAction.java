package im.vector.app.features.home.room.detail.search;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions, which R8 had merged into a string utility class.
 */
public abstract class SearchAction implements VectorViewModelAction {
}
