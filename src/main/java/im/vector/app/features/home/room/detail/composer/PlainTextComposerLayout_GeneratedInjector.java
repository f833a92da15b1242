/*
 * Declares an empty public interface with no members, usable as a marker type.
 */
package im.vector.app.features.home.room.detail.composer;

public interface PlainTextComposerLayout_GeneratedInjector {
}
