package im.vector.app.features.imagepack.edit;

/** Generated injector. */
public interface ImagePackListFragment_GeneratedInjector {
}
