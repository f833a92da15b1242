package org.gallarel.android.sdk.internal.network.parsing

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.gallarel.android.sdk.api.session.room.model.TopicContent
import java.lang.reflect.Type

/**
 * Reads an extensible topic ("m.topic") leniently: a value that is not an object, as some
 * servers and clients send, reads as null instead of failing the whole topic event.
 */
object TopicContentJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (Types.getRawType(type) != TopicContent::class.java || annotations.isNotEmpty()) return null
        val delegate = moshi.nextAdapter<TopicContent>(this, type, annotations)
        return object : JsonAdapter<TopicContent>() {
            override fun fromJson(reader: JsonReader): TopicContent? {
                if (reader.peek() != JsonReader.Token.BEGIN_OBJECT) {
                    reader.skipValue()
                    return null
                }
                return delegate.fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: TopicContent?) {
                delegate.toJson(writer, value)
            }
        }
    }
}
