/*
 * Holds the power levels of a room as final fields set once by the constructor: levels for named
 * actions, maps per event type and per user, and their defaults.
 */
package org.gallarel.android.sdk.api.session.room.model;

import com.squareup.moshi.Json;

import java.util.Map;

/**
 * Content of the power levels state event. Absent levels stay null. Moshi reads and writes its
 * fields by reflection.
 */
public final class PowerLevelsContent {
    public final Integer ban;
    public final Integer kick;
    public final Integer invite;
    public final Integer redact;
    @Json(name = "events_default")
    public final Integer eventsDefault;
    /**
     * Keyed by event type, as the JSON object under "events" gives it.
     */
    public final Map<String, Integer> events;
    @Json(name = "users_default")
    public final Integer usersDefault;
    /**
     * Keyed by user id, under "users".
     */
    public final Map<String, Integer> users;
    @Json(name = "state_default")
    public final Integer stateDefault;
    /**
     * Values are Object, so any JSON value under "notifications" is kept as read.
     */
    public final Map<String, Object> notifications;

    /**
     * Arguments come in field order and each is stored as given, null included.
     */
    public PowerLevelsContent(Integer ban, Integer kick, Integer invite, Integer redact, Integer eventsDefault, Map<String, Integer> events,
            Integer usersDefault, Map<String, Integer> users, Integer stateDefault, Map<String, Object> notifications) {
        this.ban = ban;
        this.kick = kick;
        this.invite = invite;
        this.redact = redact;
        this.eventsDefault = eventsDefault;
        this.events = events;
        this.usersDefault = usersDefault;
        this.users = users;
        this.stateDefault = stateDefault;
        this.notifications = notifications;
    }
}
