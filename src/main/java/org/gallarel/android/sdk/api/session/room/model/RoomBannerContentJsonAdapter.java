/*
 * Reads and writes RoomBannerContent as a JSON object with two optional keys, "url" and "info".
 * The info value goes through a BannerImageInfo adapter from Moshi. fromJson clears one bit of an
 * int mask for each key it reads. When both were read, it calls the plain constructor. Otherwise
 * it passes the mask to the cached synthetic defaults constructor, so the unread fields take the
 * class's defaults. toJson always writes both keys in a fixed order.
 */
package org.gallarel.android.sdk.api.session.room.model;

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

public final class RoomBannerContentJsonAdapter extends JsonAdapter {

    public final JsonReader.Options options;
    public volatile Constructor<RoomBannerContent> constructorRef;
    public final JsonAdapter nullableStringAdapter;
    public final JsonAdapter nullableBannerImageInfoAdapter;

    public RoomBannerContentJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is "url" and index 1 is "info". These match the switch cases below.
        options = JsonReader.Options.of("url", "info");
        nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "url");
        nullableBannerImageInfoAdapter = moshi.adapter(BannerImageInfo.class, EmptySet.INSTANCE, "info");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            String url = null;
            BannerImageInfo bannerImageInfo = null;
            // Bit 0 stands for url and bit 1 for info. A bit still set at the end means that field
            // takes its default.
            int mask = -1;
            while (reader.hasNext()) {
                int ordinal = reader.selectName(options);
                switch (ordinal) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        continue;
                    case 0:
                        url = (String) nullableStringAdapter.fromJson(reader);
                        // Clears bit 0. Starting from -1, this gives -2, which is binary ...1110.
                        mask &= -2;
                        break;
                    case 1:
                        bannerImageInfo = (BannerImageInfo) nullableBannerImageInfoAdapter.fromJson(reader);
                        // Clears bit 1. After both keys, -1 & -2 & -3 = -4. After only "info", the
                        // mask is -3.
                        mask &= -3;
                        break;
                }
            }
            reader.endObject();
            // -4 is reached only when both keys were seen, in either order. A repeated key
            // overwrites the value but leaves the mask unchanged.
            if (mask == -4) {
                return new RoomBannerContent(url, bannerImageInfo);
            }
            // Not every property was read, so the Kotlin defaults constructor fills in the rest.
            Constructor<RoomBannerContent> constructor = constructorRef;
            if (constructor == null) {
                // The order must match the synthetic constructor: url, info, the int mask, then
                // the marker type.
                constructor =
                        RoomBannerContent.class.getDeclaredConstructor(String.class, BannerImageInfo.class, Integer.TYPE,
                                Util.DEFAULT_CONSTRUCTOR_MARKER);
                constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // For example, JSON {"info": {...}} gives mask -3. Bit 0 stays set, so url takes its
            // declared default, which may not be null.
            RoomBannerContent instance = constructor.newInstance(url, bannerImageInfo, mask, null);
            Intrinsics.checkNotNullExpressionValue(instance, "newInstance(...)");
            return instance;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object o) throws IOException {
        RoomBannerContent value = (RoomBannerContent) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("url");
        // A null url is still passed to the string adapter, and the writer decides how the null is
        // written.
        nullableStringAdapter.toJson(writer, value.url);
        writer.name("info");
        nullableBannerImageInfoAdapter.toJson(writer, value.info);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return "GeneratedJsonAdapter(RoomBannerContent)";
    }

    // Rethrows checked exceptions from reflection without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is erased, so the caught Throwable is rethrown unchanged. The declared return
        // type exists only so callers can write throw.
        throw (T) thrown;
    }
}
