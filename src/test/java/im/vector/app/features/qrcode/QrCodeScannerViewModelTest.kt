/*
 * Checks that QrCodeScannerViewModel turns each of three actions into its matching event, in the
 * order the actions were handled.
 */
package im.vector.app.features.qrcode

import com.airbnb.mvrx.Mavericks
import im.vector.app.core.platform.VectorDummyViewState
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each scanner outcome reaches the screen as its one event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class QrCodeScannerViewModelTest {

    @Test
    fun eachScannerActionPostsItsEvent() = runBlocking {
        Mavericks.initialize(RuntimeEnvironment.getApplication())
        val viewModel = QrCodeScannerViewModel(VectorDummyViewState())
        // Started UNDISPATCHED, the collector subscribes before the first handle call below, and
        // take(3) ends it after the third event so that await returns.
        val events = async(start = CoroutineStart.UNDISPATCHED) { viewModel.viewEvents.stream().take(3).toList() }
        viewModel.handle(QrCodeScannerAction.CodeDecoded("otpauth://x", isQrCode = false))
        viewModel.handle(QrCodeScannerAction.ScanFailed)
        viewModel.handle(QrCodeScannerAction.SwitchMode)
        assertEquals(listOf(QrCodeScannerEvents.CodeParsed("otpauth://x", false), QrCodeScannerEvents.ParseFailed, QrCodeScannerEvents.SwitchMode),
                events.await())
    }
}
