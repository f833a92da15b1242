package im.vector.app.features.home.room.detail.timeline.readreceipts;

/**
 * Declares no methods. inject() casts the generated component to this type before reaching
 * singletonCImpl.
 */
public interface DisplayReadReceiptsBottomSheet_GeneratedInjector {
}
