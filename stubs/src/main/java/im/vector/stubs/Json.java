package im.vector.stubs;

import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okio.Buffer;

/**
 * JSON as plain trees for the stand-in server: objects are LinkedHashMaps, arrays Lists, whole
 * numbers Longs (the wire keeps them without a fraction), other numbers Doubles. Reading and
 * writing go through Moshi's streaming reader and writer.
 */
final class Json {
    private Json() {
    }

    static Object parse(byte[] bytes) {
        // An empty body reads as an empty object here, whereas Moshi's reader fails at end of
        // input on empty data, so a request with no body passes as {}.
        if (bytes.length == 0) {
            return new LinkedHashMap<String, Object>();
        }
        try {
            JsonReader reader = JsonReader.of(new Buffer().write(bytes));
            reader.setLenient(true);
            return read(reader);
        } catch (IOException | RuntimeException e) {
            throw new HttpError(400, "M_NOT_JSON", "Content not JSON: " + e.getMessage());
        }
    }

    private static Object read(JsonReader reader) throws IOException {
        switch (reader.peek()) {
            case BEGIN_OBJECT: {
                Map<String, Object> map = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    map.put(name, read(reader));
                }
                reader.endObject();
                return map;
            }
            case BEGIN_ARRAY: {
                List<Object> list = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    list.add(read(reader));
                }
                reader.endArray();
                return list;
            }
            case NUMBER: {
                String text = reader.nextString();
                try {
                    // Long.parseLong fails on any fraction or exponent and on whole numbers beyond
                    // the long range, so "2.0", "1e3" and "9223372036854775808" all come back as
                    // Doubles; Moshi's own Object adapter gives a Double for every number.
                    return Long.parseLong(text);
                } catch (NumberFormatException e) {
                    return Double.parseDouble(text);
                }
            }
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                return reader.nextNull();
            default:
                return reader.nextString();
        }
    }

    static byte[] write(Object value) {
        try {
            Buffer buffer = new Buffer();
            JsonWriter writer = JsonWriter.of(buffer);
            writer.setSerializeNulls(true);
            write(writer, value);
            writer.close();
            return buffer.readByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(JsonWriter writer, Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                writer.name(String.valueOf(e.getKey()));
                write(writer, e.getValue());
            }
            writer.endObject();
        } else if (value instanceof List) {
            writer.beginArray();
            for (Object o : (List<?>) value) {
                write(writer, o);
            }
            writer.endArray();
        } else if (value instanceof Boolean) {
            writer.value((Boolean) value);
        } else if (value instanceof Double || value instanceof Float) {
            writer.value(((Number) value).doubleValue());
        } else if (value instanceof Number) {
            writer.value(((Number) value).longValue());
        } else {
            writer.value(String.valueOf(value));
        }
    }

    /** A deep copy, so that what is handed out can't change what is stored. */
    @SuppressWarnings("unchecked")
    static <T> T copy(T value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                map.put(e.getKey(), copy(e.getValue()));
            }
            return (T) map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) value) {
                list.add(copy(o));
            }
            return (T) list;
        }
        return value;
    }

    /** Builds an object from name/value pairs. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : null;
    }

    static String str(Object value) {
        return value instanceof String ? (String) value : null;
    }

    /** Follows a path of object keys; null when a step is missing. */
    static Object at(Object root, String... keys) {
        Object cur = root;
        for (String k : keys) {
            Map<String, Object> m = map(cur);
            if (m == null) {
                return null;
            }
            cur = m.get(k);
        }
        return cur;
    }

    static long num(Object value, long fallback) {
        return value instanceof Number ? ((Number) value).longValue() : fallback;
    }
}
