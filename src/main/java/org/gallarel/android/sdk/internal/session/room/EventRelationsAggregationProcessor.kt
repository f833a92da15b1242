/*
 * Each stored event is routed by its clear type, and by its m.relates_to, to one handler. Every
 * handler does a read-modify-write on the target's row in stores.annotations: upsertSummary makes
 * sure the row exists, get loads it, the lists are changed in memory, and replaceReactions or
 * replaceEditions writes them back. Local echoes are recognised by their id prefix. A remote echo
 * drops the local entry whose id equals its transaction id. The class keeps no state between
 * events; all writes go through the stores passed to each call.
 */
package org.gallarel.android.sdk.internal.session.room

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.room.model.relation.ReactionContent
import org.gallarel.android.sdk.internal.SessionManager
import org.gallarel.android.sdk.internal.database.model.EditAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.model.EditionOfEventEntity
import org.gallarel.android.sdk.internal.database.model.EventInsertType
import org.gallarel.android.sdk.internal.database.model.ReactionAggregatedSummaryEntity
import org.gallarel.android.sdk.internal.database.mapper.EventMapper
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.session.EventInsertLiveProcessor
import org.gallarel.android.sdk.internal.session.room.aggregation.livelocation.LiveLocationAggregationProcessor
import org.gallarel.android.sdk.internal.session.room.aggregation.poll.DefaultPollAggregationProcessor
import org.gallarel.android.sdk.internal.session.room.relation.ReactionSummaryRefresher
import org.gallarel.android.sdk.internal.session.room.state.StateEventDataSource
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.util.time.Clock
import timber.log.Timber

/**
 * Aggregates the relations of events as they are stored: reactions into the annotation summary of the event they annotate,
 * counted again by [reactionSummaryRefresher] (a redacted one taken off), valid edits into its edit summary, in time order, and references (such as
 * in-room verification steps) into its references; poll answers and beacons go to their processors. A remote echo takes
 * the place of its local echo. [graphPart] is the classId-8 part of the merged `SessionGraphPart` that the graph hands in.
 */
