package im.vector.app;

/**
 * Declares no members.
 */
public interface EmojiSpanify {
}
