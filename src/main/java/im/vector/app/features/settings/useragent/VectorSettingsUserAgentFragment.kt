/*
 * Hosts the user-agent spoofing screen: an enable switch, a preview of the agent string for the
 * selected client, and a child preference fragment that renders that client's fields and actions.
 * Picking a client, editing a field or toggling auto-upgrade all funnel into applyClient, which
 * stores the selection, re-renders the child, refreshes the preview and updates the applies-to
 * summary. Downloadable data sets are wrapped as DlUnit objects and fetched by runDownload behind
 * a progress dialog. The job is kept in a Ref so that the dialog's Cancel button can stop it.
 */
package im.vector.app.features.settings.useragent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreferenceCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import dagger.hilt.android.AndroidEntryPoint
import im.vector.app.databinding.FragmentSettingsUserAgentBinding
import im.vector.app.features.settings.useragent.data.UaDataRepository
import im.voyage.app.R
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

@AndroidEntryPoint
class VectorSettingsUserAgentFragment :
        Hilt_VectorSettingsUserAgentFragment<FragmentSettingsUserAgentBinding>() {

    /**
     * Hilt injects these before the view exists; the helper classes in this package reach them
     * through the fragment reference.
     */
    @Inject lateinit var userAgentSettings: UserAgentSettings
    @Inject lateinit var spoofBuilder: UserAgentSpoofBuilder
    @Inject lateinit var dataRepository: UaDataRepository

    /** Outcome of one download unit; [top] is its newest version, if known. */
    data class DlResult(
        val label: String,
        val top: String?,
        val ok: Boolean,
        val changed: Boolean,
    )

    /**
     * One downloadable data set: [fetch] refreshes it, [top] reads its
     * newest version and [cached] tells whether a copy is on disk.
     */
    class DlUnit(
        val label: String,
        val fetch: suspend () -> Boolean,
        val top: () -> String?,
        val cached: () -> Boolean,
    )

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FragmentSettingsUserAgentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * The stored flag is applied before the listener is attached, so this initial set does not
         * write back.
         */
        views.userAgentEnabled.isChecked = userAgentSettings.enabled
        views.userAgentEnabled.setOnCheckedChangeListener { _, checked ->
            userAgentSettings.enabled = checked
            refreshPreview()
        }
        if (savedInstanceState == null) {
            // This runs only on a fresh start, because after recreation the fragment manager
            // restores the child itself. commitNow makes the child findable by preferencesFragment
            // right away.
            childFragmentManager.beginTransaction().replace(R.id.userAgentPreferences, UserAgentPreferencesFragment()).commitNow()
        }
        refreshPreview()
        // Without any data on disk the screen first downloads it; cancelling leaves the screen.
        val units = allUnits()
        /**
         * The automatic download starts only when no unit reports a cached copy. For example, one
         * non-empty Electron file is enough to skip it. keepOpen false makes Cancel pop the whole
         * screen.
         */
        if (savedInstanceState == null && units.none { it.cached() }) runDownload(units, isUpdate = false, keepOpen = false)
    }

    /**
     * The child is looked up on every access rather than held, so a recreated child is found. It
     * is null when absent, which is why callers use safe calls.
     */
    private val preferencesFragment: UserAgentPreferencesFragment?
        get() = childFragmentManager.findFragmentById(R.id.userAgentPreferences) as? UserAgentPreferencesFragment

    /** Selects [client] and shows its values, the agent it sends and where it applies. */
    fun applyClient(client: UaSpoofClient) {
        // The selection is stored first because refreshPreview reads selectedClient instead of
        // taking the client.
        userAgentSettings.selectedClient = client
        preferencesFragment?.render(client)
        refreshPreview()
        updateAppliesToSummary(client)
    }

    fun refreshPreview() {
        // Listeners may call this when no view exists, and the preview text belongs to the view
        // hierarchy.
        if (view == null) return
        views.userAgentPreview.text = spoofBuilder.build(userAgentSettings.selectedClient, userAgentSettings.editScope())
    }

    fun updateAppliesToSummary(client: UaSpoofClient) {
        // Surface labels are joined with commas, so two surfaces give "A, B". Nothing happens
        // while the child or its applies-to row is absent.
        preferencesFragment?.findPreference<Preference>(KEY_APPLIES_TO)?.summary =
                userAgentSettings.surfaces(client, userAgentSettings.editScope()).joinToString(", ") { appliesToSummaryLabel(it) }
    }

    /** Looks up, in the background, the SDK commit that the app version of [client] ships. */
    fun resolveSdkShaFor(client: UaSpoofClient) {
        val appVersion = spoofBuilder.resolvedValue(client, UaField.APP_VERSION, userAgentSettings.editScope())
        // When sdkShaChain yields null for this app version, nothing is looked up.
        val chain = client.sdkShaChain(appVersion) ?: return
        // The coroutine is tied to the fragment's lifecycle and is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { storeResolvedSdkSha(this@VectorSettingsUserAgentFragment, chain, client, appVersion) }
    }

    /** Every data set the screen can download: the providers' lists, the Electron releases and the build ids. */
    fun allUnits(): List<DlUnit> =
            dataRepository.providers.keys.map { id ->
                DlUnit(id, { hasRefreshedUnit(this, id) }, CachedValueLookup(this, id), ProviderFileExistsCheck(this, id))
            } + DlUnit("electron", { hasElectronRelease(this) }, ElectronVersionProvider(this), ElectronFileExists(this)) +
                    DlUnit("buildid_table", { hasBuildIdTable(this) }, NoVersionSource, BuildIdTableExists(this))

    /**
     * Downloads [units] behind a progress dialog; cancelling it stops the downloads and, unless
     * [keepOpen], leaves the screen.
     */
    fun runDownload(units: List<DlUnit>, isUpdate: Boolean, keepOpen: Boolean = true) {
        val context = requireContext()
        val status = TextView(context)
        // The bar's maximum is the unit count, so progress is measured in whole units.
        val spinner = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { max = units.size }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 16 dp converted to pixels, so a density of 2.0 gives 32 px. The bottom padding stays
            // 0.
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, 0)
            addView(spinner)
            addView(status)
        }
        // The cancel listener must be built before the job exists, so it gets this Ref. Until the
        // assignment below, Cancel finds null and only dismisses the dialog.
        val jobRef = Ref.ObjectRef<Job?>()
        // The dialog is not cancelable, so back presses and outside touches cannot close it; only
        // Cancel or the download code can end it.
        val dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.settings_ua_downloading_title)
                .setView(content)
                .setCancelable(false)
                .setNegativeButton(android.R.string.cancel, UserAgentCancelListener(jobRef, keepOpen, this))
                .show()
        // The argument types resolve this to the runDownload that takes the coroutine scope, so it
        // is not a recursive call to this method.
        jobRef.element = lifecycleScope.launch { runDownload(this, units, dialog, status, spinner, isUpdate) }
    }

    /**
     * Declared inside the fragment so that both the unit and the fragment can be passed on to
     * runDownloadUnit.
     */
    suspend fun DlUnit.download(
            gate: Semaphore,
            isUpdate: Boolean,
            bar: ProgressBar,
            done: AtomicInteger,
            inFlight: LinkedHashSet<String>,
            text: TextView,
            total: Int,
    ): DlResult = runDownloadUnit(gate, inFlight, this, isUpdate, bar, done, text, this@VectorSettingsUserAgentFragment, total)

    /** The selected client's settings as preferences. */
    class UserAgentPreferencesFragment : PreferenceFragmentCompat() {

        // Resolved on each access; requireParentFragment throws when no parent is attached.
        private val host get() = requireParentFragment() as VectorSettingsUserAgentFragment

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            // The screen starts empty and render fills it. render itself returns early while no
            // screen exists.
            preferenceScreen = preferenceManager.createPreferenceScreen(requireContext())
            render(host.userAgentSettings.selectedClient)
        }

        fun render(client: UaSpoofClient) {
            val screen = preferenceScreen ?: return
            val context = requireContext()
            val settings = host.userAgentSettings
            val scope = settings.editScope()
            // render runs again on every applyClient, so all rows are cleared and rebuilt from the
            // settings.
            screen.removeAll()
            screen.addPreference(ListPreference(context).apply {
                key = KEY_CLIENT
                setTitle(R.string.settings_ua_client)
                entries = UaSpoofClient.entries.map { getString(it.labelRes) }.toTypedArray()
                entryValues = UaSpoofClient.entries.map { it.key }.toTypedArray()
                // The value lives in UserAgentSettings, not in the preference store.
                isPersistent = false
                value = client.key
                summary = getString(client.labelRes)
                setOnPreferenceChangeListener { _, newValue ->
                    UaSpoofClient.fromKey(newValue as String)?.let { host.applyClient(it) }
                    true
                }
            })
            // Each field of the client gets an editable row, and the shown text is spoofBuilder's
            // resolved value for the edit scope.
            client.fields.forEach { field ->
                screen.addPreference(EditTextPreference(context).apply {
                    key = field.key
                    setTitle(field.labelRes)
                    isPersistent = false
                    val value = host.spoofBuilder.resolvedValue(client, field, scope)
                    text = value
                    summary = value
                    setOnPreferenceChangeListener { _, newValue ->
                        settings.setValue(client, field, newValue as String)
                        host.applyClient(client)
                        true
                    }
                })
            }
            // A single listener instance handles both the applies-to click and the auto-upgrade
            // switch change.
            val listener = UserAgentPreferenceListener(host)
            screen.addPreference(Preference(context).apply {
                key = KEY_APPLIES_TO
                setTitle(R.string.settings_ua_applies_to_title)
                onPreferenceClickListener = listener
            })
            screen.addPreference(SwitchPreferenceCompat(context).apply {
                setTitle(R.string.settings_ua_auto_upgrade)
                isPersistent = false
                isChecked = settings.autoUpgrade(client, scope)
                onPreferenceChangeListener = listener
            })
            // Each action row runs its callback on click and reports the click as handled.
            screen.addPreference(action(R.string.settings_ua_use_newest, ResolveDefaultsAction(host)))
            screen.addPreference(action(R.string.settings_ua_reset, ClearClientOverridesAction(host)))
            screen.addPreference(action(R.string.settings_ua_update_data, RunUpdateDownloadAction(host)))
        }

        private fun action(title: Int, run: () -> Unit) = Preference(requireContext()).apply {
            setTitle(title)
            setOnPreferenceClickListener {
                run()
                true
            }
        }
    }

    companion object {
        /**
         * These rows are not persisted, so the keys only serve lookups. updateAppliesToSummary
         * finds the applies-to row by KEY_APPLIES_TO.
         */
        const val KEY_CLIENT = "SETTINGS_UA_CLIENT"
        const val KEY_APPLIES_TO = "SETTINGS_UA_APPLIES_TO"
    }
}
