/*
 * Shows the soft-logout form in a recycler view and connects it to the SoftLogoutViewModel shared
 * with the hosting activity, so the activity sees the login result. Each state change rebuilds the
 * rows through the controller. The controller's callbacks come back here and become view-model
 * actions.
 */
package im.vector.app.features.signout.soft

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import javax.inject.Inject

/** Signs the account that the server signed out in again with its password, or clears its data. */
class SoftLogoutFragment : Hilt_SoftLogoutFragment<FragmentGenericRecyclerBinding>(), SoftLogoutController.Listener {

    @Inject lateinit var softLogoutController: SoftLogoutController

    private val softLogoutViewModel: SoftLogoutViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener and adapter are attached once the view exists and taken off in
        // onDestroyView, so the injected controller keeps no reference to a destroyed view.
        softLogoutController.listener = this
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = softLogoutController.adapter
    }

    override fun onDestroyView() {
        // The adapter is cleared before the view goes, so the recycler no longer holds the
        // controller's adapter.
        views.genericRecyclerView.adapter = null
        softLogoutController.listener = null
        super.onDestroyView()
    }

    /**
     * Pushes the whole state each time, and the controller works out which rows changed.
     */
    override fun invalidate() = withState(softLogoutViewModel) { state ->
        softLogoutController.setData(state)
    }

    override fun passwordEdited(password: String) {
        softLogoutViewModel.handle(`SoftLogoutAction$PasswordChanged`(password))
    }

    override fun signinSubmit(password: String) {
        softLogoutViewModel.handle(`SoftLogoutAction$SignInAgain`(password))
    }

    override fun clearData() {
        softLogoutViewModel.handle(`SoftLogoutAction$ClearData`.INSTANCE)
    }
}
