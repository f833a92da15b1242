/*
 * Tests automatic user-agent version upgrades against the app's own dependency graph. The
 * repository's downloader is replaced so that one URL answers and every other one throws
 * IOException. Settings and repository come from the graph's providers. The manager reads
 * downloaded versions through the repository and writes them into the settings, and the builder
 * then renders the agent string from those settings. The first test shows that a set version stays
 * put until auto-upgrade is on for its client. The second shows that Firefox takes the highest
 * major from a release history.
 */
package im.vector.app.features.settings.useragent

import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.features.settings.useragent.data.DartVersionProvider
import im.vector.app.features.settings.useragent.data.UaDataRepository
import im.vector.app.features.settings.useragent.data.UaHttp
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Automatic upgrades move the versions the user set to the newest downloaded ones. */
@RunWith(RobolectricTestRunner::class)
class UaAutoUpgradeManagerTest {

    @Test
    fun aSetVersionFollowsTheNewestOnlyWhenTheClientUpgradesAutomatically() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as VectorApplication
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        val settings = graph.userAgentSettingsProvider.get() as UserAgentSettings
        val repository = graph.uaDataRepositoryProvider.get() as UaDataRepository
        // Only the Dart provider's primary URL answers; the downloaded 3.5.2 is expected to show
        // up as 3.5, in major.minor form.
        repository.http = object : UaHttp(OkHttpClient()) {
            override suspend fun get(url: String) =
                    if (url == DartVersionProvider().primaryUrl) """{"version": "3.5.2"}""" else throw java.io.IOException(url)
        }
        settings.enabled = true
        settings.selectedClient = UaSpoofClient.DART
        settings.setValue(UaSpoofClient.DART, UaField.DART_VERSION, "3.1")
        // The runBlocking scope is passed in, so any coroutine the manager launches in it is a
        // child that runBlocking waits for.
        val manager = UaAutoUpgradeManager(settings, repository, this)
        val builder = UserAgentSpoofBuilder(settings, repository)

        // Auto-upgrade is still off for Dart, so the user's 3.1 survives the upgrade.
        manager.upgrade()
        assertEquals("Dart/3.1 (dart:io)", builder.build(UaSpoofClient.DART, UserAgentSettings.GLOBAL_SCOPE))

        // Once auto-upgrade is on, the same call replaces 3.1 with the newest downloaded version,
        // 3.5, and the repository caches it under dart_version.
        settings.setAutoUpgrade(UaSpoofClient.DART, true)
        manager.upgrade()
        assertEquals("Dart/3.5 (dart:io)", builder.build(UaSpoofClient.DART, UserAgentSettings.GLOBAL_SCOPE))
        assertEquals("3.5", repository.cached("dart_version").first().value)
    }

    @Test
    fun firefoxFollowsTheNewestMajorOfItsReleaseHistory() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as VectorApplication
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        val settings = graph.userAgentSettingsProvider.get() as UserAgentSettings
        val repository = graph.uaDataRepositoryProvider.get() as UaDataRepository
        // The Firefox provider is looked up by its key so the replaced downloader answers only
        // that provider's primary URL.
        val history = repository.providers.getValue("firefox_version").primaryUrl
        // The history lists the majors oldest first.
        repository.http = object : UaHttp(OkHttpClient()) {
            override suspend fun get(url: String) =
                    if (url == history) (1..40).joinToString(",", "{", "}") { "\"$it.0\": \"2020-01-01\"" } else throw java.io.IOException(url)
        }
        settings.enabled = true
        settings.selectedClient = UaSpoofClient.FIREFOX
        settings.setValue(UaSpoofClient.FIREFOX, UaField.OS, "linux")
        settings.setValue(UaSpoofClient.FIREFOX, UaField.BROWSER_VERSION, "30")
        settings.setAutoUpgrade(UaSpoofClient.FIREFOX, true)

        // With auto-upgrade already on, the user's 30 moves to 40, the highest major in the
        // history.
        UaAutoUpgradeManager(settings, repository, this).upgrade()
        assertEquals("Mozilla/5.0 (X11; Linux x86_64; rv:40.0) Gecko/20100101 Firefox/40.0",
                UserAgentSpoofBuilder(settings, repository).build(UaSpoofClient.FIREFOX, UserAgentSettings.GLOBAL_SCOPE))
    }
}
