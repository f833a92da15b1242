package im.vector.app.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

/**
 * Each binding's inflate throws when its layout lacks a view it requires or holds one of another
 * type; every binding that can inflate itself must therefore find all its views in its layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {

    @Test
    fun everyBindingFindsTheViewsItRequiresInItsLayout() {
        val context = RuntimeEnvironment.getApplication().apply { setTheme(R.style.Theme_Vector) }
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        var inflated = 0
        File("target/classes/im/vector/app/databinding").listFiles()!!
                .filter { it.name.endsWith("Binding.class") && '$' !in it.name }
                .map { Class.forName("im.vector.app.databinding." + it.name.removeSuffix(".class")) }
                .forEach { cls ->
                    val inflate = cls.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterCount } ?: return@forEach
                    // A merge layout's binding inflates only into its own view class.
                    if (inflate.parameterCount == 2 && inflate.parameterTypes[1] == ViewGroup::class.java) return@forEach
                    val args = listOf(inflater, FrameLayout(context), false).take(inflate.parameterCount).toTypedArray()
                    runCatching { inflate.invoke(null, *args) }
                            .onSuccess { inflated++ }
                            .onFailure { failures += cls.simpleName + ": " + (it.cause ?: it) }
                }
        assertEquals("", failures.joinToString("\n"))
        assertTrue(inflated > 80)
    }
}
