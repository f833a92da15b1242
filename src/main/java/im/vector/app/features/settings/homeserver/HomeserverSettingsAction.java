package im.vector.app.features.settings.homeserver;

import im.vector.app.core.platform.VectorViewModelAction;

/**
 * The base of this screen's actions, which R8 had merged into an action bar class.
 */
public abstract class HomeserverSettingsAction implements VectorViewModelAction {
}
