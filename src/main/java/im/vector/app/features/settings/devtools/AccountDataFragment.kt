package im.vector.app.features.settings.devtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.activityViewModel
import com.airbnb.mvrx.withState
import im.vector.app.databinding.FragmentGenericRecyclerBinding
import im.voyage.app.R

/**
 * The dev tools' list of the user's account data; a tap opens the entry.
 */
class AccountDataFragment : Hilt_AccountDataFragment<FragmentGenericRecyclerBinding>() {

    lateinit var epoxyController: AccountDataEpoxyController

    private val viewModel: AccountDataViewModel by activityViewModel()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentGenericRecyclerBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().setTitle(R.string.devtools_account_data)
        epoxyController.onTypeClicked = { type ->
            val id = (view.parent as View).id
            parentFragmentManager.beginTransaction()
                    .replace(id, AccountDataDetailFragment::class.java, Bundle().apply { putParcelable(Mavericks.KEY_ARG, AccountDataDetailArgs(type)) })
                    .addToBackStack(null)
                    .commit()
        }
        views.genericRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.genericRecyclerView.adapter = epoxyController.adapter
    }

    override fun onDestroyView() {
        views.genericRecyclerView.adapter = null
        epoxyController.onTypeClicked = null
        super.onDestroyView()
    }

    override fun invalidate() = withState(viewModel) { state ->
        epoxyController.setData(state)
    }
}
