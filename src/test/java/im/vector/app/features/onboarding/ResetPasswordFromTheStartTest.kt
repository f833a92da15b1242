/*
 * Walks the real start screens to the forgot-password form: the already-have-an-account link, the
 * address of a StandInServer, the forgotten-password link, and then an address the server does not
 * know. The server's refusal text must appear as the input's error.
 */
package im.vector.app.features.onboarding

import android.view.View
import com.google.android.material.textfield.TextInputLayout
import im.vector.app.features.settings.await
import im.vector.app.startApp
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reset-password form reached from the app's start: the server's refusal of an unknown address shows in words under the field. */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordFromTheStartTest {
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun anUnknownAddressIsRefusedInTheServersWords() {
        // startApp returns the activity the app opened; the cast requires it to be the onboarding.
        val onboarding = startApp() as OnboardingActivity
        onboarding.findViewById<View>(R.id.loginSplashAlreadyHaveAccount)!!.performClick()
        (await { onboarding.findViewById<View>(R.id.chooseServerInput) } as TextInputLayout).editText!!.setText("http://127.0.0.1:${server.port()}/")
        onboarding.findViewById<View>(R.id.chooseServerSubmit)!!.performClick()
        // Each await waits for the next screen's view to be attached before clicking or typing.
        await { onboarding.findViewById<View>(R.id.loginForgotPassword) }.performClick()
        val address = await { onboarding.findViewById<View>(R.id.emailEntryInput) } as TextInputLayout
        address.editText!!.setText("nobody@example.org")
        onboarding.findViewById<View>(R.id.emailEntrySubmit)!!.performClick()
        assertEquals("Email not found", await { address.error?.toString() })
    }
}
