/*
 * Maps URI strings to cache entries in a LinkedHashMap kept in access order, dropping the least
 * recently used entry once more than eight are held. The typed get, remove and getOrDefault
 * overloads forward to the inherited methods. entrySet, keySet, size and values go through
 * getEntries, getKeys, getSize and getValues, which call the superclass.
 */
package im.vector.app.features.attachments.editor;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EditorHistoryLruMap extends LinkedHashMap<String, EditorHistoryCache$Entry> {
    public EditorHistoryLruMap() {
        // Access order, so the least recently used entry is evicted first
        super(8, 0.75f, true);
    }

    public boolean containsKey(String key) {
        return super.containsKey((Object) key);
    }

    public boolean containsValue(EditorHistoryCache$Entry entry) {
        return super.containsValue((Object) entry);
    }

    @Override
    public final Set<Map.Entry<String, EditorHistoryCache$Entry>> entrySet() {
        return getEntries();
    }

    /**
     * In access order a successful get also moves the entry to the most recently used end, and so
     * does getOrDefault.
     */
    public EditorHistoryCache$Entry get(String key) {
        return (EditorHistoryCache$Entry) super.get((Object) key);
    }

    public Set<Map.Entry<String, EditorHistoryCache$Entry>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    public EditorHistoryCache$Entry getOrDefault(String key, EditorHistoryCache$Entry entry) {
        return super.getOrDefault(key, entry);
    }

    public int getSize() {
        return super.size();
    }

    public Collection<EditorHistoryCache$Entry> getValues() {
        return super.values();
    }

    @Override
    public final Set<String> keySet() {
        return getKeys();
    }

    public EditorHistoryCache$Entry remove(String key) {
        return (EditorHistoryCache$Entry) super.remove((Object) key);
    }

    /**
     * Removes the key only while it still maps to that entry.
     */
    public boolean remove(String key, EditorHistoryCache$Entry entry) {
        return super.remove(key, entry);
    }

    // Keeps at most 8 histories
    @Override
    public boolean removeEldestEntry(Map.Entry<String, EditorHistoryCache$Entry> entry) {
        // put calls this after inserting, so a ninth entry makes the size 9 and the eldest entry
        // is dropped, leaving 8.
        return size() > 8;
    }

    @Override
    public final int size() {
        return getSize();
    }

    @Override
    public final Collection<EditorHistoryCache$Entry> values() {
        return getValues();
    }
}
