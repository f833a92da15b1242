package im.vector.app.features.signout.soft;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions.
 */
public abstract class SoftLogoutAction implements VectorViewModelAction {
}
