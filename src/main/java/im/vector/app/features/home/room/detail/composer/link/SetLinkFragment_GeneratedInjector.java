/*
 * An empty interface: with no members it serves only as a type.
 */
package im.vector.app.features.home.room.detail.composer.link;

public interface SetLinkFragment_GeneratedInjector {
}
