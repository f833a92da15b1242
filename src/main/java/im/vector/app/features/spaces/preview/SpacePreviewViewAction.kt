/*
 * The single action of the space preview: join the space.
 */
package im.vector.app.features.spaces.preview

import im.vector.app.core.platform.VectorViewModelAction

sealed class SpacePreviewViewAction : VectorViewModelAction {
    object AcceptInvite : SpacePreviewViewAction()
}
