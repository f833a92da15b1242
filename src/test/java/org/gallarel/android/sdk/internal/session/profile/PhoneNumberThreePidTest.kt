package org.gallarel.android.sdk.internal.session.profile

import im.vector.app.features.roomdirectory.signInThroughMatrix
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.auth.UserPasswordAuth
import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Msisdn`
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** A phone number joins the account only with the code its text held, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneNumberThreePidTest {
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun stop() = server.stop()

    @Test
    fun aWrongCodeIsRefusedAndTheRightOneAddsTheNumber() {
        val session = signInThroughMatrix("http://127.0.0.1:${server.port()}/", "alice")
        val profile = session.profileService() as DefaultProfileService
        // The number keeps its leading +, while the server's recorded code is looked up by the
        // digits alone and the bound value is the digits alone.
        val phone = `ThreePid$Msisdn`("+15551234567")
        // Answers every auth stage with the password, passing on the flow's session together with
        // the user id.
        val password = object : UserInteractiveAuthInterceptor {
            override fun performStage(flowResponse: RegistrationFlowResponse, errCode: String?, promise: Continuation<UIABaseAuth>) =
                    promise.resume(UserPasswordAuth(session = flowResponse.session, password = "secret", user = session.myUserId))
        }
        runBlocking { profile.addThreePid(phone) }

        // runBlocking sits inside assertThrows so that the exception from the suspend call reaches
        // the assertion.
        assertThrows(IllegalStateException::class.java) { runBlocking { profile.submitSmsCode(phone, "000000") } }
        runBlocking {
            profile.submitSmsCode(phone, server.sentCode("15551234567"))
            profile.finalizeAddingThreePid(phone, password)
        }

        assertEquals(listOf("15551234567"), profile.getThreePids().map { it.value })
        assertEquals(emptyList<Any>(), profile.getPendingThreePids())
    }
}
