/*
 * Creates the AttachmentsPreviewViewModel for a Fragment through Mavericks' provider, using a
 * FragmentViewModelContext built from the host activity, the fragment's arguments and the fragment
 * itself. The view model is stored under the JVM class name of keyClass, and the caller's state
 * factory builds its initial state.
 */
package im.vector.app.features.attachments.preview

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.reflect.KClass

@OptIn(InternalMavericksApi::class)
class AttachmentsPreviewViewModelInitializer(
        private val viewModelClass: KClass<AttachmentsPreviewViewModel>,
        private val fragment: Fragment,
        private val keyClass: KClass<*>,
) : Function1<MavericksStateFactory<AttachmentsPreviewViewModel, AttachmentsPreviewViewState>, AttachmentsPreviewViewModel> {

    override fun invoke(stateFactory: MavericksStateFactory<AttachmentsPreviewViewModel, AttachmentsPreviewViewState>): AttachmentsPreviewViewModel {
        // requireActivity throws IllegalStateException when the fragment is not attached to an
        // activity, so this must be invoked only while it is attached.
        return MavericksViewModelProvider.get(
                viewModelClass.java,
                AttachmentsPreviewViewState::class.java,
                FragmentViewModelContext(
                        fragment.requireActivity(),
                        fragment._fragmentArgsProvider(),
                        fragment
                ),
                keyClass.java.name,
                initialStateFactory = stateFactory
        )
    }
}
