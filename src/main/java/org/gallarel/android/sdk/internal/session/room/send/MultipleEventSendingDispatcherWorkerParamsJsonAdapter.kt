/*
 * Converts MultipleEventSendingDispatcherWorkerParams to and from a JSON object with the keys
 * sessionId, localEchoIds, isEncrypted, sendAfterEventIds and lastFailureMessage, handing each
 * value to a Moshi adapter built once in the constructor. Reading collects the fields into local
 * nullables and records in a bitmask which defaulted fields were seen. It then calls either the
 * primary constructor or, when a defaulted field is missing, the Kotlin synthetic defaults
 * constructor, which is found by reflection and cached in constructorRef. Writing emits all five
 * keys in a fixed order.
 */
package org.gallarel.android.sdk.internal.session.room.send

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress(
    "ArrayInDataClass",
    "RedundantVisibilityModifier",
    "DEPRECATION",
    "REDUNDANT_PROJECTION",
    "PLATFORM_CLASS_MAPPED_TO_KOTLIN",
)
public class MultipleEventSendingDispatcherWorkerParamsJsonAdapter(moshi: Moshi) :
        JsonAdapter<MultipleEventSendingDispatcherWorkerParams>() {
    /**
     * Names are matched by index, so this order must stay in step with branches 0 to 4 in
     * fromJson; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "localEchoIds",
            "isEncrypted", "sendAfterEventIds", "lastFailureMessage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "sessionId")

    private val listOfLocalEchoIdentifiersAdapter: JsonAdapter<List<LocalEchoIdentifiers>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, LocalEchoIdentifiers::class.java),
            emptySet(), "localEchoIds")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isEncrypted")

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "sendAfterEventIds")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "lastFailureMessage")

    @Volatile
    private var constructorRef: Constructor<MultipleEventSendingDispatcherWorkerParams>? = null

    override fun fromJson(reader: JsonReader): MultipleEventSendingDispatcherWorkerParams {
        var sessionId: String? = null
        var localEchoIds: List<LocalEchoIdentifiers>? = null
        var isEncrypted: Boolean? = null
        var sendAfterEventIds: List<String>? = null
        var lastFailureMessage: String? = null
        // Starts with every bit set. Bits 3 and 4 match the constructor positions of
        // sendAfterEventIds and lastFailureMessage and are cleared when that key is read, so a bit
        // still set tells the defaults constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            // An explicit JSON null throws unexpectedNull here, while an absent key is only
            // reported after the loop, by missingProperty.
            0 -> {
              // sessionId
              sessionId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sessionId",
                  "sessionId", reader)
            }
            1 -> {
              // localEchoIds
              localEchoIds = listOfLocalEchoIdentifiersAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("localEchoIds", "localEchoIds", reader)
            }
            2 -> {
              // isEncrypted
              isEncrypted = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEncrypted",
                  "isEncrypted", reader)
            }
            3 -> {
              // sendAfterEventIds
              sendAfterEventIds = listOfStringAdapter.fromJson(reader) ?:
                  throw Util.unexpectedNull("sendAfterEventIds", "sendAfterEventIds", reader)
              mask0 = mask0 and 0xfffffff7.toInt()
            }
            4 -> {
              // lastFailureMessage
              lastFailureMessage = nullableStringAdapter.fromJson(reader)
              // An explicit JSON null still clears the bit, so null replaces the default; only an
              // absent key keeps the default.
              mask0 = mask0 and 0xffffffef.toInt()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              // skipValue consumes the unknown key's value so the reader is left on the next name.
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // Example: with both keys read, mask0 is -1 and 0xfffffff7 and 0xffffffef, which is
        // 0xffffffe7. If only lastFailureMessage was read, mask0 stays 0xffffffef, bit 3 is still
        // set and the else branch runs.
        if (mask0 == 0xffffffe7.toInt()) {
          // All parameters with defaults are present.
          return MultipleEventSendingDispatcherWorkerParams(
              sessionId = sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
              localEchoIds = localEchoIds ?: throw Util.missingProperty("localEchoIds",
                  "localEchoIds", reader),
              isEncrypted = isEncrypted ?: throw Util.missingProperty("isEncrypted",
                  "isEncrypted", reader),
              sendAfterEventIds = sendAfterEventIds as List<String>,
              lastFailureMessage = lastFailureMessage
          )
        } else {
          // Reflectively invoke the synthetic defaults constructor; its extra Int param is the
          // bitmask of parameters left at their default values.
          @Suppress("UNCHECKED_CAST")
          var localConstructor = this.constructorRef
          if (localConstructor == null) {
            // Looks up the constructor taking the five declared parameter types followed by the
            // Int mask and the DefaultConstructorMarker, then stores it so later reads skip
            // reflection; @Volatile makes the stored reference visible to other threads.
            localConstructor =
                MultipleEventSendingDispatcherWorkerParams::class.java.getDeclaredConstructor(
                    String::class.java,
                    List::class.java,
                    Boolean::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    .also { this.constructorRef = it }
          }
          // An absent sendAfterEventIds is passed as null; its set bit in mask0 makes the
          // constructor use the default instead.
          return localConstructor.newInstance(
              sessionId ?: throw Util.missingProperty("sessionId", "sessionId", reader),
              localEchoIds ?: throw Util.missingProperty("localEchoIds", "localEchoIds", reader),
              isEncrypted ?: throw Util.missingProperty("isEncrypted", "isEncrypted", reader),
              sendAfterEventIds,
              lastFailureMessage,
              mask0,
              /* DefaultConstructorMarker */ null
          )
        }
    }

    override fun toJson(writer: JsonWriter, value: MultipleEventSendingDispatcherWorkerParams?):
            Unit {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("sessionId")
        stringAdapter.toJson(writer, value.sessionId)

        writer.name("localEchoIds")
        listOfLocalEchoIdentifiersAdapter.toJson(writer, value.localEchoIds)

        writer.name("isEncrypted")
        booleanAdapter.toJson(writer, value.isEncrypted)

        writer.name("sendAfterEventIds")
        listOfStringAdapter.toJson(writer, value.sendAfterEventIds)

        writer.name("lastFailureMessage")
        // A null lastFailureMessage is written through the nullable adapter as a JSON null, which
        // the writer drops along with its name unless serializeNulls is on.
        nullableStringAdapter.toJson(writer, value.lastFailureMessage)

        writer.endObject()
    }

    override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("MultipleEventSendingDispatcherWorkerParams").append(')')
    }
}
