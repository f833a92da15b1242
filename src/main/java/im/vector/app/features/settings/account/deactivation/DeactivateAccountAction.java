package im.vector.app.features.settings.account.deactivation;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions, which R8 had merged into a bundle helper class.
 */
public abstract class DeactivateAccountAction implements VectorViewModelAction {
}
