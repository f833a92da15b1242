package im.vector.app.core.platform

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.MavericksView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base of the app's fragments: the view binding lives from onCreateView to onDestroyView, the
 * Mavericks state is rendered in [invalidate], and view model events reach [observeViewEvents].
 */
abstract class VectorBaseFragment<VB : ViewBinding> : Fragment(), MavericksView {

    var _binding: VB? = null

    /**
     * The views of the current view; read only between onCreateView and onDestroyView.
     */
    val views: VB
        get() = _binding!!

    private var progress: Dialog? = null

    abstract fun getBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = getBinding(inflater, container)
        return views.root
    }

    override fun onDestroyView() {
        dismissLoadingDialog()
        _binding = null
        super.onDestroyView()
    }

    /**
     * Renders the state; the subclasses that show a state override it.
     */
    override fun invalidate() = Unit

    /**
     * Collects the view model's events while the view exists; each event reaches [observer] once.
     */
    protected fun <T> VectorViewModel<*, *, T>.observeViewEvents(observer: (T) -> Unit) {
        viewEvents.stream()
                .onEach { observer(it) }
                .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    fun getActivityViewModelProvider() = ViewModelProvider(requireActivity())

    protected fun setupToolbar(toolbar: Toolbar) = ToolbarConfig(requireActivity() as AppCompatActivity, toolbar).setup()

    fun showLoadingDialog(message: CharSequence? = null) {
        progress?.dismiss()
        progress = MaterialAlertDialogBuilder(requireContext())
                .setMessage(message ?: getString(R.string.please_wait))
                .setCancelable(false)
                .show()
    }

    fun dismissLoadingDialog() {
        progress?.dismiss()
        progress = null
    }

    fun displayErrorDialog(throwable: Throwable?) {
        MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.dialog_title_error)
                .setMessage(DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(throwable))
                .setPositiveButton(R.string.ok, null)
                .show()
    }

    fun showErrorInSnackbar(throwable: Throwable) {
        val root = view ?: return
        Snackbar.make(root, DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(throwable), Snackbar.LENGTH_SHORT).show()
    }
}
