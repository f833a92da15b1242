package im.vector.app.features.settings.homeserver

import android.view.LayoutInflater
import android.view.View
import com.airbnb.epoxy.EpoxyModel
import im.voyage.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** An editable homeserver URL row writes what is typed into its URL, and only into the one it shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomeserverUrlEditItemTest {

    @Test
    fun typedTextReachesTheBoundUrlOnly() {
        val context = RuntimeEnvironment.getApplication()
        context.setTheme(R.style.Theme_Vector)
        val view = LayoutInflater.from(context).inflate(R.layout.item_homeserver_url_edit, null)
        var edits = 0
        val first = HomeserverUrlEditItem_().apply {
            url = EditableHomeserverUrl("https://a.example/")
            inUse = true
            deletable = false
            onEdited = { edits++ }
        }
        val holder = first.createNewHolder() as `HomeserverUrlEditItem$Holder`
        holder.view = view
        first.bind(holder)
        assertEquals("https://a.example/", holder.field.text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.homeserverUrlEditInUse)!!.visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.homeserverUrlEditDelete)!!.visibility)

        holder.field.setText("https://b.example/")
        assertEquals("https://b.example/", first.url.value)
        assertEquals(1, edits)

        // The recycled row shows another URL: what is typed now goes to that one only.
        val second = HomeserverUrlEditItem_().apply { url = EditableHomeserverUrl("https://c.example/") }
        // Unbound as the adapter does, through the model's generic unbind.
        @Suppress("UNCHECKED_CAST")
        (first as EpoxyModel<Any>).unbind(holder)
        assertNull(holder.watcher)
        second.bind(holder)
        holder.field.setText("https://d.example/")
        assertEquals("https://b.example/", first.url.value)
        assertEquals("https://d.example/", second.url.value)
        assertEquals(1, edits)
    }
}
