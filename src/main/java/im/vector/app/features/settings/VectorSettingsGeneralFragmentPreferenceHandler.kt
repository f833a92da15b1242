/*
 * Handles the general settings screen's clicks, value changes and text-field binding, and classId
 * picks which preference a click handler serves. Simple actions launch work in the fragment's
 * lifecycle scope or navigate away. The status, biography and pronoun clicks build dialogs whose
 * buttons hand off to the save, click and checked listeners, passing along the input view or the
 * shared checked array. The change and bind handlers serve the display-name field.
 */
package im.vector.app.features.settings

import android.text.InputType
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import im.vector.app.core.extensions.toMvRxBundle
import im.vector.app.databinding.DialogChangePasswordBinding
import im.vector.app.features.MainActivity
import im.vector.app.features.MainActivityArgs
import im.vector.app.features.discovery.DiscoverySettingsFragment
import im.vector.app.features.home.room.detail.timeline.tools.messageEmojiSpanify
import im.vector.app.features.home.room.detail.timeline.tools.setupLiveEmojiInput
import im.vector.app.features.navigation.SettingsActivityPayload
import im.vector.app.features.workers.signout.SignOutUiWorker
import im.voyage.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.gallarel.android.sdk.api.session.getUser
import org.gallarel.android.sdk.internal.session.profile.DefaultProfileService

/**
 * Preference listeners of [VectorSettingsGeneralFragment], selected by [classId].
 */
