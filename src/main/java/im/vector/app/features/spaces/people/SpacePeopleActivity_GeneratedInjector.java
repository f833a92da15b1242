/*
 * An empty interface that declares no injection method for the activity.
 */
package im.vector.app.features.spaces.people;

public interface SpacePeopleActivity_GeneratedInjector {
}
