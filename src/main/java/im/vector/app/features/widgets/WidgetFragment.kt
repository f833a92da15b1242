/*
 * Shows a room widget's page in a bare web view, driven by WidgetViewModel's state. While
 * isAllowed is false, invalidate shows the permission sheet; its answer returns as a fragment
 * result, where allowing calls onAllowed and declining finishes the activity. Once the state holds
 * a URL, the web view loads it.
 */
package im.vector.app.features.widgets

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.viewbinding.ViewBinding
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import im.vector.app.core.platform.VectorBaseFragment
import im.vector.app.features.widgets.permissions.RoomWidgetPermissionBottomSheet

/**
 * A room widget's page in a web view. A widget the user has not allowed yet asks first; a refusal closes the screen.
 */
class WidgetFragment : VectorBaseFragment<ViewBinding>() {

    private val viewModel: WidgetViewModel by fragmentViewModel()

    private val webView get() = views.root as WebView

    @SuppressLint("SetJavaScriptEnabled")
    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding = WebView(requireContext()).let { webView ->
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain client keeps followed links loading inside this web view rather than handing
        // them to another app.
        webView.webViewClient = WebViewClient()
        ViewBinding { webView }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet posts to its parentFragmentManager, which is this childFragmentManager, so the
        // listener must be registered here; it is tied to the view's lifecycle.
        childFragmentManager.setFragmentResultListener(RoomWidgetPermissionBottomSheet.REQUEST_KEY, viewLifecycleOwner) { _, result ->
            if (result.getBoolean(RoomWidgetPermissionBottomSheet.KEY_ALLOWED)) viewModel.onAllowed() else requireActivity().finish()
        }
    }

    override fun invalidate() = withState(viewModel) { state ->
        if (state.isAllowed == false && childFragmentManager.findFragmentByTag(PERMISSION_TAG) == null) {
            RoomWidgetPermissionBottomSheet.newInstance(requireArguments().getSerializable(Mavericks.KEY_ARG) as WidgetArgs)
                    .show(childFragmentManager, PERMISSION_TAG)
        }
        if (state.url != null && webView.url != state.url) webView.loadUrl(state.url)
    }

    private companion object {
        const val PERMISSION_TAG = "RoomWidgetPermission"
    }
}
