package im.vector.app.features.location.preview;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions.
 */
public abstract class LocationPreviewAction implements VectorViewModelAction {
}
