/*
 * Empty interface for the mutual rooms activity, with no methods.
 */
package im.vector.app.features.roommemberprofile.mutualrooms;

public interface MutualRoomsActivity_GeneratedInjector {
}
