/*
 * Fills a Span with the settings_hs_admin_e2e_disabled string, coloured with the theme's
 * colorError attribute, as an object usable wherever a (Span) -> Unit builder is expected.
 */
package im.vector.app.features.settings

import im.vector.app.features.themes.ThemeUtils
import im.voyage.app.R
import me.gujun.android.span.Span

class VectorSettingsSecurityPrivacyFragmentSpanLambda(
        private val fragment: VectorSettingsSecurityPrivacyFragment,
) : (Span) -> Unit {

    override fun invoke(span: Span) {
        span.text = fragment.getString(R.string.settings_hs_admin_e2e_disabled)
        span.textColor = fragment.requireContext().let { ThemeUtils.getColor(it, R.attr.colorError) }
    }
}
