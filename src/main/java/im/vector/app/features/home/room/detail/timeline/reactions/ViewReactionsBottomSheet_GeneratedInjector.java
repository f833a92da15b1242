package im.vector.app.features.home.room.detail.timeline.reactions;

/**
 * Declares no methods. inject() casts the generated component to this type, then to FragmentCImpl.
 */
public interface ViewReactionsBottomSheet_GeneratedInjector {
}
