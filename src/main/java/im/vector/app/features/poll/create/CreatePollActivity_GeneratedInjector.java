/*
 * An interface without members, so implementing it adds nothing but its type.
 */
package im.vector.app.features.poll.create;

public interface CreatePollActivity_GeneratedInjector {
}
