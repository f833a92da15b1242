/*
 * Drives DownloadProgressInterceptor over raw HTTP against a StandInServer. The test logs in and
 * uploads through the call helper, pulling the token and content id out of the JSON replies with
 * regexes. It then downloads through a client whose only interceptor is the progress one. A
 * listener registered with the tracker under the download URL records each state it hears, and the
 * test checks the final state and the last progress total. A second request, to an id that was
 * never uploaded, checks the failure state.
 */
package org.gallarel.android.sdk.internal.session.download

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.session.file.ContentDownloadStateTracker
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Media downloaded through the progress interceptor comes back whole, and its tracker ends in Success or Failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DownloadProgressInterceptorTest {
    private lateinit var server: StandInServer
    private lateinit var baseUrl: String
    private val dispatchers = MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.Default, Dispatchers.Unconfined, Dispatchers.Default, Dispatchers.Default)

    @Before
    fun setUp() {
        server = StandInServer().start(0)
        server.createUser("alice", "secret")
        baseUrl = "http://127.0.0.1:${server.port()}/"
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun downloadedBytesMatchTheUploadAndTheTrackerEndsInSuccess() {
        val token = Regex("\"access_token\"\\s*:\\s*\"([^\"]+)\"").find(call(null, "_matrix/client/v3/login",
                "{\"type\":\"m.login.password\",\"identifier\":{\"type\":\"m.id.user\",\"user\":\"alice\"},\"password\":\"secret\"}".toByteArray(), "application/json"))!!.groupValues[1]
        // Each byte is index times 31 mod 251; index 9 gives 279 mod 251 = 28. The 200,000-byte
        // body is spread over many reads, so progress is reported along the way.
        val bytes = ByteArray(200_000) { (it * 31 % 251).toByte() }
        val mxc = Regex("\"content_uri\"\\s*:\\s*\"mxc://([^\"]+)\"").find(call(token, "_matrix/media/v3/upload?filename=a.png", bytes, "image/png"))!!.groupValues[1]

        // The tracker is keyed by the URL string, so the same url value is used for track, for the
        // interceptor header and for getState.
        val tracker = DefaultContentDownloadStateTracker(dispatchers)
        val client = OkHttpClient.Builder().addInterceptor(DownloadProgressInterceptor(tracker)).build()
        val states = mutableListOf<ContentDownloadStateTracker.State>()
        val url = baseUrl + "_matrix/media/v3/download/$mxc"
        // The listener is registered before the call so no state is missed; it appends states in
        // arrival order, so last() is the final one.
        tracker.track(url, object : ContentDownloadStateTracker.UpdateListener {
            override fun onDownloadStateUpdate(state: ContentDownloadStateTracker.State) {
                states.add(state)
            }
        })
        // The interceptor finds the download by this header's value, which must equal the key
        // given to track. The bearer token is set by hand because this client has no token
        // interceptor.
        val request = Request.Builder().url(url).header("Authorization", "Bearer $token")
                .header(DownloadProgressInterceptor.DOWNLOAD_PROGRESS_INTERCEPTOR_HEADER, url).build()
        val downloaded = client.newCall(request).execute().use { it.body!!.bytes() }

        assertArrayEquals(bytes, downloaded)
        // Success is checked twice: as the tracker's stored state and as the last state a listener
        // heard.
        assertEquals(ContentDownloadStateTracker.State.Success, tracker.getState(url))
        assertEquals(ContentDownloadStateTracker.State.Success, states.last())
        // Progress was heard on the way, with the body's length.
        assertEquals(bytes.size.toLong(), states.filterIsInstance<ContentDownloadStateTracker.State.Downloading>().last().total)

        // This id was never uploaded, so the server answers 404. close() releases the response
        // because its body is never read.
        val missing = baseUrl + "_matrix/media/v3/download/localhost/nothing"
        client.newCall(Request.Builder().url(missing).header("Authorization", "Bearer $token")
                .header(DownloadProgressInterceptor.DOWNLOAD_PROGRESS_INTERCEPTOR_HEADER, missing).build()).execute().close()
        // OkHttp returns a 404 as a response rather than an exception, and the tracker records the
        // status code inside Failure.
        assertEquals(ContentDownloadStateTracker.State.Failure(404), tracker.getState(missing))
    }

    /**
     * Posts a body through a fresh client with no interceptor, adding a bearer token only when one
     * is given, and returns the response text; it serves the login and the upload.
     */
    private fun call(token: String?, path: String, body: ByteArray, type: String): String {
        val builder = Request.Builder().url(baseUrl + path).post(body.toRequestBody(type.toMediaType()))
        token?.let { builder.header("Authorization", "Bearer $it") }
        return OkHttpClient().newCall(builder.build()).execute().use { it.body!!.string() }
    }
}
