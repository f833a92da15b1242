package im.vector.app.features.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.annotation.StringRes
import androidx.annotation.XmlRes
import androidx.preference.PreferenceFragmentCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.EntryPoints
import im.vector.app.core.di.SingletonEntryPoint
import im.vector.app.core.error.DefaultErrorFormatter
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.Session

/**
 * Base of the settings screens made of preferences: [preferenceXmlRes] is loaded when the screen
 * is created, then [bindPref] connects the preferences to their values.
 */
abstract class VectorSettingsBaseFragment : PreferenceFragmentCompat() {

    /**
     * The preferences screen to load; 0 when the subclass adds its preferences itself.
     */
    @get:XmlRes
    open val preferenceXmlRes: Int = 0

    /**
     * The screen's title; 0 when the subclass sets none.
     */
    @get:StringRes
    open val titleRes: Int = 0

    /**
     * The signed-in session, taken from the active session holder when the screen is attached.
     */
    lateinit var session: Session

    private var loadingView: Dialog? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        session = EntryPoints.get(context.applicationContext, SingletonEntryPoint::class.java).activeSessionHolder().getActiveSession()
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        if (preferenceXmlRes != 0) {
            setPreferencesFromResource(preferenceXmlRes, rootKey)
        }
        bindPref()
    }

    open fun bindPref() = Unit

    override fun onResume() {
        super.onResume()
        if (titleRes != 0) {
            requireActivity().setTitle(titleRes)
        }
    }

    /**
     * Shows a blocking wait dialog until [hideLoadingView].
     */
    fun displayLoadingView() {
        loadingView?.dismiss()
        loadingView = MaterialAlertDialogBuilder(requireContext())
                .setMessage(R.string.please_wait)
                .setCancelable(false)
                .show()
    }

    fun hideLoadingView() {
        loadingView?.dismiss()
        loadingView = null
    }

    fun displayErrorDialog(throwable: Throwable?) {
        MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.dialog_title_error)
                .setMessage(DefaultErrorFormatter(StringProvider(resources)).toHumanReadable(throwable))
                .setPositiveButton(R.string.ok, null)
                .show()
    }

    /**
     * Runs [onClicked] for a click on [view], ignoring clicks within 300 ms of the last one run.
     */
    fun debouncedClicks(view: View, onClicked: () -> Unit) {
        var last = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            if (now - last >= 300) {
                last = now
                onClicked()
            }
        }
    }

    override fun onDestroyView() {
        hideLoadingView()
        super.onDestroyView()
    }
}
