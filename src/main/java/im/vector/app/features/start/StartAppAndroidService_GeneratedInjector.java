/*
 * An empty interface that declares no injection method for the service.
 */
package im.vector.app.features.start;

public interface StartAppAndroidService_GeneratedInjector {
}
