package im.vector.app.features.roomdirectory;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions, which R8 had merged into a helper class.
 */
public abstract class RoomDirectoryAction implements VectorViewModelAction {
}
