/*
 * Holds the view binding only between onCreateView and onDestroyView, and collects view model
 * events in the view's lifecycle scope.
 */
package im.vector.app.core.platform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.MavericksView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base of the app's bottom sheets, with the same binding, state and event rules as
 * [VectorBaseFragment].
 */
abstract class VectorBaseBottomSheetDialogFragment<VB : ViewBinding> : BottomSheetDialogFragment(), MavericksView {

    private var _binding: VB? = null

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val views: VB
        get() = _binding!!

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getBinding(inflater, container)
        return views.root
    }

    override fun onDestroyView() {
        // Cleared before the super call, so the sheet holds no views once its view is gone.
        _binding = null
        super.onDestroyView()
    }

    override fun invalidate() = Unit

    /**
     * Reading viewLifecycleOwner needs a view, so call this after onCreateView; collection ends
     * when the view is destroyed.
     */
    protected fun <T> VectorViewModel<*, *, T>.observeViewEvents(observer: (T) -> Unit) {
        viewEvents.stream()
                .onEach { observer(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
