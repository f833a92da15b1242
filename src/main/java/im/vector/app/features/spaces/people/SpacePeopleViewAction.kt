/*
 * The one user action of the members screen: new filter text.
 */
package im.vector.app.features.spaces.people

import im.vector.app.core.platform.VectorViewModelAction

sealed class SpacePeopleViewAction : VectorViewModelAction {
    data class Filter(val query: String) : SpacePeopleViewAction()
}
