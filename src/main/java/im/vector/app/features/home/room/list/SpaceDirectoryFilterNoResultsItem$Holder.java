/*
 * Holds no view references, since the no-results row binds nothing.
 */
package im.vector.app.features.home.room.list;

import im.vector.app.core.epoxy.VectorEpoxyHolder;

public final class SpaceDirectoryFilterNoResultsItem$Holder extends VectorEpoxyHolder {

}
