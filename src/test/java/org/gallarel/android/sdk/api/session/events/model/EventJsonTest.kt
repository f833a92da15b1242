/*
 * Checks how events and message contents read from and write to JSON through the shared Moshi
 * instance. One test reads a whole timeline message, checks its event fields, unsigned data, reply
 * relation and mentions, and then round-trips both the event and its content. Another maps each
 * msgtype string to the content class that the polymorphic read picks, and includes a type that
 * has no class of its own. A third reads an encrypted image with its file key and thumbnail info.
 * The last shows that a class adapter throws on a missing or null required field, while toModel
 * returns null instead.
 */
package org.gallarel.android.sdk.api.session.events.model

import com.squareup.moshi.JsonDataException
import org.gallarel.android.sdk.api.session.room.model.message.MessageAudioContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageDefaultContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageEmoteContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageFileContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageGalleryContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageImageContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageLocationContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageNoticeContent
import org.gallarel.android.sdk.api.session.room.model.message.MessagePollResponseContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageTextContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageVerificationRequestContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageVideoContent
import org.gallarel.android.sdk.api.session.room.model.message.MessageWithAttachmentContent
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class EventJsonTest {
    private val moshi = MoshiProvider.providesMoshi()

    @Test
    fun aTimelineMessageReadsIntoEventAndContentAndWritesBack() {
        // Raw strings have no escapes, so ${'$'} writes a literal dollar sign into the event ids;
        // a bare $ev1 would be read as a template.
        val json = """
            {"type":"m.room.message","event_id":"${'$'}ev1","sender":"@alice:example.org","origin_server_ts":1700000000000,
             "room_id":"!room:example.org","unsigned":{"age":1234,"transaction_id":"txn1"},
             "content":{"msgtype":"m.text","body":"> <@bob:example.org> hi\n\nhello","format":"org.matrix.custom.html",
               "formatted_body":"<mx-reply>…</mx-reply>hello","m.relates_to":{"m.in_reply_to":{"event_id":"${'$'}ev0"}},
               "m.mentions":{"user_ids":["@bob:example.org"]}}}
        """.trimIndent()
        val adapter = moshi.adapter(Event::class.java)
        val event = adapter.fromJson(json)!!

        assertEquals(EventType.MESSAGE, event.type)
        assertEquals("@alice:example.org", event.senderId)
        assertEquals(1700000000000L, event.originServerTs)
        assertEquals(1234L, event.unsignedData?.age)
        assertEquals("txn1", event.unsignedData?.transactionId)
        val content = event.content.toModel<MessageContent>() as MessageTextContent
        // The formatted body still holds the reply fallback, so taking what follows the closing
        // mx-reply tag leaves only the reply's own text.
        assertEquals("hello", content.formattedBody?.substringAfter("</mx-reply>"))
        // This is an ordinary string, so a backslash escapes the dollar sign here to match the
        // $ev0 written in the JSON.
        assertEquals("\$ev0", content.relatesTo?.inReplyTo?.eventId)
        assertEquals(listOf("@bob:example.org"), content.mentions?.userIds)

        // Equality after the round trip needs every field that was read to be written back under
        // the same key; a field the writer drops or renames fails here.
        assertEquals(event, adapter.fromJson(adapter.toJson(event)))
        // The content also round-trips through its map form, which is the path toContent and
        // toModel take for event contents.
        assertEquals(content, content.toContent().toModel<MessageContent>())
    }

    @Test
    fun eachMsgTypeReadsAsItsContentClass() {
        // Two msgtypes map to the gallery class. The last entry has no class of its own and is
        // expected to read as MessageDefaultContent, which still keeps its msgtype and body.
        val expected = mapOf(
                "m.text" to MessageTextContent::class.java,
                "m.notice" to MessageNoticeContent::class.java,
                "m.emote" to MessageEmoteContent::class.java,
                "m.audio" to MessageAudioContent::class.java,
                "m.image" to MessageImageContent::class.java,
                "m.video" to MessageVideoContent::class.java,
                "m.location" to MessageLocationContent::class.java,
                "m.file" to MessageFileContent::class.java,
                "m.gallery" to MessageGalleryContent::class.java,
                "dm.filament.gallery" to MessageGalleryContent::class.java,
                "m.key.verification.request" to MessageVerificationRequestContent::class.java,
                "org.gallarel.android.sdk.poll.response" to MessagePollResponseContent::class.java,
                "m.something_new" to MessageDefaultContent::class.java
        )
        expected.forEach { (msgType, type) ->
            val content = mapOf("msgtype" to msgType, "body" to "b").toModel<MessageContent>()!!
            // The msgtype is passed as the assertion message, so a failure names the type that
            // read into the wrong class.
            assertEquals(msgType, type, content.javaClass)
            assertEquals(msgType, content.msgType)
            assertEquals("b", content.body)
        }
    }

    @Test
    fun anEncryptedImageKeepsItsFileAndInfo() {
        val json = """
            {"msgtype":"m.image","body":"cat.png","info":{"mimetype":"image/png","w":640,"h":480,"size":31337,
              "thumbnail_info":{"w":64,"h":48,"mimetype":"image/png","size":900}},
             "file":{"url":"mxc://example.org/abc","key":{"alg":"A256CTR","ext":true,"k":"qcHVMSgYg-71CauWBezXI5qkaRb0LuIy-Wx5kIaHMIA",
               "key_ops":["encrypt","decrypt"],"kty":"oct"},"iv":"X85+XgHN+HEAAAAAAAAAAA","hashes":{"sha256":"5qG4fFnbbVdlAB1Q72JDKwCagV6Dbkx9uds4rSak37c"},"v":"v2"}}
        """.trimIndent()
        // Reading through the MessageContent adapter rather than the image class checks that
        // msgtype alone selects the image content, with its attachment fields.
        val content = moshi.adapter(MessageContent::class.java).fromJson(json) as MessageWithAttachmentContent

        assertEquals("image/png", content.mimeType)
        // The mxc URL comes from the nested file object, because this JSON has no top-level url.
        assertEquals("mxc://example.org/abc", content.encryptedFileInfo?.url)
        assertEquals(listOf("encrypt", "decrypt"), content.encryptedFileInfo?.key?.keyOps)
        // The thumbnail width is read from the JSON key w inside thumbnail_info.
        assertEquals(64, (content as MessageImageContent).info?.thumbnailInfo?.width)
    }

    @Test
    fun aMissingRequiredFieldOrANullOneFailsTheRead() {
        val adapter = moshi.adapter(MessageTextContent::class.java)
        try {
            // Unlike toModel, the class adapter lets the JsonDataException reach the caller, and
            // its message names the missing property in quotes.
            adapter.fromJson("""{"msgtype":"m.text"}""")
            fail("missing body must fail")
        } catch (e: JsonDataException) {
            assertTrue(e.message, e.message!!.contains("'body'"))
        }
        try {
            adapter.fromJson("""{"msgtype":null,"body":"b"}""")
            fail("null msgtype must fail")
        } catch (e: JsonDataException) {
            // For the null case the message names the property as msgType, in Kotlin spelling,
            // where the JSON key is msgtype.
            assertTrue(e.message, e.message!!.contains("'msgType'"))
        }
        // toModel keeps such content from failing its caller.
        assertNull(mapOf<String, Any>("msgtype" to "m.text").toModel<MessageTextContent>())
    }
}
