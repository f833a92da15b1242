package im.vector.app.features.settings.account.deactivation;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions.
 */
public abstract class DeactivateAccountAction implements VectorViewModelAction {
}
