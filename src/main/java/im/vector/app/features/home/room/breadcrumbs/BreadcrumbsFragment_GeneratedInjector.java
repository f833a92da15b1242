/*
 * Empty interface that the fragment's component object is cast to during injection.
 */
package im.vector.app.features.home.room.breadcrumbs;

public interface BreadcrumbsFragment_GeneratedInjector {
}
