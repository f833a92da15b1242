/*
 * Converts SyncWorkerParams to and from JSON objects with six named properties. fromJson reads
 * fields in any order, skips unknown names, rejects explicit nulls for every field except
 * lastFailureMessage, and records in a bit mask which defaulted fields were seen. When all five
 * defaulted fields appear, it calls the plain constructor. Otherwise it calls, through cached
 * reflection, a constructor that also takes that mask and a marker, so missing fields get their
 * declared defaults. toJson always writes all six names.
 */
package org.gallarel.android.sdk.internal.session.sync.job;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;

public final class SyncWorkerParamsJsonAdapter extends JsonAdapter {

    /**
     * Looked up once, on the first call that needs defaults, and then reused; it is volatile so a
     * value stored by one thread is seen by others.
     */
    public volatile Constructor constructorRef;
    public final JsonAdapter nullableStringAdapter;
    public final JsonReader.Options options;
    public final JsonAdapter stringAdapter;
    public final JsonAdapter longAdapter;
    public final JsonAdapter booleanAdapter;

    public SyncWorkerParamsJsonAdapter(Moshi moshi) {
        // selectName returns the position of a matched name in this list, so this order fixes the
        // case numbers in fromJson: sessionId is 0 and lastFailureMessage is 5.
        this.options = JsonReader.Options.of("sessionId", "timeout", "delay", "periodic", "forceImmediate", "lastFailureMessage");

        EmptySet annotations = EmptySet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, annotations, "sessionId");
        this.longAdapter = moshi.adapter(Long.TYPE, annotations, "timeout");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, annotations, "periodic");
        this.nullableStringAdapter = moshi.adapter(String.class, annotations, "lastFailureMessage");
    }

    @Override
    public Object fromJson(JsonReader reader) {
        try {
            reader.beginObject();
            // Starts with every bit set. Each defaulted field clears its own bit when read
            // (timeout 2, delay 4, periodic 8, forceImmediate 16, lastFailureMessage 32).
            // sessionId has no bit because it is required.
            int mask = -1;
            String sessionId = null;
            // Placeholder values only: when a field is missing, its bit stays set and the
            // reflective constructor uses the field's default instead of the placeholder.
            Long timeout = 0L;
            Long delay = 0L;
            Boolean periodic = false;
            Boolean forceImmediate = false;
            String lastFailureMessage = null;

            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        // selectName does not consume an unknown name, so both the name and its
                        // value are skipped to keep the reader aligned.
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        // A repeated name overwrites the earlier value; the same holds for every
                        // case.
                        sessionId = (String) this.stringAdapter.fromJson(reader);
                        if (sessionId == null) {
                            throw Util.unexpectedNull("sessionId", "sessionId", reader);
                        }
                        break;
                    case 1:
                        timeout = (Long) this.longAdapter.fromJson(reader);
                        if (timeout == null) {
                            throw Util.unexpectedNull("timeout", "timeout", reader);
                        }
                        mask &= ~2;
                        break;
                    case 2:
                        delay = (Long) this.longAdapter.fromJson(reader);
                        if (delay == null) {
                            throw Util.unexpectedNull("delay", "delay", reader);
                        }
                        mask &= ~4;
                        break;
                    case 3:
                        periodic = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (periodic == null) {
                            throw Util.unexpectedNull("periodic", "periodic", reader);
                        }
                        mask &= ~8;
                        break;
                    case 4:
                        forceImmediate = (Boolean) this.booleanAdapter.fromJson(reader);
                        if (forceImmediate == null) {
                            throw Util.unexpectedNull("forceImmediate", "forceImmediate", reader);
                        }
                        mask &= ~16;
                        break;
                    case 5:
                        lastFailureMessage = (String) this.nullableStringAdapter.fromJson(reader);
                        mask &= ~32;
                        break;
                }
            }

            reader.endObject();
            // Every property with a default value was present.
            if (mask == ~62) {
                // sessionId has no mask bit, so only this check catches an object that lacks it; a
                // sessionId that is present but null has already failed in case 0.
                if (sessionId != null) {
                    return new SyncWorkerParams(sessionId, timeout, delay, periodic, forceImmediate, lastFailureMessage);
                } else {
                    throw Util.missingProperty("sessionId", "sessionId", reader);
                }
            } else {
                Constructor constructorRef = this.constructorRef;
                if (constructorRef == null) {
                    Class<SyncWorkerParams> localClass = SyncWorkerParams.class;
                    // The constructor takes the six values, the int mask and a marker argument.
                    // For {"sessionId":"s","timeout":5} the mask is -1 & ~2, so bits 4 through 32
                    // stay set, and delay, periodic, forceImmediate and lastFailureMessage take
                    // their defaults.
                    constructorRef = localClass.getDeclaredConstructor(String.class, Long.TYPE, Long.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorRef = constructorRef;
                }
                if (sessionId != null) {
                    // The trailing null fills the marker parameter.
                    Object[] constructorArgs = new Object[] { sessionId, timeout, delay, periodic, forceImmediate, lastFailureMessage, mask, null };
                    Object instance = constructorRef.newInstance(constructorArgs);
                    return (SyncWorkerParams) instance;
                } else {
                    throw Util.missingProperty("sessionId", "sessionId", reader);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, so reflection errors such as a missing
            // constructor escape as checked exceptions that this method does not declare.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        SyncWorkerParams value_ = (SyncWorkerParams) value;
        if (value_ == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        } else {
            writer.beginObject();
            writer.name("sessionId");
            this.stringAdapter.toJson(writer, value_.getSessionId());
            writer.name("timeout");
            this.longAdapter.toJson(writer, value_.timeout);
            writer.name("delay");
            this.longAdapter.toJson(writer, value_.delay);
            writer.name("periodic");
            this.booleanAdapter.toJson(writer, value_.periodic);
            writer.name("forceImmediate");
            this.booleanAdapter.toJson(writer, value_.forceImmediate);
            writer.name("lastFailureMessage");
            this.nullableStringAdapter.toJson(writer, value_.getLastFailureMessage());
            writer.endObject();
        }
    }

    @Override
    public String toString() {
        return new StringBuilder()
                .append("GeneratedJsonAdapter(SyncWorkerParams)")
                .toString();
    }

    /**
     * Rethrows any throwable, checked or not, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
