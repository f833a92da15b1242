/*
 * Shows the push rules without a view model. onViewCreated creates the controller and fills it at
 * once from the rules the session has stored. It then fetches the rules from the server in the
 * view's lifecycle scope and replaces the list. The spinner covers only the fetch, and a failure
 * keeps the stored list on screen and shows a snackbar.
 */
package im.vector.app.features.settings.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.EntryPoints
import im.vector.app.core.di.SingletonEntryPoint
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.core.resources.StringProvider
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.voyage.app.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.pushrules.rest.getAllRules
import org.gallarel.android.sdk.internal.session.DefaultSession

/** The account's push rules as they stand, in evaluation order: the stored ones at once, then the server's. */
class PushRulesFragment : VectorBaseFragment<FragmentGenericRecyclerBinding>() {

    private lateinit var controller: PushRulesController

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.settings_push_rules)
        controller = PushRulesController(StringProvider(resources))
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = controller.adapter
        val session = EntryPoints.get(requireContext().applicationContext, SingletonEntryPoint::class.java).activeSessionHolder().getActiveSession()
        val pushRuleService = (session as DefaultSession).pushRuleService()
        // getAllRules yields pairs, and only the second element of each, the rule, is kept for
        // display.
        controller.setData(PushRulesViewState(pushRuleService.getPushRules().getAllRules().map { it.second }))
        views.waitingView.root.isVisible = true
        // The view's lifecycle scope cancels this fetch together with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                controller.setData(PushRulesViewState(pushRuleService.fetchPushRules().getAllRules().map { it.second }))
            } catch (failure: CancellationException) {
                throw failure
            } catch (failure: Throwable) {
                showErrorInSnackbar(failure)
            }
            views.waitingView.root.isVisible = false
        }
    }

    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        super.onDestroyView()
    }
}
