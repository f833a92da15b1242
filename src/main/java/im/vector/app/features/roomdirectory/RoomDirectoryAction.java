package im.vector.app.features.roomdirectory;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions.
 */
public abstract class RoomDirectoryAction implements VectorViewModelAction {
}
