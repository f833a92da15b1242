package im.vector.app.features.settings

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.SimpleEpoxyController
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModel
import com.airbnb.mvrx.withState
import org.robolectric.Shadows.shadowOf

/** The first value of [state] that passes [check], read every few milliseconds after the main looper idles; its last value after ten seconds. */
fun <S> await(state: () -> S, check: (S) -> Boolean): S {
    val deadline = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        val last = state()
        if (check(last) || System.currentTimeMillis() > deadline) return last
        Thread.sleep(10)
    }
}

/** Waits up to ten seconds for [condition]; whether it came. */
fun waitFor(condition: () -> Boolean): Boolean = await(condition) { it }

/** The first non-null [value] within ten seconds; fails when none comes. */
fun <T : Any> await(value: () -> T?): T = await(value) { it != null } ?: throw AssertionError("Nothing came")

/** The first state of the view model that passes [check], or the last one after ten seconds. */
fun <S : MavericksState> MavericksViewModel<S>.await(check: (S) -> Boolean): S = await({ withState(this) { it } }, check)

/** A list on [context] showing what [adapter] holds once [fill] has filled it, laid out on a 480 x 800 screen after the main looper idles. */
fun showList(context: Context, adapter: RecyclerView.Adapter<*>, fill: () -> Unit): RecyclerView {
    val list = RecyclerView(context)
    list.layoutManager = LinearLayoutManager(context)
    list.adapter = adapter
    fill()
    shadowOf(Looper.getMainLooper()).idle()
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 800)
    return list
}

/** A list on [context] showing [models] through a simple controller, laid out as [showList] lays it out. */
fun showModels(context: Context, vararg models: EpoxyModel<*>): RecyclerView =
        SimpleEpoxyController().let { controller -> showList(context, controller.adapter) { controller.setModels(models.toList()) } }

/** The rows of [list], laid out on a 480 x 4000 screen. */
fun laidOutRows(list: RecyclerView): List<View> {
    list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 480, 4000)
    return (0 until list.childCount).map { list.getChildAt(it) }
}

/** The texts of the rows the list shows, one string per row. */
fun rows(list: RecyclerView): List<String> = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }

/** The non-empty texts that [view] and the views in it show. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** An instance of [type] made without running a constructor: it stands for what the code under test holds but does not use. */
fun <T> bare(type: Class<T>): T = type.cast(unsafe.javaClass.getMethod("allocateInstance", Class::class.java).invoke(unsafe, type))

private val unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe").apply { isAccessible = true }.get(null)
