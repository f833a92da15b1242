package im.vector.app.features.autocomplete.command;

/**
 * The factory of the composer's command autocompletion that the fragment graph binds. Declares no
 * members, so it serves only as a type to name and cast to.
 */
public interface AutocompleteCommandPresenter$Factory {
}
