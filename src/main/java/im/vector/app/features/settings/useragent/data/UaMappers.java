/*
 * Holds a single static table, MAC_NAMES, that maps lowercase macOS release names to version
 * strings with underscores between the parts, filled once when the class loads.
 */
package im.vector.app.features.settings.useragent.data;

import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class UaMappers {

    public static final UaMappers INSTANCE = new UaMappers();

    public static final LinkedHashMap MAC_NAMES;

    static {
        // Keys are lowercase and may contain a space. For example, "big sur" gives "11_7", so a
        // lookup must use exactly this form.
        Pair[] pairs = new Pair[]{
                new Pair("sequoia", "15_6"),
                new Pair("sonoma", "14_6"),
                new Pair("ventura", "13_6"),
                new Pair("monterey", "12_7"),
                new Pair("big sur", "11_7"),
                new Pair("catalina", "10_15_7"),
                new Pair("mojave", "10_14_6"),
                new Pair("high sierra", "10_13_6"),
                new Pair("sierra", "10_12_6"),
                new Pair("el capitan", "10_11_6"),
                new Pair("yosemite", "10_10_5"),
                new Pair("mavericks", "10_9_5")
        };
        // mapCapacity(12) sizes the map for these twelve pairs, and LinkedHashMap keeps them in
        // the listed order when iterated.
        LinkedHashMap map = new LinkedHashMap(MapsKt.mapCapacity(12));
        MapsKt.putAll(map, pairs);
        MAC_NAMES = map;
    }
}
