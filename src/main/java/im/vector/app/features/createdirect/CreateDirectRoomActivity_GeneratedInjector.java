package im.vector.app.features.createdirect;

/**
 * Empty interface; the cast in onAttach needs the component to implement it.
 */
public interface CreateDirectRoomActivity_GeneratedInjector {
}
