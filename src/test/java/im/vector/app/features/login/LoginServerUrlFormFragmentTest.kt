/*
 * Starts LoginActivity, puts LoginServerUrlFormFragment in its container, types the server's local
 * address and fires the DONE editor action. The test waits until the container holds a
 * LoginFragment, which shows that the address was taken and the flow moved on.
 */
package im.vector.app.features.login

import android.view.inputmethod.EditorInfo
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import im.voyage.app.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The server address form of LoginActivity, on the app's graph and view model: DONE on an address reaches the password form. */
@RunWith(RobolectricTestRunner::class)
class LoginServerUrlFormFragmentTest {
    /**
     * Started on port 0; the port actually used is read back with port() when the address is
     * built.
     */
    private val server = StandInServer().start(0)

    @After
    fun stop() = server.stop()

    @Test
    fun doneOnTheStandInServerAddressOpensThePasswordForm() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val form = LoginServerUrlFormFragment()
        activity.supportFragmentManager.beginTransaction().replace(R.id.loginFragmentContainer, form).commitNow()

        form.views.loginServerUrlFormHomeServerUrl.setText("http://127.0.0.1:${server.port()}/")
        // onEditorAction fires the same DONE action that the keyboard's done key sends.
        form.views.loginServerUrlFormHomeServerUrl.onEditorAction(EditorInfo.IME_ACTION_DONE)

        assertTrue(waitFor { activity.supportFragmentManager.findFragmentById(R.id.loginFragmentContainer) is LoginFragment })
    }
}
