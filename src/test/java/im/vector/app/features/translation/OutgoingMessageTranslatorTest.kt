package im.vector.app.features.translation

import android.text.SpannableStringBuilder
import android.text.Spanned
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.core.vpn.VpnGate
import im.vector.stubs.StandInTranslator
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.internal.platform.TestAndroidKeyStore
import org.gallarel.android.sdk.api.session.room.send.MatrixItemSpan
import org.gallarel.android.sdk.api.util.MatrixItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An outgoing message translated through the app's graph and the stand-in translation service. */
@RunWith(RobolectricTestRunner::class)
class OutgoingMessageTranslatorTest {
    private val service = StandInTranslator().start(0)

    @After
    fun tearDown() = service.stop()

    @Test
    fun theWordsAreTranslatedAndTheMentionAndLinkKept() {
        TestAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication() as VectorApplication
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        (graph.vpnGateProvider.get() as VpnGate).apply { vectorPreferences.vpnOffAcknowledged = true }.recompute()
        (graph.translationSettingsProvider.get() as TranslationSettings).serviceUrl = "http://127.0.0.1:${service.port()}"
        val translator = OutgoingMessageTranslator(graph.translationClientProvider.get() as TranslationClient)
        val bob = object : MatrixItemSpan {
            override val matrixItem = MatrixItem.UserItem("@bob:localhost", "Bob")
        }
        val draft = SpannableStringBuilder("Hello Bob, see https://example.org/world good morning").apply {
            setSpan(bob, 6, 9, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val outcome = runBlocking { translator.translate(draft, "de") }

        assertEquals(OutgoingMessageTranslator.Outcome.Translated(
                "Hallo Bob, siehe https://example.org/world gut Morgen",
                "Hallo <a href=\"https://matrix.to/#/@bob:localhost\">Bob</a>, siehe https://example.org/world gut Morgen",
        ), outcome)
        assertEquals(OutgoingMessageTranslator.Outcome.Failed("unsupported target language"), runBlocking { translator.translate("good morning", "xx") })
    }

    @Test
    fun aPlaceholderTooLargeForAnIndexIsKeptAsTyped() {
        TestAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication() as VectorApplication
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        (graph.vpnGateProvider.get() as VpnGate).apply { vectorPreferences.vpnOffAcknowledged = true }.recompute()
        (graph.translationSettingsProvider.get() as TranslationSettings).serviceUrl = "http://127.0.0.1:${service.port()}"
        val translator = OutgoingMessageTranslator(graph.translationClientProvider.get() as TranslationClient)

        assertEquals(OutgoingMessageTranslator.Outcome.Translated("gut Morgen {{12345678901}}", null),
                runBlocking { translator.translate("good morning {{12345678901}}", "de") })
    }

    @Test
    fun aServiceAddressWithoutSchemeFailsTheTranslation() {
        TestAndroidKeyStore.install()
        val app = RuntimeEnvironment.getApplication() as VectorApplication
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        (graph.translationSettingsProvider.get() as TranslationSettings).serviceUrl = "127.0.0.1:${service.port()}"
        val translator = OutgoingMessageTranslator(graph.translationClientProvider.get() as TranslationClient)

        assertTrue(runBlocking { translator.translate("good morning", "de") } is OutgoingMessageTranslator.Outcome.Failed)
    }
}
