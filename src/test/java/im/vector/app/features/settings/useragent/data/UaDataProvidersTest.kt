/*
 * Feeds the Dart version provider and the iOS device provider canned response bodies, keyed by
 * each provider's primary URL, and checks the lists they build from them.
 */
package im.vector.app.features.settings.useragent.data

import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test

/** The version lists that the user-agent data sources make of what they download. */
class UaDataProvidersTest {

    /**
     * Answers only the URLs in the map; any other lookup throws through getValue, so a provider
     * reaching for another URL fails the test.
     */
    private class Served(private val bodies: Map<String, String>) : UaHttp(OkHttpClient()) {
        override suspend fun get(url: String) = bodies.getValue(url)
    }

    @Test
    fun dartWalksBackAcrossMajorsAndDevicesComeNewestFirst() = runBlocking {
        val dart = DartVersionProvider()
        // From 3.2.1 the list is expected to step down 3.2, 3.1, 3.0, then cross to 2.19, and to
        // end at the label Dart 2.3 after twenty entries.
        val versions = dart.fetch(Served(mapOf(dart.primaryUrl to """{"version": "3.2.1", "revision": "x"}""")))
        assertEquals(20, versions.size)
        assertEquals(listOf("3.2", "3.1", "3.0", "2.19"), versions.take(4).map { it.value })
        assertEquals("Dart 2.3", versions.last().label)

        val ios = IosDeviceProvider()
        val devices = ios.fetch(Served(mapOf(ios.primaryUrl to """[
            {"name": "iPad Pro", "identifier": "iPad14,5"},
            {"name": "iPhone 8", "identifier": "iPhone10,1"},
            {"name": "Apple TV", "identifier": "AppleTV5,3"},
            {"name": "iPhone 14 Pro", "identifier": "iPhone15,2"}]""")))
        // The Apple TV entry is dropped, and the expected order puts both iPhones, newest first,
        // ahead of the iPad.
        assertEquals(listOf("iPhone15,2", "iPhone10,1", "iPad14,5"), devices.map { it.value })
    }
}
