/*
 * Obtains the room member profile view model through MavericksViewModelProvider, scoped to a
 * fragment view model context. Invoking it with a state factory passes the view model and state
 * classes, a context built from the fragment's activity, arguments and the fragment itself, and a
 * string key.
 */
@file:OptIn(InternalMavericksApi::class)

package im.vector.app.features.roommemberprofile

import androidx.fragment.app.Fragment
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksStateFactory
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

// Builds the fragment's view model, keyed by the name of keyViewModelClass.
class RoomMemberProfileFragmentViewModelFactory(private final val viewModelClass: KClass<RoomMemberProfileViewModel>,
                                                private final val fragment: Fragment,
                                                private final val keyViewModelClass: KClass<*> 
                            ) : Lambda<RoomMemberProfileViewModel>(1), Function1<MavericksStateFactory<RoomMemberProfileViewModel, RoomMemberProfileViewState>, RoomMemberProfileViewModel> {
    public override operator fun invoke(it: MavericksStateFactory<RoomMemberProfileViewModel, RoomMemberProfileViewState>): RoomMemberProfileViewModel {
      // requireActivity throws if the fragment is not attached to an activity. The key string is
      // identical to the one RoomMemberProfileFragmentKeyFactory returns for the same class.
      return MavericksViewModelProvider.get(viewModelClass.java, RoomMemberProfileViewState::class.java, FragmentViewModelContext(fragment.requireActivity(), fragment._fragmentArgsProvider(), fragment), keyViewModelClass.java.name, initialStateFactory = it) 
    }
}
