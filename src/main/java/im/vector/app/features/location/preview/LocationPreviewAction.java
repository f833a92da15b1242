package im.vector.app.features.location.preview;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions, which R8 had merged into a tracing class.
 */
public abstract class LocationPreviewAction implements VectorViewModelAction {
}
