/*
 * Stores values in two nested hash maps, first by user id and then by device id. The setters
 * create a user's inner map on first use, and addEntriesFromMap merges another map into this one
 * user by user through setObjects.
 */
package org.gallarel.android.sdk.api.session.crypto.model

/**
 * A map from user id to device id to a value.
 */
class MXUsersDevicesMap<E> {
    val map = HashMap<String, HashMap<String, E>>()

    val userIds: List<String>
        get() = map.keys.toList()

    val isEmpty: Boolean
        get() = map.isEmpty()

    fun getUserDeviceIds(userId: String?): List<String>? = map[userId]?.keys?.toList()

    fun getObject(userId: String?, deviceId: String?): E? = map[userId]?.get(deviceId)

    /**
     * Stores nothing when any argument is null, so a null value never gets stored. A new value for
     * the same user and device replaces the old one.
     */
    fun setObject(userId: String?, deviceId: String?, o: E?) {
        if (userId != null && deviceId != null && o != null) {
            map.getOrPut(userId) { HashMap() }[deviceId] = o
        }
    }

    /**
     * An empty objectsPerDevices still creates the user's inner map, so that user shows in userIds
     * with no device ids.
     */
    fun setObjects(userId: String?, objectsPerDevices: Map<String, E>?) {
        if (userId != null && objectsPerDevices != null) {
            map.getOrPut(userId) { HashMap() }.putAll(objectsPerDevices)
        }
    }

    fun removeUserObjects(userId: String?) {
        map.remove(userId)
    }

    fun removeAllObjects() {
        map.clear()
    }

    fun addEntriesFromMap(other: MXUsersDevicesMap<E>?) {
        other?.map?.forEach { (userId, devices) -> setObjects(userId, devices) }
    }

    /** Each user's device ids. */
    fun toDebugMap(): Map<String, List<String>> = map.mapValues { it.value.keys.toList() }

    override fun toString() = "MXUsersDevicesMap $map"
}
