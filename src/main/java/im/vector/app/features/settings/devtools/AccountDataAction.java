package im.vector.app.features.settings.devtools;

/**
 * Common supertype for the devtools account data actions below. It declares nothing itself.
 */
public abstract class AccountDataAction {
}
