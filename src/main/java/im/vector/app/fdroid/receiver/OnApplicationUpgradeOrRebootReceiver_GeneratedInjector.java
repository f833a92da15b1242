package im.vector.app.fdroid.receiver;

/**
 * The injector of the receiver of boots and upgrades, which takes nothing from the graph.
 */
public interface OnApplicationUpgradeOrRebootReceiver_GeneratedInjector {
}
