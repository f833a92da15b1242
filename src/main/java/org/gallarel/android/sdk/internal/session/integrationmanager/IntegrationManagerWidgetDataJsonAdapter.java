/*
 * Converts IntegrationManagerWidgetData to and from a JSON object whose only known key is
 * "api_url", using Moshi. Reading walks the object's names through the prebuilt options and keeps
 * a bit mask that records whether the key appeared. It then calls either the plain constructor or
 * a cached reflective constructor that lets the class fill in its own default. Writing always
 * emits the one key and passes the string through the nullable adapter.
 */
package org.gallarel.android.sdk.internal.session.integrationmanager;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class IntegrationManagerWidgetDataJsonAdapter extends JsonAdapter {
    public final JsonReader.Options options;
    public final JsonAdapter<String> nullableStringAdapter;
    /**
     * Filled lazily by fromJson the first time it is needed. It is volatile so other threads see
     * the stored reference; if two threads race, the constructor is simply looked up twice.
     */
    public volatile Constructor<IntegrationManagerWidgetData> constructorRef;

    public IntegrationManagerWidgetDataJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("api_url");
        this.nullableStringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "apiUrl");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws java.io.IOException {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            reader.beginObject();
            // Bit 0 stands for apiUrl. The value -1 has every bit set, meaning every parameter
            // takes its default; reading the key clears bit 0 and gives -2.
            int mask = -1;
            String apiUrl = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                // A name not in options returns -1 and is skipped along with its value, so other
                // keys are ignored. A repeated "api_url" overwrites the earlier value.
                if (selectName == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (selectName == 0) {
                    apiUrl = (String) this.nullableStringAdapter.fromJson(reader);
                    mask = -2;
                }
            }
            reader.endObject();
            if (mask == -2) {
                return new IntegrationManagerWidgetData(apiUrl);
            }
            // Reached only when "api_url" was absent. The synthetic constructor receives mask -1
            // and a null marker, so the class's own default for apiUrl replaces the null held
            // here.
            Constructor<IntegrationManagerWidgetData> constructor = this.constructorRef;
            if (constructor == null) {
                constructor = IntegrationManagerWidgetData.class.getDeclaredConstructor(String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            IntegrationManagerWidgetData newInstance = constructor.newInstance(apiUrl, Integer.valueOf(mask), null);
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object value) throws IOException {
        IntegrationManagerWidgetData value_ = (IntegrationManagerWidgetData) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("api_url");
        this.nullableStringAdapter.toJson(writer, value_.apiUrl);
        writer.endObject();
    }

    public String toString() {
        return "GeneratedJsonAdapter(IntegrationManagerWidgetData)";
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
