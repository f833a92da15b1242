package im.vector.app.core.utils;

/**
 * The stateless object that R8 merged into the popup library's companion class: the app builds
 * one with no arguments wherever a collaborator without state is injected (the debug receiver, the
 * features flags and the like). Members are added here as their callers need them.
 */
public final class Alerter$Companion {
    public Alerter$Companion() {
    }
}
