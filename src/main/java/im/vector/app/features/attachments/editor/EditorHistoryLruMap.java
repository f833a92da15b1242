package im.vector.app.features.attachments.editor;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Bounded LRU map: lookups move a key to the newest end, and inserting beyond 8 keys evicts the
 * least recently used.
 */
public final class EditorHistoryLruMap extends LinkedHashMap<String, EditorHistoryCache$Entry> {
    public EditorHistoryLruMap() {
        // Access order, so the least recently used entry is evicted first
        super(8, 0.75f, true);
    }

    public boolean containsKey(String str) {
        return super.containsKey((Object) str);
    }

    public boolean containsValue(EditorHistoryCache$Entry entry) {
        return super.containsValue((Object) entry);
    }

    /**
     * Returns the live view; removing through it drops cached histories too.
     */
    @Override
    public final Set<Map.Entry<String, EditorHistoryCache$Entry>> entrySet() {
        return getEntries();
    }

    public EditorHistoryCache$Entry get(String str) {
        return (EditorHistoryCache$Entry) super.get((Object) str);
    }

    public Set<Map.Entry<String, EditorHistoryCache$Entry>> getEntries() {
        return super.entrySet();
    }

    public Set<String> getKeys() {
        return super.keySet();
    }

    public EditorHistoryCache$Entry getOrDefault(String str, EditorHistoryCache$Entry entry) {
        return super.getOrDefault(str, entry);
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

    public EditorHistoryCache$Entry remove(String str) {
        return (EditorHistoryCache$Entry) super.remove((Object) str);
    }

    public boolean remove(String str, EditorHistoryCache$Entry entry) {
        return super.remove(str, entry);
    }

    // Keeps at most 8 histories
    @Override
    public boolean removeEldestEntry(Map.Entry<String, EditorHistoryCache$Entry> entry) {
        // Checked after each insertion, so a ninth key evicts one entry and the size returns to 8.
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
