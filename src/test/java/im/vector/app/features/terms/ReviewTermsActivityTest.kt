package im.vector.app.features.terms

import android.app.Activity
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import im.vector.app.features.settings.SignedInGraph
import im.vector.stubs.StandInServer
import im.voyage.app.R
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.gallarel.android.sdk.api.session.terms.`TermsService$ServiceType`
import org.gallarel.android.sdk.internal.session.DefaultSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The identity server's terms, reviewed and accepted against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ReviewTermsActivityTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun thePolicyOnceTickedIsAcceptedAndKeptInTheAccountData() {
        val session = SignedInGraph(server).session as DefaultSession
        val baseUrl = "http://127.0.0.1:${server.port()}/"
        runBlocking { session.identityService().setNewIdentityServer(baseUrl) }
        val intent = ReviewTermsActivity.intent(RuntimeEnvironment.getApplication(), `TermsService$ServiceType`.IdentityService, baseUrl,
                session.identityService().getIdentityToken())
        val activity = Robolectric.buildActivity(ReviewTermsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.loginTermsPolicyList)!!
        val submit = activity.findViewById<android.view.View>(R.id.loginTermsSubmit)!!
        waitFor { list.childCount == 1 }
        assertFalse(submit.isEnabled)

        (list.getChildAt(0) as CheckBox).performClick()
        waitFor { submit.isEnabled }
        submit.performClick()
        waitFor { activity.isFinishing }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val url = "${baseUrl}_matrix/client/v3/user/${session.myUserId}/account_data/m.accepted_terms"
        val request = Request.Builder().url(url).header("Authorization", "Bearer " + session.sessionParams.credentials.accessToken).build()
        val accepted = OkHttpClient().newCall(request).execute().use { it.body!!.string() }
        assertTrue(accepted, accepted.contains("/terms/identity/privacy-1.0.html"))
    }
}
