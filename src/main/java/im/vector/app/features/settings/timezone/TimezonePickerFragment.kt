package im.vector.app.features.settings.timezone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.extensions.TimezoneFilterTextWatcher
import im.vector.app.databinding.FragmentTimezonePickerBinding

/**
 * The time zones, narrowed by what is typed in the search field, the profile's one checked. A tap
 * hands the picked zone id back to the screen that opened the picker ([REQUEST_KEY],
 * [RESULT_TIMEZONE]) and closes it.
 */
class TimezonePickerFragment : Hilt_TimezonePickerFragment() {

    val viewModel: TimezonePickerViewModel by fragmentViewModel()
    private val adapter = TimezoneAdapter()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentTimezonePickerBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.timezoneRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.timezoneRecyclerView.adapter = adapter
        views.timezoneSearch.addTextChangedListener(TimezoneFilterTextWatcher(this))
    }

    override fun invalidate() = withState(viewModel) { state ->
        adapter.timezones = state.shownTimezones
        adapter.currentTimezone = state.currentTimezone
        adapter.notifyDataSetChanged()
    }

    private fun pick(timezone: String) {
        setFragmentResult(REQUEST_KEY, bundleOf(RESULT_TIMEZONE to timezone))
        parentFragmentManager.popBackStack()
    }

    private inner class TimezoneAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var timezones: List<String> = emptyList()
        var currentTimezone: String? = null

        override fun getItemCount() = timezones.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_single_choice, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val timezone = timezones[position]
            with(holder.itemView as CheckedTextView) {
                text = timezone
                isChecked = timezone == currentTimezone
                setOnClickListener { pick(timezone) }
            }
        }
    }

    companion object {
        const val REQUEST_KEY = "TIMEZONE_PICKER_REQUEST_KEY"
        const val RESULT_TIMEZONE = "RESULT_TIMEZONE"
    }
}
