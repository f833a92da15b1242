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
        repository.http = object : UaHttp(OkHttpClient()) {
            override suspend fun get(url: String) =
                    if (url == DartVersionProvider().primaryUrl) """{"version": "3.5.2"}""" else throw java.io.IOException(url)
        }
        settings.enabled = true
        settings.selectedClient = UaSpoofClient.DART
        settings.setValue(UaSpoofClient.DART, UaField.DART_VERSION, "3.1")
        val manager = UaAutoUpgradeManager(settings, repository, this)
        val builder = UserAgentSpoofBuilder(settings, repository)

        manager.upgrade()
        assertEquals("Dart/3.1 (dart:io)", builder.build(UaSpoofClient.DART, UserAgentSettings.GLOBAL_SCOPE))

        settings.setAutoUpgrade(UaSpoofClient.DART, true)
        manager.upgrade()
        assertEquals("Dart/3.5 (dart:io)", builder.build(UaSpoofClient.DART, UserAgentSettings.GLOBAL_SCOPE))
        assertEquals("3.5", repository.cached("dart_version").first().value)
    }
}
