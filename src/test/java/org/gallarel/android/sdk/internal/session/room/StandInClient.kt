package org.gallarel.android.sdk.internal.session.room

import im.vector.stubs.StandInServer
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.internal.session.StandInLogin

/** A user signed in to the stand-in server with a password: its token, an HTTP client signing with it, and RoomAPI over that client. */
class StandInClient(val baseUrl: String, user: String, password: String = "secret") {
    val userId: String
    val http: OkHttpClient
    val roomAPI: RoomAPI
    val retrofit: retrofit2.Retrofit

    init {
        val login = runBlocking { StandInLogin.login(baseUrl, user, password) }
        userId = login.userId
        http = login.http
        retrofit = login.retrofit
        roomAPI = login.retrofit.create(RoomAPI::class.java)
    }

    /** Posts [json] to a client-server path; returns the answer's body. */
    fun post(path: String, json: String): String {
        val request = Request.Builder().url(baseUrl + "_matrix/client/v3/" + path)
                .post(json.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }

    /** Puts [json] to a client-server path; returns the answer's body. */
    fun putAt(path: String, json: String): String {
        val request = Request.Builder().url(baseUrl + "_matrix/client/v3/" + path)
                .put(json.toRequestBody("application/json".toMediaType())).build()
        return http.newCall(request).execute().use { it.body!!.string() }
    }

    fun createPublicRoom(): String =
            Regex("\"room_id\"\\s*:\\s*\"([^\"]+)\"").find(post("createRoom", "{\"preset\":\"public_chat\"}"))!!.groupValues[1]
}

/** The id of the event that a send or put [answer] names. */
fun eventId(answer: String): String = Regex("\"event_id\"\\s*:\\s*\"([^\"]+)\"").find(answer)!!.groupValues[1]

/** A fresh stand-in server where alice has created a public room and bob has joined it. */
class TwoUsersInRoom {
    val server: StandInServer = StandInServer().start(0).apply {
        createUser("alice", "secret")
        createUser("bob", "secret")
    }
    val baseUrl = "http://127.0.0.1:${server.port()}/"
    val alice = StandInClient(baseUrl, "alice")
    val bob = StandInClient(baseUrl, "bob")
    val roomId = alice.createPublicRoom().also { bob.post("join/$it", "{}") }
}
