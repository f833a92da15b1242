/*
 * Empty interface that the fragment component is cast to when injecting the search activity.
 */
package im.vector.app.features.home.room.detail.search;

public interface SearchActivity_GeneratedInjector {
}
