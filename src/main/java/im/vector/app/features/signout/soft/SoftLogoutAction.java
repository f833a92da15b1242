package im.vector.app.features.signout.soft;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions, which R8 had merged into an entry point helper class.
 */
public abstract class SoftLogoutAction implements VectorViewModelAction {
}
