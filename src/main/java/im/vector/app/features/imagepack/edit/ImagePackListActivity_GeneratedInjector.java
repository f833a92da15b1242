package im.vector.app.features.imagepack.edit;

/** Generated injector. */
public interface ImagePackListActivity_GeneratedInjector {
}
