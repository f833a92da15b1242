/*
 * Marker interface with no members; Hilt_MentionsFragment casts its component to it before
 * injecting.
 */
package im.vector.app.features.mentions;

public interface MentionsFragment_GeneratedInjector {
}
