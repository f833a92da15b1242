package im.vector.app.features.autocomplete.member;

/**
 * Represents the members that can be displayed in the auto-complete list.
 */
public abstract class AutocompleteMemberItem {
}
