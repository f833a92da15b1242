/*
 * Records each toggle of the multi-choice dialog into the shared checked array at that index.
 */
package im.vector.app.features.settings

import android.content.DialogInterface

class VectorSettingsGeneralFragmentPronounCheckedListener (
  private val checked: BooleanArray,
) : DialogInterface.OnMultiChoiceClickListener {
  override fun onClick(
    dialog: DialogInterface,
    which: Int,
    isChecked: Boolean,
  ) {
    checked[which] = isChecked
  }
}
