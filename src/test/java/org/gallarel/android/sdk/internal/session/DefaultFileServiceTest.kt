/*
 * Runs DefaultFileService end to end against a StandInServer with the user alice. A file is
 * uploaded from a file URI, downloaded back through an OkHttp client that carries the
 * download-progress interceptor, and then checked in the cache. fileService logs in and wires the
 * service the way the session does, and it shares the downloads tracker with that interceptor so
 * tests can read the state for each mxc URL. encrypt builds an AES-CTR attachment and its
 * ElementToDecrypt, so the second test can see decryption succeed and a mismatched hash refused
 * without anything being cached.
 */
package org.gallarel.android.sdk.internal.session

import android.net.Uri
import android.util.Base64
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.api.session.crypto.attachments.ElementToDecrypt
import org.gallarel.android.sdk.api.session.file.ContentDownloadStateTracker
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.session.content.AndroidContentUriResolver
import org.gallarel.android.sdk.internal.session.content.AndroidImageExifTagRemover
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.content.ImageCompressor
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.download.DefaultContentDownloadStateTracker
import org.gallarel.android.sdk.internal.session.download.DownloadProgressInterceptor
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** The session's files against the stand-in server's media repository: uploaded, downloaded, decrypted and kept in the cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DefaultFileServiceTest {
    @get:Rule
    val folder = TemporaryFolder()
    /**
     * JUnit makes a new instance for each test, so each test gets its own server with
     * alice/secret, which matches StandInLogin's default password; tearDown stops it.
     */
    private val server = StandInServer().start(0).apply { createUser("alice", "secret") }
    private val baseUrl = "http://127.0.0.1:${server.port()}/"
    /**
     * The folder is lazy so that newFolder runs only after the TemporaryFolder rule has created
     * its root, which happens after the instance is built.
     */
    private val cacheDir by lazy { folder.newFolder("cache") }

    @After
    fun tearDown() = server.stop()

    /**
     * The tracker is shared between the interceptor on the download client and the assertions, so
     * a download's state can be looked up afterwards by its mxc URL.
     */
    private val downloads = DefaultContentDownloadStateTracker(MatrixCoroutineDispatchers(Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO, Dispatchers.IO))

    /**
     * Uses runBlocking because StandInLogin.login suspends; each call logs in again and opens s.db
     * in the same temporary folder.
     */
    private fun fileService(): DefaultFileService = runBlocking {
        val login = StandInLogin.login(baseUrl, "alice")
        val io = Dispatchers.IO
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        val context = RuntimeEnvironment.getApplication()
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation())
        val config = HomeServerConnectionConfig(Uri.parse(baseUrl))
        val authenticatedMedia = DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores)
        val api = login.retrofit
        val capabilities = testCapabilities(api, login.http, login.userId, config, database, stores, authenticatedMedia)
        val urlResolver = DefaultContentUrlResolver(config, DisabledContentScannerService(), authenticatedMedia)
        val files = AndroidTemporaryFileCreator(context)
        val settings = threadMessagesOff
        val uploader = FileUploader(login.http, null, capabilities, AndroidContentUriResolver(context, files), dispatchers,
                AndroidImageExifTagRemover(files, dispatchers), settings, urlResolver, MoshiProvider.providesMoshi())
        // Built from the logged-in client, so downloads keep its bearer-token interceptor and also
        // get the progress interceptor that feeds downloads.
        val progressClient = login.http.newBuilder().addInterceptor(DownloadProgressInterceptor(downloads)).build()
        DefaultFileService(context, cacheDir, urlResolver, progressClient, dispatchers, DefaultClock(),
                object : AccessTokenProvider { override fun getToken() = login.credentials.accessToken }, uploader,
                ImageCompressor(files, dispatchers), PendingMediaUploadRegistry(cacheDir), TaskExecutor(dispatchers))
    }

    /** [clear] encrypted as an attachment is: AES-CTR, its key, counter start and the hash of the cipher text. */
    private fun encrypt(clear: ByteArray): Pair<ByteArray, ElementToDecrypt> {
        // The key is 32 bytes and the IV 16 bytes, the sizes that AES-256 and its counter block
        // need.
        val key = ByteArray(32) { (it * 7).toByte() }
        val iv = ByteArray(16).also { it[0] = 9 }
        val cipher = Cipher.getInstance("AES/CTR/NoPadding").apply { init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv)) }
        val encrypted = cipher.doFinal(clear)
        // The IV and the hash are encoded as unpadded standard Base64 and the key as unpadded
        // URL-safe Base64; the hash is SHA-256 of the cipher text, not of the clear bytes.
        val b64 = { bytes: ByteArray -> Base64.encodeToString(bytes, Base64.NO_WRAP or Base64.NO_PADDING) }
        return encrypted to ElementToDecrypt(b64(iv), Base64.encodeToString(key, Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING),
                b64(MessageDigest.getInstance("SHA-256").digest(encrypted)))
    }

    /**
     * Writes the bytes to a fresh temporary file and returns its file URI as a string, which is
     * the form uploadFile takes.
     */
    private fun picked(bytes: ByteArray): String = Uri.fromFile(folder.newFile().apply { writeBytes(bytes) }).toString()

    @Test
    fun aPickedFileIsUploadedThenDownloadedIntoTheCacheUntilCleared() = runBlocking {
        val service = fileService()
        // 5,000 bytes whose values cycle from 0 to 250, compared byte for byte after the round
        // trip.
        val bytes = ByteArray(5_000) { (it % 251).toByte() }

        val mxc = service.uploadFile(picked(bytes), "photo.jpg", "application/octet-stream")
        // Uploading alone puts nothing in the cache; only the download below does.
        assertFalse(service.isFileInCache(mxc, "photo.jpg", null))
        val file = service.downloadFile("photo.jpg", "image/jpeg", mxc, null)

        assertArrayEquals(bytes, file.readBytes())
        // The state is keyed by the mxc URL that was downloaded, and it reached Success through
        // the interceptor on progressClient.
        assertEquals(ContentDownloadStateTracker.State.Success, downloads.getState(mxc))
        assertTrue(service.isFileInCache(mxc, "photo.jpg", null))
        service.clearCache()
        assertFalse(service.isFileInCache(mxc, "photo.jpg", null))
    }

    @Test
    fun anEncryptedFileIsDecryptedAndOneWithAnotherHashIsRefused() = runBlocking {
        val service = fileService()
        val clear = "a secret attachment".toByteArray()
        val (encrypted, element) = encrypt(clear)
        // Only the cipher text reaches the server; the element carries what the download needs to
        // decrypt it.
        val mxc = service.uploadFile(picked(encrypted), "secret.txt", "application/octet-stream")

        assertArrayEquals(clear, service.downloadFile("secret.txt", "text/plain", mxc, element).readBytes())

        // Reversing the Base64 string gives a different hash while the key and IV stay correct, so
        // only the hash check can reject this download.
        val tampered = element.copy(sha256 = element.sha256.reversed())
        try {
            service.downloadFile("other.txt", "text/plain", mxc, tampered)
            fail("A file whose hash does not match must not be decrypted")
        } catch (expected: IOException) {
            // A rejected download leaves no cached file under that name and element.
            assertFalse(service.isFileInCache(mxc, "other.txt", tampered))
        }
    }
}
