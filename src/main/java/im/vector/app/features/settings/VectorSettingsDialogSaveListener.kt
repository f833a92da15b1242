/*
 * Handles the Save button of two settings dialogs, and classId decides how the untyped constructor
 * arguments are cast. Mode 0 saves the checked pronoun options through the general fragment. Any
 * other value stores a PGP alias-to-fingerprint override in the security fragment's key store.
 */
package im.vector.app.features.settings

import android.content.DialogInterface
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import im.vector.app.core.profile.PronounHelper
import kotlinx.coroutines.launch

class VectorSettingsDialogSaveListener (
  private val first: Any,
  private val classId: Int,
  private val second: Any,
  private val third: Any,
) : DialogInterface.OnClickListener {
  override fun onClick(
    dialog: DialogInterface,
    which: Int,
  ) {
    when (classId) {
      0->{
        val fragment = second as VectorSettingsGeneralFragment
        // Keeps each option string whose flag at the same index in the checked array is set, so
        // the array must be at least as long as the list. E.g. options [a, b, c] with flags [true,
        // false, true] give [a, c].
        val pronouns = (first as List<*>)
          .map { it as String }
          .filterIndexed { index, _ -> (third as BooleanArray)[index] }
          .map {
            PronounHelper.build(it)
          }
        fragment.displayLoadingView()
        fragment.lifecycleScope.launch {
          fragment.savePronouns(pronouns)
        }
      }
      else->{
        val alias = (first as EditText).text.toString().trim()
        val fingerprint = (second as EditText).text.toString().trim()
        val fragment = third as VectorSettingsSecurityPrivacyFragment
        // A blank alias or fingerprint, after trimming, saves nothing and leaves the summary as it
        // was.
        if (alias.isNotEmpty() && fingerprint.isNotEmpty()) {
          with(fragment.pgpKeyStore) {
            persistOverrides(
                overrides.toMutableMap()
                  .apply {
                  // An existing override for the same alias is replaced.
                  put(alias, fingerprint)
                }
            )
          }

          fragment.refreshPgpOverridesSummary()
        }
      }
    }
  }
}
