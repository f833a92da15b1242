/*
 * Declares a memberless public interface; any class can implement it freely.
 */
package im.vector.app.features.roommemberprofile.mutualrooms;

public interface MutualRoomsFragment_GeneratedInjector {
}
