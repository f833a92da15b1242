package im.vector.app.features.settings.troubleshoot

import androidx.annotation.StringRes

/**
 * One check of the notification troubleshooter. [perform] ends by setting [status] (and
 * [description]); a failed check may offer a [quickFix].
 */
abstract class TroubleshootTest(@StringRes val titleResId: Int) {

    enum class TestStatus { NOT_STARTED, RUNNING, WAITING_FOR_USER, FAILED, SUCCESS }

    /** What the user can do about a failed check. */
    class QuickFix(@StringRes val title: Int, val action: suspend () -> Unit)

    var description: String? = null

    var quickFix: QuickFix? = null

    /** Told of every change of [status]. */
    var statusListener: ((TroubleshootTest) -> Unit)? = null

    var status: TestStatus = TestStatus.NOT_STARTED
        set(value) {
            field = value
            statusListener?.invoke(this)
        }

    /** Whether the check applies on this device; the others are not run. */
    open fun isRelevant(): Boolean = true

    abstract suspend fun perform()

    /** Ends with [description] and the status [ok] gives. */
    protected fun finish(ok: Boolean, description: String?, quickFix: QuickFix? = null) {
        this.description = description
        this.quickFix = if (ok) null else quickFix
        status = if (ok) TestStatus.SUCCESS else TestStatus.FAILED
    }
}
