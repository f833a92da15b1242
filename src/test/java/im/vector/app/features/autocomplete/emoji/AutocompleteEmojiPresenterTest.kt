/*
 * Drives the emoji autocomplete presenter the way the composer does, through the otaliastudios
 * Autocomplete library on a plain EditText. Alice's user image pack is written to account data
 * through a synced session. The test waits until ImagePackProvider sees the pack, and only then
 * builds the presenter over it. Each typed chunk is followed by idling the main looper so that the
 * posted filtering runs before the shown rows are read. The last step clicks the first row and
 * checks that the callback receives that emote.
 */
package im.vector.app.features.autocomplete.emoji

import android.os.Looper
import android.widget.EditText
import com.otaliastudios.autocomplete.Autocomplete
import com.otaliastudios.autocomplete.AutocompleteCallback
import com.otaliastudios.autocomplete.CharPolicy
import im.vector.app.features.imagepack.ImagePackProvider
import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Typing `:` and part of a shortcode in the composer lists the user's matching emoticons, those that start with it first. */
@RunWith(RobolectricTestRunner::class)
class AutocompleteEmojiPresenterTest {
    /**
     * Port 0 lets the StandInServer take any free port; alice is the only user.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }

    @After
    fun tearDown() = server.stop()

    @Test
    fun aShortcodeQueryListsTheMatchingEmoticons() {
        val signedIn = SignedInGraph(server)
        val session = signedIn.session.apply { open(); syncService().startSync(true) }
        // Builds one image entry of the pack: an mxc URL on localhost and the usages given.
        fun image(url: String, vararg usage: String) = mapOf("url" to "mxc://localhost/$url", "usage" to usage.toList())
        runBlocking {
            // Four images: three have emoticon usage, and blobsticker has only sticker usage, so
            // it should never be offered here.
            session.accountDataService().updateUserAccountData(ImagePackProvider.ACCOUNT_PACK_TYPE, mapOf("images" to mapOf(
                    "happyblob" to image("a", "emoticon"), "blobcat" to image("b", "emoticon"),
                    "blobsticker" to image("c", "sticker"), "cat" to image("d", "emoticon"))))
        }
        val provider = signedIn.graph.imagePackProvider.get() as ImagePackProvider
        // The pack reaches the provider only after sync delivers the account data, so the
        // presenter must not be built before this.
        waitFor { provider.getPacks(null).isNotEmpty() }

        val presenter = AutocompleteEmojiPresenter(signedIn.app, provider, "!room:localhost")
        val clicked = mutableListOf<AutocompleteEmojiData>()
        val editText = EditText(signedIn.app)
        Autocomplete.on<AutocompleteEmojiData>(editText).with(CharPolicy(':')).with(presenter)
                .with(AutocompleteCallback<AutocompleteEmojiData> { _, item -> clicked += item; true }).build()
        // Rows that are not emote items are shown as "more", so an extra row would show up in the
        // comparison.
        fun shown() = presenter.controller.adapter.copyOfModels.map { (it as? AutocompleteEmoteItem_)?.image?.shortcode ?: "more" }

        fun type(text: String) {
            editText.text.insert(editText.selectionEnd, text)
            // Filtering is posted to the main looper; without idling, the rows would still be
            // those from before the insert.
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Query "BLo" matches without regard to case: blobcat starts with it, so it comes first,
        // and happyblob only contains it; cat does not match, and blobsticker is a sticker.
        type("hi :BLo")
        assertEquals(listOf("blobcat", "happyblob"), shown())
        // The text becomes "hi :BLob: :ca", so the new query is "ca": cat starts with it and
        // blobcat contains it, in that order, while happyblob has no "ca".
        type("b: :ca")
        assertEquals(listOf("cat", "blobcat"), shown())
        (presenter.controller.adapter.copyOfModels.first() as AutocompleteEmoteItem_).onClickListener!!.invoke(editText)
        assertEquals(listOf("cat"), clicked.map { (it as AutocompleteEmojiData.Emote).image.shortcode })
        session.syncService().stopSync()
    }
}
