package im.vector.app

import im.vector.app.features.settings.texts
import im.vector.stubs.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start on this host (README, "Start the app"), not a test: it starts the stand-in server on the
 * port `-Dstandin.port` names, runs the app as a device starts it and prints the screen it comes to.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @Test
    fun start() {
        val server = StandInServer().start(Integer.getInteger("standin.port", 8448))
        val activity = startApp()
        println("Stand-in server: http://127.0.0.1:${server.port()}/")
        println("Screen: ${activity.javaClass.name}")
        texts(activity.window.decorView).forEach { println("  $it") }
        server.stop()
    }
}