internal class EventRelationsAggregationProcessor(
        private val userId: String,
        private val sessionId: String,
        private val editValidator: EventEditValidator,
        private val clock: Clock,
        private val sessionManager: SessionManager,
        private val pollAggregationProcessor: DefaultPollAggregationProcessor,
        private val liveLocationAggregationProcessor: LiveLocationAggregationProcessor,
        private val graphPart: Any,
        private val stateEventDataSource: StateEventDataSource,
        private val previewInvalidation: RoomSummaryPreviewInvalidation,
        private val reactionSummaryRefresher: ReactionSummaryRefresher,
) : EventInsertLiveProcessor {

    /**
     * Only eventType is checked; eventId and insertType are ignored. An event of any other type
     * never reaches process.
     */
    override fun shouldProcess(eventId: String, eventType: String, insertType: EventInsertType): Boolean =
            eventType in SUPPORTED_TYPES || EventType.isVerificationEvent(eventType)

    /**
     * An event without a room id or an event id is skipped without any trace.
     */
    override fun process(stores: SessionStores, event: Event) {
        val roomId = event.roomId ?: return
        val eventId = event.eventId ?: return
        // For example, an id of "$local.abc" is treated as a local echo; any other id is treated
        // as a remote event.
        val isLocalEcho = eventId.startsWith(LOCAL_ID_PREFIX)
        // The relation is read from the clear content, so for a decrypted event the inner
        // m.relates_to is used.
        val relatesTo = event.getClearContent()?.get("m.relates_to") as? Map<*, *>
        val type = event.getClearType()
        val targetEventId = relatesTo?.get("event_id") as? String
        // The first matching branch wins. Redaction, reaction and beacon info come before the
        // null-target check, so they need no event_id. Below that check, a rel_type of m.replace
        // wins over the type: an edit of a poll response goes to handleReplace, not to the poll
        // processor.
        when {
            // A redaction with no redacts field does nothing.
            type == EventType.REDACTION -> event.redacts?.let { handleRedaction(stores, it) }
            type == EventType.REACTION -> handleReaction(stores, event, roomId, eventId, isLocalEcho)
            type in EventType.STATE_ROOM_BEACON_INFO.values -> liveLocationAggregationProcessor.handleBeaconInfo(stores, event, isLocalEcho, clock.epochMillis())
            targetEventId == null -> Unit
            relatesTo?.get("rel_type") == RelationType.REPLACE -> handleReplace(stores, event, roomId, eventId, targetEventId, isLocalEcho)
            type in EventType.POLL_RESPONSE.values ->
                pollAggregationProcessor.handlePollResponseEvent(userId, stores, event, targetEventId, isLocalEcho, clock.epochMillis())
            type in EventType.POLL_END.values -> pollAggregationProcessor.handlePollEndEvent(stores, event, targetEventId, isLocalEcho, clock.epochMillis())
            type in EventType.BEACON_LOCATION_DATA.values ->
                liveLocationAggregationProcessor.handleBeaconLocationData(stores, event, targetEventId, isLocalEcho)
            // Upserting first gives addReference a summary row to attach to.
            relatesTo?.get("rel_type") == RelationType.REFERENCE -> {
                stores.annotations.upsertSummary(targetEventId, roomId)
                stores.annotations.addReference(targetEventId, eventId, event.getClearContent(), isLocalEcho, event.unsignedData?.transactionId)
            }
        }
    }

    /**
     * All writes happen per event in process, so there is nothing left to finish here.
     */
    override fun onPostProcess() {
        // Nothing to do.
    }

    private fun handleReaction(stores: SessionStores, event: Event, roomId: String, eventId: String, isLocalEcho: Boolean) {
        // If the content does not parse into a ReactionContent, or it has no relation, the event
        // is dropped.
        val relation = event.getClearContent().toModel<ReactionContent>()?.relatesTo ?: return
        // Only annotation relations are counted; a reaction event with any other relation type is
        // ignored.
        if (relation.type != RelationType.ANNOTATION) return
        stores.annotations.upsertSummary(relation.eventId, roomId)
        // The row was just upserted; if it still cannot be read, the reaction is dropped.
        val summary = stores.annotations.get(relation.eventId) ?: return
        // Reactions are grouped by key. A new key starts with a count of 0, the origin timestamp
        // (or now), and empty source lists, and it is appended to the summary.
        val reaction = summary.reactionsSummary.firstOrNull { it.key == relation.key }
                ?: ReactionAggregatedSummaryEntity(relation.key, 0, false, event.originServerTs ?: clock.epochMillis(), ArrayList(), ArrayList())
                        .also { summary.reactionsSummary.add(it) }
        // An id already listed as remote or local is ignored, so processing the same event twice
        // changes nothing.
        if (eventId in reaction.sourceEvents || eventId in reaction.sourceLocalEcho) return
        if (isLocalEcho) {
            reaction.sourceLocalEcho.add(eventId)
        } else {
            // The remote echo replaces its local echo; ignored senders' reactions stay listed, uncounted
            event.unsignedData?.transactionId?.let { reaction.sourceLocalEcho.remove(it) }
            reaction.sourceEvents.add(eventId)
        }
        // The count is recomputed by the refresher from the source lists rather than incremented
        // here.
        reactionSummaryRefresher.refresh(stores, reaction)
        // The whole reactions list is written back, not just the changed entry.
        stores.annotations.replaceReactions(relation.eventId, summary.reactionsSummary)
    }

    /** A redacted reaction leaves the reactions of the event it annotated. */
    private fun handleRedaction(stores: SessionStores, redactedEventId: String) {
        // Each event the redacted event was recorded as annotating is visited.
        for (targetEventId in stores.annotations.reactionTargetsOf(redactedEventId)) {
            val reactions = stores.annotations.get(targetEventId)?.reactionsSummary ?: continue
            // remove returns true only for reactions that listed the redacted id, so only those
            // are refreshed. Local echo lists are left as they are.
            reactions.filter { it.sourceEvents.remove(redactedEventId) }.forEach { reactionSummaryRefresher.refresh(stores, it) }
            // Reactions whose count is now 0 leave the stored list. For example, a key with one
            // source goes from 1 to 0 and disappears.
            stores.annotations.replaceReactions(targetEventId, reactions.filter { it.count > 0 })
        }
    }

    private fun handleReplace(stores: SessionStores, event: Event, roomId: String, eventId: String, targetEventId: String, isLocalEcho: Boolean) {
        // If the original is not stored yet, it is null here, and the validator answers Unknown.
        val original = stores.event.getByEventId(targetEventId)?.let { EventMapper.map(it, false) }
        val validity = editValidator.validateEdit(original, event)
        // Only Invalid stops the edit; Unknown goes on and is stored, so the edit is kept for when
        // its original arrives.
        if (validity is EventEditValidator.EditValidity.Invalid) {
            Timber.w("Edit $eventId of $targetEventId refused: ${validity.reason}")
            return
        }
        stores.annotations.upsertSummary(targetEventId, roomId)
        val summary = stores.annotations.get(targetEventId) ?: return
        // A target edited for the first time gets a new, empty edit summary.
        val editSummary = summary.editSummary ?: EditAggregatedSummaryEntity(ArrayList())
        // An edit already listed is ignored, so processing it again changes nothing.
        if (editSummary.rules.any { it.eventId == eventId }) return
        // The remote echo takes the place of the local echo's rule, matched by transaction id.
        if (!isLocalEcho) event.unsignedData?.transactionId?.let { txnId -> editSummary.rules.removeAll { it.eventId == txnId } }
        val edition = EditionOfEventEntity(eventId, event.originServerTs ?: clock.epochMillis(), isLocalEcho)
        // The rules stay sorted by timestamp. With rules at 100 and 300, a new 200 gets index 1
        // and goes between them. A new 300 finds no later rule, gets -1, and is appended after the
        // existing 300.
        val index = editSummary.rules.indexOfFirst { it.timestamp > edition.timestamp }
        editSummary.rules.add(if (index < 0) editSummary.rules.size else index, edition)
        // The whole edit summary is written back.
        stores.annotations.replaceEditions(targetEventId, editSummary)
        // Rooms showing the edited event show its new content
        for (room in stores.roomSummary.roomIdsWithPreviewEvent(listOf(targetEventId))) {
            // Only rooms whose preview event is the edited one are refreshed; touch marks their
            // summary as changed.
            previewInvalidation.onPreviewChanged(room)
            stores.roomSummary.touch(room)
        }
    }

    companion object {
        /**
         * The dollar sign is escaped so that it is not read as a string template.
         */
        private const val LOCAL_ID_PREFIX = "\$local."
        /**
         * MESSAGE and STICKER are listed so that edits and references carried by those types pass
         * shouldProcess.
         */
        private val SUPPORTED_TYPES = listOf(EventType.MESSAGE, EventType.STICKER, EventType.REACTION, EventType.REDACTION) + EventType.POLL_RESPONSE.values +
                EventType.POLL_END.values + EventType.STATE_ROOM_BEACON_INFO.values + EventType.BEACON_LOCATION_DATA.values
    }
}
