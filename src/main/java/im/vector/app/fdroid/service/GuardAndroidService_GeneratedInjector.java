/*
 * An empty interface with no members, so implementing it requires no methods.
 */
package im.vector.app.fdroid.service;

public interface GuardAndroidService_GeneratedInjector {
}
