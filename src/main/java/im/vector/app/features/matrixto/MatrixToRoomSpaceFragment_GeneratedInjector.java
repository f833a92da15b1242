/*
 * An empty interface: it declares no methods, so implementing it requires nothing.
 */
package im.vector.app.features.matrixto;

public interface MatrixToRoomSpaceFragment_GeneratedInjector {
}
