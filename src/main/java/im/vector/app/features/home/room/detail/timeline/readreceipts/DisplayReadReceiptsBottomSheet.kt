/*
 * The receipts come from the fragment's arguments. The colour provider's changes flow drives the
 * list: each value gives epoxyController a new DisplayReadReceiptsData holding that generation and
 * the same receipts. The rows appear only after changes first emits.
 */
package im.vector.app.features.home.room.detail.timeline.readreceipts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.BottomSheetGenericListWithTitleBinding
import im.vector.app.features.home.room.detail.timeline.helper.MatrixItemColorProvider
import im.vector.app.features.home.room.detail.timeline.item.ReadReceiptData
import im.voyage.app.R
import kotlinx.coroutines.launch

/**
 * Who read up to an event, and when; the rows are drawn again when the users' colours change.
 */
class DisplayReadReceiptsBottomSheet : Hilt_DisplayReadReceiptsBottomSheet<BottomSheetGenericListWithTitleBinding>() {

    lateinit var epoxyController: DisplayReadReceiptsController
    lateinit var matrixItemColorProvider: MatrixItemColorProvider

    private val displayReadReceiptArgs: DisplayReadReceiptArgs
        get() = requireArguments().getParcelable(Mavericks.KEY_ARG)!!

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            BottomSheetGenericListWithTitleBinding.inflate(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        views.bottomSheetTitle.setText(R.string.read_receipts_list)
        views.bottomSheetRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        views.bottomSheetRecyclerView.adapter = epoxyController.adapter
        // Tied to the view's lifecycle, so collection stops when the view is destroyed and no data
        // reaches the controller after its adapter is detached.
        viewLifecycleOwner.lifecycleScope.launch {
            matrixItemColorProvider.changes.collect { generation ->
                epoxyController.setData(DisplayReadReceiptsData(generation, displayReadReceiptArgs.readReceipts))
            }
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter before the view goes, so the list does not hold it past this view.
        views.bottomSheetRecyclerView.adapter = null
        super.onDestroyView()
    }

    companion object {
        fun newInstance(readReceipts: List<ReadReceiptData>) = DisplayReadReceiptsBottomSheet().apply {
            arguments = Bundle().apply { putParcelable(Mavericks.KEY_ARG, DisplayReadReceiptArgs(readReceipts)) }
        }
    }
}
