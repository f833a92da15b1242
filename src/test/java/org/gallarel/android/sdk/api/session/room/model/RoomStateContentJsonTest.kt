/*
 * Reads room state contents from whole state events and from plain maps, and round-trips room
 * creation parameters, all through the shared Moshi instance. The state cases cover power levels,
 * the canonical alias, the tombstone and encryption. The topic case checks that an extensible
 * topic is read and that a malformed one is dropped while the plain topic is kept. The creation
 * case checks that the room type, the federation flag, the preset and the e-mail invites survive a
 * round trip through JSON.
 */
package org.gallarel.android.sdk.api.session.room.model

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.content.EncryptionEventContent
import org.gallarel.android.sdk.api.session.events.model.toContent
import org.gallarel.android.sdk.api.session.events.model.toModel
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomPreset
import org.gallarel.android.sdk.api.session.room.model.tombstone.RoomTombstoneContent
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class RoomStateContentJsonTest {
    private val moshi = MoshiProvider.providesMoshi()

    /**
     * Reads a whole state event through the Event adapter and keeps only its content map, so each
     * case passes through the same content path that events take.
     */
    private fun stateContent(json: String) = moshi.adapter(Event::class.java).fromJson(json)!!.content

    @Test
    fun roomStateContentsReadFromTheirEvents() {
        val powerLevels = stateContent("""
            {"type":"m.room.power_levels","state_key":"","content":{"ban":50,"events":{"m.room.name":50},"events_default":0,
             "users":{"@alice:example.org":100},"users_default":0,"state_default":50,"notifications":{"room":50}}}
        """).toModel<PowerLevelsContent>()!!
        // The users and events maps read as maps keyed by user id and by event type, each holding
        // an integer level.
        assertEquals(100, powerLevels.users["@alice:example.org"])
        assertEquals(50, powerLevels.events["m.room.name"])

        val alias = stateContent("""{"type":"m.room.canonical_alias","state_key":"","content":{"alias":"#a:example.org","alt_aliases":["#b:example.org"]}}""")
                .toModel<RoomCanonicalAliasContent>()!!
        // The JSON keys alias and alt_aliases read into canonicalAlias and alternativeAliases.
        assertEquals("#a:example.org", alias.canonicalAlias)
        assertEquals(listOf("#b:example.org"), alias.alternativeAliases)

        val tombstone = stateContent("""{"type":"m.room.tombstone","state_key":"","content":{"body":"moved","replacement_room":"!new:example.org"}}""")
                .toModel<RoomTombstoneContent>()!!
        // The JSON key replacement_room reads into replacementRoomId.
        assertEquals("!new:example.org", tombstone.replacementRoomId)

        val encryption = stateContent("""{"type":"m.room.encryption","state_key":"","content":{"algorithm":"m.megolm.v1.aes-sha2","rotation_period_ms":604800000}}""")
                .toModel<EncryptionEventContent>()!!
        assertEquals("m.megolm.v1.aes-sha2", encryption.algorithm)
        // The expected value is a Long, so the JSON number has to read into a Long-typed field for
        // the equality to hold.
        assertEquals(604800000L, encryption.rotationPeriodMs)
    }

    @Test
    fun anExtensibleTopicReadsAndAMalformedOneIsDropped() {
        val topic = mapOf("topic" to "plain", "m.topic" to mapOf("m.text" to listOf(mapOf("mimetype" to "text/html", "body" to "<b>rich</b>"))))
                .toModel<RoomTopicContent>()!!
        // m.topic holds a list of text representations, and single() fails unless exactly one is
        // read.
        assertEquals("<b>rich</b>", topic.extensibleTopicStable?.textRepresentations?.single()?.body)

        // m.topic holds a string where an object is expected, yet the read still succeeds: the
        // plain topic is kept and the extensible topic is left null.
        val malformed = mapOf("topic" to "plain", "m.topic" to "not an object").toModel<RoomTopicContent>()!!
        assertEquals("plain", malformed.topic)
        assertNull(malformed.extensibleTopicStable)
    }

    @Test
    fun createRoomParamsKeepTheirTypeFederationAndInvitesThroughJson() {
        val params = CreateRoomParams().apply {
            name = "Space"
            preset = CreateRoomPreset.PRESET_PRIVATE_CHAT
            // disableFederation is expected to come back as m.federate set to false inside
            // creationContent.
            disableFederation = true
            invite3pids.add(`ThreePid$Email`("bob@example.org"))
            // After the read, the room type is expected both in roomType and under the type key of
            // creationContent.
            setRoomType("m.space")
        }
        val adapter = moshi.adapter(CreateRoomParams::class.java)
        val read = adapter.fromJson(adapter.toJson(params))!!

        assertEquals("m.space", read.roomType)
        assertEquals("m.space", read.creationContent["type"])
        assertEquals(false, read.creationContent["m.federate"])
        assertEquals(CreateRoomPreset.PRESET_PRIVATE_CHAT, read.preset)
        // The invite comes back as the Email subclass, so the polymorphic list keeps its element
        // type through JSON.
        assertEquals("bob@example.org", (read.invite3pids.single() as `ThreePid$Email`).email)
        // toContent turns the params into a map that keeps the name under its JSON key.
        assertEquals(params.toContent()["name"], "Space")
    }
}
