/*
 * Converts a RoomKeyBundleContent to and from a JSON object with the keys "room_id" and "file".
 * Reading tracks in a bit mask which of the two keys appeared. When both appeared, the plain
 * two-argument constructor is called. Otherwise a second constructor, which also takes that mask,
 * is found by reflection, cached in constructorRef and used instead. Writing emits both keys in a
 * fixed order and hands each value to a nested adapter obtained from Moshi.
 */
package org.gallarel.android.sdk.api.session.crypto.model;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class RoomKeyBundleContentJsonAdapter extends JsonAdapter {
    /**
     * Starts null and is filled the first time an object arrives with a key missing; volatile so a
     * constructor stored by one thread is seen by later calls on other threads.
     */
    public volatile Constructor constructorRef;
    /**
     * The index of each name in this list is what selectName returns, so "room_id" is 0 and "file"
     * is 1; the branches in fromJson depend on that order.
     */
    public final JsonReader.Options options;
    public final JsonAdapter nullableEncryptedFileInfoAdapter;
    public final JsonAdapter nullableStringAdapter;

    public RoomKeyBundleContentJsonAdapter(Moshi moshi) {
        super();
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("room_id", "file");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "roomId");
        this.nullableEncryptedFileInfoAdapter = moshi.adapter(EncryptedFileInfo.class, emptySet, "file");
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String roomId = null;
            EncryptedFileInfo encryptedFileInfo = null;
            // All 32 bits start set; bit 0 stands for room_id and bit 1 for file, and reading a
            // key clears its bit.
            int mask = -1;
            while (reader.hasNext()) {
                int iSelectName = reader.selectName(this.options);
                // selectName does not consume an unknown name and returns -1 for it, so the name
                // and its whole value are skipped here and unknown keys are ignored.
                if (iSelectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (iSelectName == 0) {
                    roomId = (String) this.nullableStringAdapter.fromJson(reader);
                    // A key present with a JSON null still clears its bit, so an explicit null is
                    // passed on as null rather than treated as absent; a repeated key overwrites
                    // the earlier value.
                    mask &= -2;
                } else if (iSelectName == 1) {
                    encryptedFileInfo = (EncryptedFileInfo) this.nullableEncryptedFileInfoAdapter.fromJson(reader);
                    mask &= -3;
                }
            }
            reader.endObject();
            // -4 is -1 with bits 0 and 1 cleared, which means both keys were read. If only
            // "room_id" came, the mask stays -3 and the reflective path runs.
            if (mask == -4) {
                return new RoomKeyBundleContent(roomId, encryptedFileInfo);
            }
            Constructor constructor = this.constructorRef;
            if (constructor == null) {
                // The trailing int and marker parameters select the constructor that takes the
                // mask; set bits mark the parameters that were absent from the JSON.
                constructor = RoomKeyBundleContent.class.getDeclaredConstructor(String.class, EncryptedFileInfo.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            Object objNewInstance = constructor.newInstance(roomId, encryptedFileInfo, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(objNewInstance, "newInstance(...)");
            return (RoomKeyBundleContent) objNewInstance;
        } catch (Throwable th) {
            // Passes any failure, including IOException and reflection errors, out unchanged even
            // though fromJson declares no checked exceptions.
            throw rethrow(th);
        }
    }

    @Override // com.squareup.moshi.JsonAdapter
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        RoomKeyBundleContent roomKeyBundleContent = (RoomKeyBundleContent) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        // A null top-level value is refused; the message names nullSafe() as the wrapper to use
        // for nullable values.
        if (roomKeyBundleContent == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("room_id");
        this.nullableStringAdapter.toJson(writer, roomKeyBundleContent.roomId);
        writer.name("file");
        this.nullableEncryptedFileInfoAdapter.toJson(writer, roomKeyBundleContent.file);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RoomKeyBundleContent)";
    }

    /**
     * The unchecked cast to T is erased at run time, so the original Throwable is thrown as is,
     * without being wrapped; the RuntimeException return type only lets callers write "throw
     * rethrow(th)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
