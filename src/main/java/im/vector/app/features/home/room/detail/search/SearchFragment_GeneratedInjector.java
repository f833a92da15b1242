/*
 * Empty interface the fragment component is cast to when injecting SearchFragment.
 */
package im.vector.app.features.home.room.detail.search;

public interface SearchFragment_GeneratedInjector {
}
