/*
 * Applies a redaction to the event it redacts, as a live processor that accepts only redaction
 * events. process goes on only when the redaction itself is already stored. prune then loads the
 * redacted event, keeps the content keys its type may keep, leaves the content as it is, or
 * empties it. It also records the redaction in the event's unsigned data. It then updates linked
 * data: edit summaries when the redacted event was an edit, thread root counts, cached sender info
 * from membership events, room previews, the search indexer and the timeline signal. All writes go
 * through the SessionStores passed in by the caller.
 */
package org.gallarel.android.sdk.internal.session.room.prune

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.LocalEcho
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.api.session.events.model.getRelationContent
import org.gallarel.android.sdk.internal.database.mapper.ContentMapper
import org.gallarel.android.sdk.internal.database.mapper.EventMapper
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineRedactionSignal
import org.gallarel.android.sdk.internal.session.search.index.EventIndexer
import timber.log.Timber
import javax.inject.Inject

/**
 * Updates the event according to the new received content in redactionEvent
 */
internal class RedactionEventProcessor @Inject constructor(
        private val roomSummaryUpdater: SqlRoomSummaryUpdater,
        private val eventIndexer: EventIndexer,
        private val previewInvalidation: RoomSummaryPreviewInvalidation,
        private val timelineRedactionSignal: TimelineRedactionSignal) : EventInsertLiveProcessor {

    /**
     * Room id and insert type are ignored, so every redaction event is accepted.
     */
    override fun shouldProcess(roomId: String, eventType: String, insertType: EventInsertType): Boolean {
        return eventType == EventType.REDACTION
    }

    override fun process(stores: SessionStores, event: Event) {
        // Only a redaction that the event store already holds for its room goes on to prune.
        if ((event.roomId == null) ||
                (stores.event.getDbId(event.roomId, event.eventId ?: "") == null)) {
            return
        }

        prune(stores, event)
    }

    override fun onPostProcess() {
        // Nothing to do.
    }

    /**
     * prune does not check whether the redaction itself is stored; it needs only a target id and a
     * room id.
     */
    fun prune(
            stores: SessionStores,
            redactionEvent: Event
    ) {
        val timelineStore = stores.timelineEvent
        val summaryStore = stores.roomSummary
        val eventStore = stores.event
        val redactedEventId = redactionEvent.redacts
        // Nothing is changed when the redaction names no target, or a blank one, or has no room.
        if (redactedEventId.isNullOrBlank() || redactionEvent.roomId == null) {
            return
        }
        // A redaction created on this device has an id with the local-echo prefix; for such
        // redactions the thread root bookkeeping below is skipped. A missing id counts as not
        // local.
        val isLocalEcho = redactionEvent.eventId?.startsWith(LocalEcho.LOCAL_ID_PREFIX) ?: false
        Timber.v("Redact event for $redactedEventId localEcho=$isLocalEcho")
        // The indexer is told before the lookup below, so it hears of the redaction even when the
        // redacted event is not stored.
        eventIndexer.onEventRedacted(redactedEventId, redactionEvent)

        // If the redacted event is not in the store for this room, nothing below runs and only the
        // indexer has been told.
        eventStore.getDbId(redactionEvent.roomId, redactedEventId)?.let { redactedEventDbId ->
            // The redacted event has already been processed

            eventStore.getById(redactedEventDbId)?.let { redactedEvent ->
                val redactedClearEvent = EventMapper.map(redactedEvent, false)
                // When the redacted event was an edit (a replace relation), its rule is removed
                // from the edited event's edit summary and the reduced summary is written back.
                // The edit row itself is then marked useless, so it stops counting as an edit.
                redactedClearEvent.getRelationContent()?.let { content ->
                    if (content.type == RelationType.REPLACE) {
                        // Update the summary ?
                        content.eventId?.let { eventId ->
                            stores.annotations.get(eventId)?.let { ancestorSummaries ->
                                ancestorSummaries.editSummary?.let { editSummary ->
                                    // get associated edit
                                    editSummary.rules.firstOrNull { it.eventId == redactedEvent.event_id }?.let { rule ->
                                        // need to remove it from summary!
                                        editSummary.rules.remove(rule)
                                        // and update events?
                                        stores.annotations.upsertSummary(eventId, ancestorSummaries.roomId)
                                        // The rule list, now without the redacted edit, replaces
                                        // the stored editions of the edited event.
                                        stores.annotations.replaceEditions(eventId, editSummary)
                                        // invalidate the previews of rooms showing the edited event
                                        val rooms = summaryStore.roomIdsWithPreviewEvent(listOf(eventId))
                                        // Rooms whose preview shows the edited event have their
                                        // preview invalidated and their summary touched, so the
                                        // preview stops showing the removed edit.
                                        for (room in rooms) {
                                            previewInvalidation.onPreviewChanged(room)
                                            summaryStore.touch(room)
                                        }
                                    }
                                }
                            }
                        }

                        // now we need to invalidate the replaced event and associated summary
                        eventStore.queries.markUselessById(redactedEventDbId)
                    }
                }

                // keepKeys is the set of content keys a type keeps after redaction. For example, a
                // member event with membership "join" and a display name keeps only membership
                // "join". Types not listed get an empty list and are handled by the branch further
                // down.
                val keepKeys: List<String> = when (redactedEvent.type) {
                    EventType.STATE_ROOM_MEMBER -> listOf("membership")
                    EventType.STATE_ROOM_CREATE -> listOf("creator")
                    EventType.STATE_ROOM_JOIN_RULES -> listOf("join_rule")
                    // Power-levels keep their level maps, defaults and action thresholds; any
                    // other key in the content is dropped.
                    EventType.STATE_ROOM_POWER_LEVELS -> listOf("users",
                            "users_default",
                            "events",
                            "events_default",
                            "state_default",
                            "ban",
                            "redact",
                            "kick",
                            "invite")
                    EventType.STATE_ROOM_ALIASES -> listOf("aliases")
                    EventType.STATE_ROOM_CANONICAL_ALIAS -> listOf("alias")
                    // Feedback keeps its type and the event it points at.
                    EventType.FEEDBACK -> listOf("type", "target_event_id")
                    else -> emptyList()
                }

                // The redaction event is stored in the redacted event's unsigned data, so readers
                // can tell that the event was redacted and by which event. If the event had no
                // unsigned data, an empty UnsignedData is used as the base.
                val unsigned = (EventMapper.map(redactedEvent, false).unsignedData
                        ?: UnsignedData(null, null)).copy(
                        redactedEvent = redactionEvent
                )

                // The unsigned data is serialised once and used by whichever update below runs.
                val unsignedData = MoshiProvider.providesMoshi().adapter(UnsignedData::class.java).toJson(unsigned)
                // For types with keys to keep, the stored content is parsed, filtered to those
                // keys and serialised again.
                if (keepKeys.isNotEmpty()) {
                    // Keep only the allowed content keys

                    val prunedContent = ContentMapper.map(
                            ContentMapper.map(redactedEvent.content, false)
                                    ?.filterKeys { keepKeys.contains(it) }
                    )

                    // Content and unsigned data are replaced in one update of the row.
                    eventStore.queries.updatePrunedById(
                            id = redactedEventDbId,
                            content = prunedContent,
                            unsignedData = unsignedData
                    )
                } else {
                    // Content is kept for these event types

                    when {
                        // These types keep their full content, and only the redaction marker in
                        // the unsigned data changes.
                        EventType.isVerificationEvent(redactedEvent.type) || redactedEvent.type in listOf(
                                EventType.CALL_INVITE,
                                EventType.CALL_CANDIDATES,
                                EventType.CALL_ANSWER,
                                EventType.CALL_HANGUP,
                                EventType.CALL_SELECT_ANSWER,
                                EventType.CALL_NEGOTIATE,
                                EventType.CALL_REJECT,
                                EventType.CALL_REPLACES,
                                EventType.STATE_ROOM_WIDGET_LEGACY,
                                EventType.STATE_ROOM_WIDGET,
                                EventType.STATE_ROOM_NAME,
                                EventType.STATE_ROOM_TOPIC,
                                EventType.STATE_ROOM_AVATAR,
                                EventType.STATE_ROOM_THIRD_PARTY_INVITE,
                                EventType.STATE_ROOM_GUEST_ACCESS,
                                EventType.STATE_SPACE_CHILD,
                                EventType.STATE_SPACE_PARENT,
                                EventType.STATE_ROOM_TOMBSTONE,
                                EventType.STATE_ROOM_HISTORY_VISIBILITY,
                                EventType.STATE_ROOM_RELATED_GROUPS,
                                EventType.STATE_ROOM_PINNED_EVENT,
                                EventType.STATE_ROOM_ENCRYPTION,
                                EventType.STATE_ROOM_SERVER_ACL,
                                EventType.REACTION
                        ) -> {
                            // Just update Unsigned data
                            eventStore.queries.updateUnsignedDataById(
                                    id = redactedEventDbId,
                                    unsignedData = unsignedData
                            )

                            // If is a reaction, refresh the room preview
                            if (redactedEvent.type == EventType.REACTION) {
                                // A redacted reaction may have been the room's latest preview, so
                                // the previewable event is picked again.
                                roomSummaryUpdater.refreshLatestPreviewableEvent(
                                        stores,
                                        redactedEvent.room_id
                                )
                            }
                        }
                        else                                 -> {
                            // Every other type reaches this branch, so the content is emptied
                            // here.
                            Timber.d("REDACTION for message ${redactedClearEvent.eventId}")
                            // The content as this device holds it is kept first where the app asks for it.
                            eventIndexer.redactedContentStore.keep(redactedClearEvent)

                            // Empty all the content
                            val prunedContent = ContentMapper.map(emptyMap())
                            // The content becomes an empty map; for example, a message whose body
                            // said "hello" now has no body, while its unsigned data records the
                            // redaction.
                            eventStore.queries.updatePrunedById(
                                    id = redactedEventDbId,
                                    content = prunedContent,
                                    unsignedData = unsignedData
                            )

                            // For an event that is a thread reply, the thread root's reply count
                            // and latest reply are recomputed. Redactions created on this device
                            // skip this.
                            val rootThreadEventId = redactedEvent.root_thread_event_id
                            if (rootThreadEventId != null && !isLocalEcho) {
                                // The count is taken after this event's content has been emptied
                                // above.
                                val numberOfEventToBeRedacted = eventStore.countThreadReplies(redactedEvent.room_id, rootThreadEventId)

                                eventStore.getDbId(redactedEvent.room_id, rootThreadEventId)?.let {
                                    // With a count above zero, the root is marked again with that
                                    // count and the timeline id of the latest reply; that id is
                                    // null if there is no such reply or it has no timeline row.
                                    // For example, a count of 2 calls markEventAsRoot(2,
                                    // latestTimelineId, rootDbId). A count of zero unmarks the
                                    // root.
                                    if (numberOfEventToBeRedacted > 0) {
                                        val latestThreadReplyId = timelineStore.queries.selectLatestThreadReplyId(redactedEvent.room_id, rootThreadEventId)
                                                .executeAsOneOrNull() as String?
                                        val latestTimelineId = latestThreadReplyId?.let { reply -> timelineStore.getByRoomAndEventId(redactedEvent.room_id, reply)?.id }
                                        eventStore.queries.markEventAsRoot(numberOfEventToBeRedacted.toLong(), latestTimelineId, it)
                                    } else {
                                        eventStore.queries.unmarkEventAsRoot(it)
                                    }
                                }
                            }
                        }
                    }
                }

                // Timeline rows that took their sender info from this membership event have it
                // cleared, because the pruned event no longer carries those fields.
                if (redactedEvent.type == EventType.STATE_ROOM_MEMBER && redactedEvent.state_key != null) {
                    timelineStore.queries.clearSenderInfoByMembershipEvent(redactedEvent.event_id)
                }
                // The signal uses the redaction's room id, which is the same room the redacted
                // event was looked up in.
                timelineRedactionSignal.onRedaction(redactionEvent.roomId)

                // Touching so Threads can also be updated.
                timelineStore.queries.touchByEventId(redactedEvent.event_id)

                // Invalidate room Summary too
                val previewRooms = summaryStore.roomIdsWithPreviewEvent(listOf(redactedEvent.event_id))
                // As with edits above, each room whose preview shows the redacted event gets its
                // preview invalidated and its summary touched.
                for (roomId in previewRooms) {
                    // This might result in re-fetching the previews next time
                    // caller will invalidate the room summaries
                    previewInvalidation.onPreviewChanged(roomId)

                    // Invalidate summary, because it might trigger new notification/message
                    summaryStore.touch(roomId)
                }
            }
        }
    }
}