class VectorSettingsGeneralFragmentPreferenceHandler(
  private val fragment: VectorSettingsGeneralFragment,
  private val classId: Int,
) : Preference.OnPreferenceClickListener,
  Preference.OnPreferenceChangeListener,
  EditTextPreference.OnBindEditTextListener {
  /**
   * Returns true only for the status, biography, pronoun and discovery cases; the others return
   * false even though they act. Any unlisted classId, including 2, falls to the banner picker.
   */
  override fun onPreferenceClick(preference: Preference): Boolean {
    when (classId) {
      0->{
        // The cache clear runs in a coroutine tied to the fragment's lifecycle, so it is cancelled
        // if the fragment is destroyed first.
        fragment.lifecycleScope.launch {
          clearMediaCache(fragment)
        }
        return false
      }
      1->{
        fragment.lifecycleScope.launch(Dispatchers.Main) {
          publishTimezone(fragment, preference)
        }
        return false
      }
      3->{
        // The flag is true only when a non-blank avatar URL is currently stored.
        fragment.galleryOrCameraDialogHelper.show(!fragment.currentAvatarUrl.isNullOrBlank())
        return false
      }
      4->{
        val userId = fragment.session.sessionParams.userId
        val cachedStatus = (fragment.session.profileService() as DefaultProfileService).getCachedStatus(userId)
        val input = EditText(fragment.requireContext())
        input.hint = fragment.getString(R.string.settings_status_text_hint)
        // With no cached status this sets null, which leaves the field empty.
        input.setText(cachedStatus?.display())
        input.setSingleLine()
        input.setupLiveEmojiInput()
        messageEmojiSpanify?.applyLive(input.text)
        // Converts 24dp to whole pixels by truncation; e.g. density 2.625 gives 63 px, used as the
        // wrapper's left and right padding.
        val padding = (24 * fragment.resources.displayMetrics.density).toInt()
        val container = FrameLayout(fragment.requireContext())
        container.setPadding(padding, 0, padding, 0)
        container.addView(input)
        // OK passes the input to the save listener in mode 0, the neutral button goes to the click
        // listener in mode 1, and cancel only dismisses.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.settings_status_title)
            .setView(container)
            .setPositiveButton(R.string.ok, VectorSettingsGeneralFragmentSaveClickListener(fragment, input, 0))
            .setNeutralButton(R.string.settings_status_clear, VectorSettingsGeneralFragmentClickListener(fragment, 1))
            .setNegativeButton(R.string.action_cancel, null)
            .show()
        return true
      }
      5->{
        val userId = fragment.session.sessionParams.userId
        val cachedBio = (fragment.session.profileService() as DefaultProfileService).getCachedBio(userId)
        val input = EditText(fragment.requireContext())
        input.hint = fragment.getString(R.string.settings_biography_hint)
        input.setText(cachedBio?.body)
        input.setupLiveEmojiInput()
        messageEmojiSpanify?.applyLive(input.text)
        // maxLines caps the field's height at 8 lines, not the length of the text.
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        input.maxLines = 8
        val padding = (24 * fragment.resources.displayMetrics.density).toInt()
        val container = FrameLayout(fragment.requireContext())
        container.setPadding(padding, 0, padding, 0)
        container.addView(input)
        // Same layout as the status dialog, but the save listener runs mode 1 and the clear button
        // mode 2.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.settings_biography_title)
            .setView(container)
            .setPositiveButton(R.string.ok, VectorSettingsGeneralFragmentSaveClickListener(fragment, input, 1))
            .setNeutralButton(R.string.settings_biography_clear, VectorSettingsGeneralFragmentClickListener(fragment, 2))
            .setNegativeButton(R.string.action_cancel, null)
            .show()
        return true
      }
      6->{
        val options = listOf(
            fragment.getString(R.string.settings_pronouns_she_her),
            fragment.getString(R.string.settings_pronouns_he_him),
            fragment.getString(R.string.settings_pronouns_they_them),
            fragment.getString(R.string.settings_pronouns_it_its),
        )
        val userId = fragment.session.sessionParams.userId
        // A missing cache becomes an empty list, so every option starts unchecked.
        val cachedPronouns = (fragment.session.profileService() as DefaultProfileService).getCachedPronouns(userId)
            ?: emptyList()
        // Pre-check the options the user already has set
        val checked = BooleanArray(options.size) { index ->
          cachedPronouns.any { it.summary.equals(options[index], ignoreCase = true) }
        }
        // The checked array is shared: the checked listener writes each toggle into it and the
        // save listener reads it on Save, so both must get this same instance, index-aligned with
        // options.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.settings_pronouns)
            .setMultiChoiceItems(options.toTypedArray(), checked, VectorSettingsGeneralFragmentPronounCheckedListener(checked))
            .setPositiveButton(R.string.action_save, VectorSettingsDialogSaveListener(options, 0, fragment, checked))
            .setNeutralButton(R.string.settings_pronouns_custom, VectorSettingsGeneralFragmentClickListener(fragment, 0))
            .setNegativeButton(R.string.action_cancel, null)
            .show()
        return true
      }
      7-> {
        // Does nothing if the fragment has no activity. Back and outside touches cannot cancel the
        // dialog, and its positive button gets no listener here; the show listener receives the
        // dialog, bindings and layout.
        fragment.activity
            ?.let { activity ->
              val dialogLayout = activity.layoutInflater.inflate(R.layout.dialog_change_password, null)
              val views = DialogChangePasswordBinding.bind(dialogLayout)
              val builder = MaterialAlertDialogBuilder(activity)
                  .setView(dialogLayout)
                  .setCancelable(false)
                  .setPositiveButton(R.string.settings_change_password, null)
                  .setNegativeButton(R.string.action_cancel, null)
                  .setOnDismissListener {
                    // On dismiss, the inflated layout is detached from its parent view, if it has
                    // one.
                    dialogLayout?.let { view ->
                      (view.parent as? ViewGroup)?.removeView(view)
                    }
                  }

              val alertDialog = builder.create()
              // Set on the created dialog before show() so it runs when the dialog appears.
              alertDialog.setOnShowListener(
                  VectorSettingsGeneralFragmentShowListener(alertDialog, views, fragment, dialogLayout as ViewGroup, activity)
              )
              alertDialog.show()
            }
        return false
      }
      8-> {
        // Open discovery settings
        (fragment.requireActivity() as VectorSettingsActivity).pushFragment(
            DiscoverySettingsFragment::class.java,
            SettingsActivityPayload.DiscoverySettings(false).toMvRxBundle(),
            R.anim.right_in,
            R.anim.fade_out
        )
        return true
      }
      9-> {
        // The loading view is shown before the restart is requested.
        fragment.displayLoadingView()
        MainActivity.restartApp(fragment.requireActivity(), MainActivityArgs(true, false, false, false, false, false, false))
        return false
      }
      10-> {
        // Sign-out runs only while the fragment has an activity; otherwise the click does nothing.
        fragment.activity?.let {
          val signOutUiWorker = SignOutUiWorker(it)
          signOutUiWorker.perform(false)
        }
        return false
      }
      else->{
        fragment.bannerGalleryOrCameraDialogHelper.show(!fragment.currentBannerUrl.isNullOrBlank())
        return false
      }
    }
  }

  /**
   * A String value is trimmed and compared with the current display name, a missing name counting
   * as empty, and only a difference launches the change. E.g. "  Ann " against "Ann" does nothing.
   * Returns false every time, so the preference never stores the value itself; non-String values
   * are ignored.
   */
  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    (newValue as? String)?.trim()?.let { newDisplayName ->
      val currentUser = fragment.session.getUser(fragment.session.sessionParams.userId)

      if ((currentUser?.displayName ?: "") != newDisplayName) {
        fragment.displayLoadingView()

        fragment.lifecycleScope.launch {
          changeDisplayName(fragment, newDisplayName)
        }
      }
    }

    return false
  }

  override fun onBindEditText(editText: EditText) {
    // Shows the user's ID as the hint while the field is empty.
    editText.hint = fragment.session.myUserId

    editText.setupLiveEmojiInput()
    messageEmojiSpanify?.applyLive(editText.text)
  }
}
