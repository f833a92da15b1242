package im.vector.app.features.settings.devtools;

import im.vector.app.core.platform.VectorViewEvents;

/**
 * Common supertype for the account data screen events below.
 */
public abstract class AccountDataViewEvents implements VectorViewEvents {
}
