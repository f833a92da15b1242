package im.vector.app.core.ui.colorpicker

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.databinding.DialogBaseEditTextBinding
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.profile.ColorPreference

/**
 * Asks for a name colour ("#rrggbb") for one theme; the choice comes back as a fragment result of
 * the request key: [RESULT_COLOR] (null: the colour is cleared) and [RESULT_THEME].
 */
class ProfileColorPickerDialogFragment : DialogFragment() {

    /** The theme the colour is for; CURRENT is the one in use. */
    enum class Theme { LIGHT, DARK, CURRENT }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val requestKey = args.getString(ARG_REQUEST_KEY).orEmpty()
        val theme = args.getSerializable(ARG_THEME) as? Theme ?: Theme.CURRENT
        val defaultColor = args.getString(ARG_DEFAULT_COLOR)
        val views = DialogBaseEditTextBinding.bind(layoutInflater.inflate(R.layout.dialog_base_edit_text, null))
        views.editText.setText(args.getString(ARG_INITIAL_COLOR))
        views.editText.hint = defaultColor
        args.getString(ARG_INITIAL_COLOR)?.let { runCatching { views.editText.setTextColor(Color.parseColor(it)) } }

        fun result(color: String?) = setFragmentResult(requestKey, bundleOf(RESULT_COLOR to color, RESULT_THEME to theme))

        return MaterialAlertDialogBuilder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setView(views.rootView)
                .setPositiveButton(R.string.ok) { _, _ ->
                    // A colour that is not "#rgb" or "#rrggbb" changes nothing.
                    ColorPreference.normalizeHex(views.editText.text.toString())?.let { result(it) }
                }
                .setNegativeButton(R.string.action_cancel, null)
                .apply {
                    if (args.getBoolean(ARG_HAS_OVERRIDE)) setNeutralButton(R.string.room_personalization_reset) { _, _ -> result(null) }
                    else if (args.getBoolean(ARG_OFFER_DEFAULT) && defaultColor != null) setNeutralButton(R.string.room_personalization_override_default) { _, _ -> result(defaultColor) }
                }
                .create()
    }

    companion object {
        const val RESULT_COLOR = "RESULT_COLOR"
        const val RESULT_THEME = "RESULT_THEME"

        private const val ARG_REQUEST_KEY = "ARG_REQUEST_KEY"
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_CURRENT_OVERRIDE = "ARG_CURRENT_OVERRIDE"
        private const val ARG_DEFAULT_COLOR = "ARG_DEFAULT_COLOR"
        private const val ARG_INITIAL_COLOR = "ARG_INITIAL_COLOR"
        private const val ARG_THEME = "ARG_THEME"
        private const val ARG_HAS_OVERRIDE = "ARG_HAS_OVERRIDE"
        private const val ARG_OFFER_DEFAULT = "ARG_OFFER_DEFAULT"

        /**
         * A picker whose result comes back under [requestKey], starting at [initialColor]; with
         * [hasOverride] it offers to clear the colour, else with [offerDefault] to take [defaultColor].
         */
        fun newInstance(
                requestKey: String,
                title: String,
                currentOverride: String?,
                defaultColor: String?,
                initialColor: String?,
                theme: Theme,
                hasOverride: Boolean,
                offerDefault: Boolean,
        ) = ProfileColorPickerDialogFragment().apply {
            arguments = bundleOf(
                    ARG_REQUEST_KEY to requestKey,
                    ARG_TITLE to title,
                    ARG_CURRENT_OVERRIDE to currentOverride,
                    ARG_DEFAULT_COLOR to defaultColor,
                    ARG_INITIAL_COLOR to initialColor,
                    ARG_THEME to theme,
                    ARG_HAS_OVERRIDE to hasOverride,
                    ARG_OFFER_DEFAULT to offerDefault,
            )
        }
    }
}
