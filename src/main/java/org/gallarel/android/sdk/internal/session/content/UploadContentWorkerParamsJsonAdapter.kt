/*
 * Converts UploadContentWorkerParams to and from JSON with Moshi, handing each property to a
 * per-type adapter built once in the constructor. fromJson matches each name against a fixed
 * option list. It throws when a required property is null or absent, and it records in a bit mask
 * which of the four defaultable properties appeared. When all four appeared it calls the primary
 * constructor; otherwise it calls Kotlin's default-argument constructor, found by reflection and
 * cached, so that absent ones take their declared defaults. toJson writes all nine properties in a
 * fixed order.
 */
package org.gallarel.android.sdk.internal.session.content

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import org.gallarel.android.sdk.api.session.content.ContentAttachmentData
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoIdentifiers
import java.lang.reflect.Constructor

class UploadContentWorkerParamsJsonAdapter(moshi: Moshi) : JsonAdapter<UploadContentWorkerParams>() {
    /**
     * Order matters here: selectName returns the position of the matched name in this list, and
     * the when branches in fromJson are keyed by those positions, so adding or reordering a name
     * means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "localEchoIds", "attachment", "isEncrypted", "compressBeforeSending", "galleryItemIndex", "galleryItemSizes", "sendAfterEventIds", "lastFailureMessage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionId")

    private val listOfLocalEchoIdentifiersAdapter: JsonAdapter<List<LocalEchoIdentifiers>> = moshi.adapter(Types.newParameterizedType(List::class.java, LocalEchoIdentifiers::class.java), emptySet(), "localEchoIds")

    private val contentAttachmentDataAdapter: JsonAdapter<ContentAttachmentData> = moshi.adapter(ContentAttachmentData::class.java, emptySet(), "attachment")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isEncrypted")

    /**
     * Built for the boxed Integer type, so a JSON null is read as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "galleryItemIndex")

    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Long::class.javaObjectType), emptySet(), "galleryItemSizes")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sendAfterEventIds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "lastFailureMessage")

    /**
     * Lazily filled cache of the default-argument constructor; two threads racing at first use may
     * each look it up and store an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UploadContentWorkerParams>? = null

    /**
     * For the five required properties, a JSON null throws unexpectedNull as soon as it is read,
     * while an absent name throws missingProperty only after the whole object has been consumed.
     * If a name appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): UploadContentWorkerParams {
        var localEchoIds: List<LocalEchoIdentifiers>? = null
        var galleryItemIndex: Int? = null
        var galleryItemSizes: List<Long>? = null
        var lastFailureMessage: String? = null

        return reader.let {
            it.beginObject()
            var sessionId: String? = null
            var attachment: ContentAttachmentData? = null
            var isEncrypted: Boolean? = null
            var compressBeforeSending: Boolean? = null
            var sendAfterEventIds: List<String>? = null
            // A cleared bit marks an optional property read from the JSON; set bits fall back to constructor defaults.
            var mask0 = -1
            
            // Bits 5 to 8 of mask0 match the constructor parameter positions of galleryItemIndex,
            // galleryItemSizes, sendAfterEventIds and lastFailureMessage; bits 0 to 4 are never
            // cleared.
            while (it.hasNext()) {
                when (it.selectName(options)) {
                    0 ->
                        // sessionId
                        sessionId = stringAdapter.fromJson(it)
                            ?: throw Util.unexpectedNull("sessionId", "sessionId", it)

                    1 ->
                        // localEchoIds
                        localEchoIds = listOfLocalEchoIdentifiersAdapter.fromJson(it)
                            ?: throw Util.unexpectedNull("localEchoIds", "localEchoIds", it)

                    2 ->
                        // attachment
                        attachment = contentAttachmentDataAdapter.fromJson(it)
                            ?: throw Util.unexpectedNull("attachment", "attachment", it)

                    3 ->
                        // isEncrypted
                        isEncrypted = booleanAdapter.fromJson(it)
                            ?: throw Util.unexpectedNull("isEncrypted", "isEncrypted", it)

                    4 ->
                        // compressBeforeSending
                        compressBeforeSending = booleanAdapter.fromJson(it)
                            ?: throw Util.unexpectedNull("compressBeforeSending", "compressBeforeSending", it)

                    5 -> {
                        // galleryItemIndex
                        galleryItemIndex = nullableIntAdapter.fromJson(it)

                        // An explicit JSON null still clears the bit, so null is passed to the
                        // constructor instead of the declared default.
                        mask0 = mask0 and 0x0000_0020.inv()
                    }

                    6 -> {
                        // galleryItemSizes
                        galleryItemSizes = nullableListOfLongAdapter.fromJson(it)

                        mask0 = mask0 and 0x0000_0040.inv()
                    }

                    7 -> {
                        // sendAfterEventIds
                        sendAfterEventIds = listOfStringAdapter.fromJson(it)
                            ?: throw Util.unexpectedNull("sendAfterEventIds", "sendAfterEventIds", it)
                        // Unlike the other three defaultable properties, a JSON null here throws,
                        // so a cleared bit 7 means a non-null list was stored.
                        mask0 = mask0 and 0x0000_0080.inv()
                    }

                    8 -> {
                        // lastFailureMessage
                        lastFailureMessage = nullableStringAdapter.fromJson(it)
                        // Clearing happens even for a JSON null, so a present but null
                        // lastFailureMessage stays null rather than taking the default.
                        mask0 = mask0 and 0x0000_0100.inv()
                    }

                    -1 -> {
                        // Unknown name, skip it.
                        it.skipName()
                        // Skipping both the name and its value drops an unknown key together with
                        // any nested object or array under it.
                        it.skipValue()
                    }
                }
            }
            it.endObject()

            // Starting from -1 and clearing 0x20, 0x40, 0x80 and 0x100 gives -1 - 480 = -481, so
            // this branch runs only when all four defaultable names appeared. For example, JSON
            // lacking only lastFailureMessage leaves 0x100 set, so mask0 = -481 + 256 = -225 and
            // the else branch runs.
            if (mask0 == -481) {
                // The cast only drops nullability: this branch requires bit 7 to be cleared, which
                // happens only after a non-null list was read.
                @Suppress("UNCHECKED_CAST")
                UploadContentWorkerParams(
                    sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", it),
                    localEchoIds = localEchoIds ?: throw Util.missingProperty("localEchoIds", "localEchoIds", it),
                    attachment = attachment ?: throw Util.missingProperty("attachment", "attachment", it),
                    isEncrypted = isEncrypted ?: throw Util.missingProperty("isEncrypted", "isEncrypted", it),
                    compressBeforeSending = compressBeforeSending ?: throw Util.missingProperty("compressBeforeSending", "compressBeforeSending", it),
                    galleryItemIndex = galleryItemIndex,
                    galleryItemSizes = galleryItemSizes,
                    sendAfterEventIds = sendAfterEventIds as List<String>,
                    lastFailureMessage = lastFailureMessage
                )
            } else {
                // The lookup lists the nine property types, then the Int mask and Moshi's marker
                // class used by Kotlin's default-argument constructor. The types must match that
                // constructor exactly or getDeclaredConstructor throws.
                val localConstructor: Constructor<UploadContentWorkerParams> = this.constructorRef ?:
                UploadContentWorkerParams::class.java.getDeclaredConstructor(
                    String::class.java, List::class.java, ContentAttachmentData::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaObjectType, List::class.java, List::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
                // Required values are still checked before the call. For each defaultable
                // parameter whose bit is still set, the value passed (null here) is replaced by
                // its declared default, and the trailing null fills the marker slot.
                localConstructor.newInstance(
                    sessionId ?: throw Util.missingProperty("sessionId", "sessionId", it),
                    localEchoIds ?: throw Util.missingProperty("localEchoIds", "localEchoIds", it),
                    attachment ?: throw Util.missingProperty("attachment", "attachment", it),
                    isEncrypted ?: throw Util.missingProperty("isEncrypted", "isEncrypted", it),
                    compressBeforeSending ?: throw Util.missingProperty("compressBeforeSending", "compressBeforeSending", it),
                    galleryItemIndex,
                    galleryItemSizes,
                    sendAfterEventIds,
                    lastFailureMessage,
                    mask0,
                    null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: UploadContentWorkerParams?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Names are written in the same order as the options list, and every property is written,
        // nullable ones included. With the writer's default settings, a name followed by a null
        // value is left out, so those keys are absent on the next read and fall back to
        // constructor defaults.
        writer.run {
            beginObject()
            name("sessionId")
            stringAdapter.toJson(writer, value.sessionId)
            name("localEchoIds")
            listOfLocalEchoIdentifiersAdapter.toJson(writer, value.localEchoIds)
            name("attachment")
            contentAttachmentDataAdapter.toJson(writer, value.attachment)
            name("isEncrypted")
            booleanAdapter.toJson(writer, value.isEncrypted)
            name("compressBeforeSending")
            booleanAdapter.toJson(writer, value.compressBeforeSending)
            name("galleryItemIndex")
            nullableIntAdapter.toJson(writer, value.galleryItemIndex)
            name("galleryItemSizes")
            nullableListOfLongAdapter.toJson(writer, value.galleryItemSizes)
            name("sendAfterEventIds")
            listOfStringAdapter.toJson(writer, value.sendAfterEventIds)
            name("lastFailureMessage")
            nullableStringAdapter.toJson(writer, value.lastFailureMessage)
            endObject()
        }
    }

    /**
     * 47 is only the StringBuilder's starting capacity; the resulting text does not depend on it.
     */
    override fun toString(): String = buildString(47) {
 append("GeneratedJsonAdapter(").append( "UploadContentWorkerParams").append(')') }
}
