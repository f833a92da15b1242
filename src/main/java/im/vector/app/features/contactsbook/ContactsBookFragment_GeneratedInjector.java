/*
 * A marker interface with no members, usable only as a type to cast to.
 */
package im.vector.app.features.contactsbook;

public interface ContactsBookFragment_GeneratedInjector {
}
