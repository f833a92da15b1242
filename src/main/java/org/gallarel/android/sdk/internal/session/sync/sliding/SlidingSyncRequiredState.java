/*
 * Holds a fixed list of required state entries for sliding sync, plus a version string computed
 * from that list.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import java.util.List;

import kotlin.collections.CollectionsKt;

import org.gallarel.android.sdk.api.session.events.model.EventType;

/**
 * Abstract and holding only static fields, so it serves just as a holder for these two constants.
 */
public abstract class SlidingSyncRequiredState {
    /**
     * Each entry is a two-element list pairing an event type with a second string, giving the List
     * of List of String shape that a request's required_state field carries. Banner and beacon
     * info each appear twice, under the stable and the unstable type names from EventType.
     * m.room.member also appears twice, with "$ME" and with "$LAZY".
     */
    public static final List EVENTS = CollectionsKt.listOf(new List[]{CollectionsKt.listOf("m.room.create", ""), CollectionsKt.listOf("m.room.name", ""), CollectionsKt.listOf("m.room.topic", ""), CollectionsKt.listOf("m.room.avatar", ""), CollectionsKt.listOf("m.room.canonical_alias", ""), CollectionsKt.listOf("m.room.aliases", ""), CollectionsKt.listOf("m.room.join_rules", ""), CollectionsKt.listOf("m.room.history_visibility", ""), CollectionsKt.listOf("m.room.guest_access", ""), CollectionsKt.listOf("m.room.power_levels", ""), CollectionsKt.listOf("m.room.encryption", ""), CollectionsKt.listOf("m.room.tombstone", ""), CollectionsKt.listOf("m.room.pinned_events", ""), CollectionsKt.listOf("m.room.server_acl", ""), CollectionsKt.listOf("m.room.related_groups", ""), CollectionsKt.listOf(EventType.INSTANCE.getSTATE_ROOM_BANNER().stable, ""), CollectionsKt.listOf(EventType.INSTANCE.getSTATE_ROOM_BANNER().unstable, ""), CollectionsKt.listOf("m.space.child", "*"), CollectionsKt.listOf("m.space.parent", "*"), CollectionsKt.listOf("im.ponies.room_emotes", "*"), CollectionsKt.listOf("m.room.image_pack", "*"), CollectionsKt.listOf("im.vector.modular.widgets", "*"), CollectionsKt.listOf("m.widget", "*"), CollectionsKt.listOf("m.room.third_party_invite", "*"), CollectionsKt.listOf(EventType.INSTANCE.getSTATE_ROOM_BEACON_INFO().stable, "*"), CollectionsKt.listOf(EventType.INSTANCE.getSTATE_ROOM_BEACON_INFO().unstable, "*"), CollectionsKt.listOf("m.room.bot.options", "*"), CollectionsKt.listOf("io.element.functional_members", ""), CollectionsKt.listOf("io.element.voicebroadcast.info", "*"), CollectionsKt.listOf("m.room.member", "$ME"), CollectionsKt.listOf("m.room.member", "$LAZY")});
    /**
     * Hash of the list's string form, so adding, removing, editing or reordering entries normally
     * yields a different VERSION; since it is an int hash, the string can start with a minus sign.
     */
    public static final String VERSION = String.valueOf(EVENTS.toString().hashCode());
}
