package im.vector.app.features.matrixto;

/**
 * Empty interface. generatedComponent() results are cast to it before injection.
 */
public interface MatrixToBottomSheet_GeneratedInjector {
}
