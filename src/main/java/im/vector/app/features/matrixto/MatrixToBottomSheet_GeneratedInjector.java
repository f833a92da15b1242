package im.vector.app.features.matrixto;

/**
 * The fragment component casts to it to inject the sheet.
 */
public interface MatrixToBottomSheet_GeneratedInjector {
    /** The sheet has no injected fields. */
    default void injectMatrixToBottomSheet(MatrixToBottomSheet matrixToBottomSheet) {
    }
}
