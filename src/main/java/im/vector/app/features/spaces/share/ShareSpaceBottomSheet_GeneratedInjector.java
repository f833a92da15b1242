package im.vector.app.features.spaces.share;

/**
 * The fragment component casts to it to inject the sheet.
 */
public interface ShareSpaceBottomSheet_GeneratedInjector {
    /** The sheet has no injected fields. */
    default void injectShareSpaceBottomSheet(ShareSpaceBottomSheet shareSpaceBottomSheet) {
    }
}
