/*
 * Empty marker interface; it declares no methods or constants.
 */
package im.vector.app.features.mdm;

public interface MdmService {
}
