/*
 * Declares an empty interface in the poll creation package; implementers need provide no methods.
 */
package im.vector.app.features.poll.create;

public interface CreatePollFragment_GeneratedInjector {
}
