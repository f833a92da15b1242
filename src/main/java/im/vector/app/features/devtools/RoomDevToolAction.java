/*
 * Abstract, empty supertype that every action class here extends.
 */
package im.vector.app.features.devtools;

public abstract class RoomDevToolAction {}
