/*
 * An empty interface: it declares no methods for the activity.
 */
package im.vector.app.features.spaces.leave;

public interface SpaceLeaveAdvancedActivity_GeneratedInjector {
}
