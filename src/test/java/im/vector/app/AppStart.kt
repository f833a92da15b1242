package im.vector.app

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import androidx.startup.InitializationProvider
import im.vector.app.databinding.ActivityVpnWarningBinding
import im.vector.app.features.MainActivity
import im.vector.app.features.settings.await
import im.vector.app.features.vpn.VpnWarningActivity
import org.gallarel.android.sdk.internal.platform.TestAndroidKeyStore
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.util.WeakHashMap

/**
 * The app started as a device starts it: the manifest's providers, then [MainActivity] with [intent], then each
 * activity that the app asks for in turn (see [follow]). The activity it comes to.
 */
fun startApp(intent: Intent? = null): Activity {
    TestAndroidKeyStore.install()
    Robolectric.setupContentProvider(InitializationProvider::class.java, "im.voyage.app.androidx-startup")
    Robolectric.buildContentProvider(FileProvider::class.java).create()
    return follow(build(MainActivity::class.java, intent))
}

/**
 * Builds each activity of the app that [activity] asks for, and those that they ask for, pressing "Continue without
 * VPN" whenever the VPN warning asks; as on a device, the one that goes behind stops, a finished one is destroyed and
 * the one below comes back ([under] are those already below [activity], the topmost last). The activity that asks for
 * none: a finishing one waits for its next up to ten seconds, another [patience] ms the first time, then half a second.
 */
fun follow(activity: Activity, patience: Long = 500, under: List<Activity> = emptyList()): Activity {
    var current = activity
    var wait = patience
    val below = ArrayDeque(under)
    while (true) {
        val quietAt = System.currentTimeMillis() + wait
        wait = 500
        val next = await({ shadowOf(current).nextStartedActivity }) { it != null || !current.isFinishing && System.currentTimeMillis() > quietAt }
        val type = next?.component?.className?.let { Class.forName(it).asSubclass(Activity::class.java) }
        if (type == null && (!current.isFinishing || below.isEmpty())) return current
        controllers[current]?.pause()?.stop()?.apply { if (current.isFinishing) destroy() }
        if (!current.isFinishing) below.addLast(current)
        current = if (type == null) below.removeLast().also { controllers[it]?.restart()?.resume() } else build(type, next)
        if (current is VpnWarningActivity) (current.views as ActivityVpnWarningBinding).vpnWarningProceed.performClick()
    }
}

private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

/** Destroys the activities that [startApp] and [follow] built in this test, as the system does when the app's process ends. */
fun closeApp() = controllers.filterKeys { it.application == RuntimeEnvironment.getApplication() }.values.forEach { it.close() }

private fun build(type: Class<out Activity>, intent: Intent?): Activity =
        Robolectric.buildActivity(type, intent).setup().also { controllers[it.get()] = it }.get()
