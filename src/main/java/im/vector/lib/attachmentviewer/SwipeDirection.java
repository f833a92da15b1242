/*
 * Abstract base with no members, which SwipeDirection$Up extends.
 */
package im.vector.lib.attachmentviewer;

public abstract class SwipeDirection {}
