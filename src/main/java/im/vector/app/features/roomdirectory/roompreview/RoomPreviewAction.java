package im.vector.app.features.roomdirectory.roompreview;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions.
 */
public abstract class RoomPreviewAction implements VectorViewModelAction {
}
