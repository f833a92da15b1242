/*
 * Builds signed-in crypto devices by hand for end-to-end crypto tests. CryptoTestDevice wires a
 * crypto service, with its key managers, key backup, cross-signing, verification and media, over
 * its own crypto and session databases in the given folder. It then drives that service by running
 * /sync itself and passing each response on, and it also offers raw client requests, room member
 * setup and a local echo repository over the same session database. AliceWithOtherDevice pairs the
 * app's signed-in graph for alice with a second CryptoTestDevice for her, which is built lazily.
 * It decides which side sets up cross-signing and records the last verification request the second
 * device heard.
 */
package org.gallarel.android.sdk.internal.crypto

import im.vector.app.features.settings.SignedInGraph
import im.vector.app.features.settings.await
import im.vector.app.features.settings.waitFor
import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.session.crypto.keysbackup.KeysBackupState
import org.gallarel.android.sdk.internal.crypto.verification.PendingVerificationRequest
import android.net.Uri
import androidx.work.Configuration
import androidx.work.WorkManager
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.HomeServerConnectionConfig
import org.gallarel.android.sdk.internal.crypto.crosssigning.DefaultCrossSigningService
import org.gallarel.android.sdk.internal.crypto.crosssigning.UpdateTrustWorkerDataRepository
import org.gallarel.android.sdk.internal.crypto.dehydration.DefaultDehydratedDeviceService
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceApi
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceCreator
import org.gallarel.android.sdk.internal.crypto.dehydration.DehydratedDeviceRehydrator
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDeleteDeviceTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDeviceInfoTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultInitializeCrossSigningTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSignaturesTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadSigningKeysTask
import org.gallarel.android.sdk.internal.crypto.verification.DefaultVerificationService
import org.gallarel.android.sdk.internal.crypto.verification.SelfVerificationListener
import org.gallarel.android.sdk.internal.crypto.verification.VerificationActor_Factory
import org.gallarel.android.sdk.internal.crypto.verification.VerificationActor_Factory_Impl
import org.gallarel.android.sdk.internal.crypto.verification.VerificationMessageProcessor
import org.gallarel.android.sdk.internal.crypto.verification.VerificationTransportLayer
import org.gallarel.android.sdk.internal.crypto.verification.VerificationTrustBackend
import org.gallarel.android.sdk.internal.network.token.AccessTokenProvider
import org.gallarel.android.sdk.internal.platform.WorkManagerTaskScheduler
import org.gallarel.android.sdk.internal.session.DefaultFileService
import org.gallarel.android.sdk.internal.session.content.AndroidContentUriResolver
import org.gallarel.android.sdk.internal.session.content.AndroidImageExifTagRemover
import org.gallarel.android.sdk.internal.session.content.DefaultContentUrlResolver
import org.gallarel.android.sdk.internal.session.content.FileUploader
import org.gallarel.android.sdk.internal.session.content.ImageCompressor
import org.gallarel.android.sdk.internal.session.content.PendingMediaUploadRegistry
import org.gallarel.android.sdk.internal.session.contentscanner.DisabledContentScannerService
import org.gallarel.android.sdk.internal.session.media.DefaultIsAuthenticatedMediaSupported
import org.gallarel.android.sdk.internal.session.room.membership.LoadRoomMembersTask
import org.gallarel.android.sdk.internal.session.room.summary.testConfiguration
import org.gallarel.android.sdk.internal.session.room.summary.threadMessagesOff
import org.gallarel.android.sdk.internal.session.testCapabilities
import org.gallarel.android.sdk.internal.util.AndroidTemporaryFileCreator
import org.gallarel.android.sdk.internal.database.mapper.testTimelineEventMapper
import org.gallarel.android.sdk.internal.database.sqldelight.SessionDbPriority
import org.gallarel.android.sdk.internal.session.displayname.DisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.SqlRoomAvatarResolver
import org.gallarel.android.sdk.internal.session.room.accountdata.RoomAccountDataDataSource
import org.gallarel.android.sdk.internal.session.room.membership.SqlRoomDisplayNameResolver
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository
import org.gallarel.android.sdk.internal.session.room.send.SendOutcomeTracker
import org.gallarel.android.sdk.internal.session.room.summary.DirectRoomsCache
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryEventsHelper
import org.gallarel.android.sdk.internal.session.room.summary.SqlRoomSummaryUpdater
import org.gallarel.android.sdk.internal.session.room.timeline.RoomSummaryEventDecryptor
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineDecryptionSignal
import org.gallarel.android.sdk.internal.session.room.timeline.TimelineInput
import org.gallarel.android.sdk.internal.session.search.index.DecryptedEventIndexer
import org.gallarel.android.sdk.internal.session.user.accountdata.AccountDataMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.gallarel.android.sdk.api.session.sync.model.SyncResponse
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForDevicesAction
import org.gallarel.android.sdk.internal.crypto.actions.EnsureOlmSessionsForUsersAction
import org.gallarel.android.sdk.internal.crypto.actions.MessageEncrypter
import org.gallarel.android.sdk.internal.crypto.actions.SetDeviceVerificationAction
import org.gallarel.android.sdk.internal.platform.SharedPreferencesKeyValueStoreFactory
import org.gallarel.android.sdk.internal.session.StreamEventsManager
import org.robolectric.RuntimeEnvironment
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmDecryptionFactory
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.MXMegolmEncryptionFactory
import org.gallarel.android.sdk.internal.crypto.algorithms.megolm.UnRequestedForwardManager
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmDecryptionFactory
import org.gallarel.android.sdk.internal.crypto.algorithms.olm.MXOlmEncryptionFactory
import org.gallarel.android.sdk.internal.crypto.api.CryptoApi
import org.gallarel.android.sdk.internal.crypto.crosssigning.CrossSigningOlm
import org.gallarel.android.sdk.internal.crypto.keysbackup.DefaultKeysBackupService
import org.gallarel.android.sdk.internal.crypto.keysbackup.api.RoomKeysApi
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultCreateKeysBackupVersionTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultDeleteBackupTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetKeysBackupLastVersionTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetKeysBackupVersionTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetRoomSessionDataTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetRoomSessionsDataTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultGetSessionsDataTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultStoreSessionsDataTask
import org.gallarel.android.sdk.internal.crypto.keysbackup.tasks.DefaultUpdateKeysBackupVersionTask
import org.gallarel.android.sdk.internal.crypto.repository.WarnOnUnknownDeviceRepository
import org.gallarel.android.sdk.internal.crypto.store.IMXCryptoStore
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultClaimOneTimeKeysForUsersDevice
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultDownloadKeysForUsers
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultGetDevicesTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSendToDeviceTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultSetDeviceNameTask
import org.gallarel.android.sdk.internal.crypto.tasks.DefaultUploadKeysTask
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.session.sync.SyncTokenStore
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.gallarel.android.sdk.internal.util.time.DefaultClock
import org.gallarel.olm.OlmManager
import java.io.File
import java.util.UUID

/**
 * One logged-in device with its crypto service over its own crypto and session databases, wired
 * by hand as the session graph wires it; it syncs by itself and hands the sync answers to the
 * crypto service as the session's sync handler does.
 */
internal class CryptoTestDevice(private val baseUrl: String, user: String, private val folder: File) {
    /**
     * Every network call of this device goes through this login's HTTP client or Retrofit, and its
     * credentials fix the user id and device id used below.
     */
    private val login = CryptoTestLogin(baseUrl, user, folder)
    val credentials = login.credentials
    /**
     * The next_batch of the last sync. It is null until the first sync, which then runs without a
     * since token.
     */
    private var since: String? = null
    /**
     * The session database is shared by the crypto session info, the media capabilities, the
     * member rows and the local echo repository, so all of them see the same rows.
     */
    private val sessionDatabase: SessionSqlDatabaseImpl
    private val stores: SessionStores
    val cryptoService: DefaultCryptoService
    val eventDecryptor: EventDecryptor
    val olmDevice: MXOlmDevice
    val store: IMXCryptoStore
    val secretShareManager: SecretShareManager
    val crossSigningService: DefaultCrossSigningService
    val verificationService: DefaultVerificationService

    /**
     * The construction order follows dependencies. Where two parts need each other, a lateinit
     * local is passed through a lambda or a dagger.Lazy that is read only after the assignment
     * further down.
     */
    init {
        val configuration = testConfiguration()
        val userId = credentials.userId
        // Both database files are named after the device id, so two devices of one user can share
        // the folder without sharing a database.
        val deviceId = credentials.deviceId!!
        val dispatchers = login.dispatchers
        val errorHandler = login.errorHandler
        // One scope with a SupervisorJob serves every component built here, so a failing child job
        // does not cancel the others.
        val scope = CoroutineScope(SupervisorJob())
        val cryptoApi = login.retrofit.create(CryptoApi::class.java)
        val roomKeysApi = login.retrofit.create(RoomKeysApi::class.java)
        store = sqlCryptoStore(File(folder, "crypto-$deviceId.db"), userId, deviceId)
        sessionDatabase = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder, "session-$deviceId.db")))
        stores = SessionStores(sessionDatabase, RoomSummaryPreviewInvalidation())
        olmDevice = MXOlmDevice(store, OlmSessionStore(store), InboundGroupSessionStore(store, scope, dispatchers), CrossSigningOlm(store))
        val objectSigner = ObjectSigner(credentials, olmDevice)
        val sessionInfo = CryptoSessionInfoProvider(sessionDatabase, stores, userId)
        val deviceListManager = DeviceListManager(store, olmDevice, SyncTokenStore(stores), credentials,
                DefaultDownloadKeysForUsers(cryptoApi, errorHandler), sessionInfo, dispatchers, scope, DefaultClock(), configuration)
        val ensureOlmSessions = EnsureOlmSessionsForDevicesAction(olmDevice, dispatchers, DefaultClaimOneTimeKeysForUsersDevice(cryptoApi, errorHandler))
        val messageEncrypter = MessageEncrypter(userId, deviceId, olmDevice)
        val sendToDevice = DefaultSendToDeviceTask(cryptoApi, errorHandler)
        // keysBackup is declared before it is built because the rate limiter below takes a lambda
        // that returns it; the lambda runs only after the assignment further down.
        lateinit var keysBackup: DefaultKeysBackupService
        // This manager gets its own InboundGroupSessionStore over the same crypto store, as
        // several components below do.
        val outgoingKeyRequests = OutgoingKeyRequestManager("test", userId, store, dispatchers, configuration.cryptoConfig,
                InboundGroupSessionStore(store, scope, dispatchers), sendToDevice, deviceListManager,
                PerSessionBackupQueryRateLimiter(dispatchers) { keysBackup })
        // The megolm decryption factory gets the outgoing key request manager, which lets a failed
        // decryption ask for the missing room key.
        val roomDecryptorProvider = RoomDecryptorProvider(MXOlmDecryptionFactory(olmDevice, userId), MXMegolmDecryptionFactory(olmDevice, userId,
                outgoingKeyRequests, store, StreamEventsManager(), UnRequestedForwardManager(deviceListManager), configuration.cryptoConfig))
        // Exposed so tests can decrypt events directly, with the same decryptor provider that the
        // crypto service uses.
        eventDecryptor = EventDecryptor(scope, dispatchers, roomDecryptorProvider, messageEncrypter, sendToDevice, deviceListManager, ensureOlmSessions, store)
        // The importer is shared by key backup, the room key bundle receiver and the crypto
        // service, so keys from any of these paths go through the same import.
        val importer = MegolmSessionDataImporter(olmDevice, roomDecryptorProvider, outgoingKeyRequests, store)
        // Assigning keysBackup here fills the lateinit that the rate limiter above reads lazily.
        keysBackup = DefaultKeysBackupService(userId, credentials, store, olmDevice, objectSigner, CrossSigningOlm(store), importer,
                DefaultCreateKeysBackupVersionTask(roomKeysApi, errorHandler), DefaultDeleteBackupTask(roomKeysApi, errorHandler),
                DefaultGetKeysBackupLastVersionTask(roomKeysApi, errorHandler), DefaultGetKeysBackupVersionTask(roomKeysApi, errorHandler),
                DefaultGetRoomSessionDataTask(roomKeysApi, errorHandler), DefaultGetRoomSessionsDataTask(roomKeysApi, errorHandler),
                DefaultGetSessionsDataTask(roomKeysApi, errorHandler), DefaultStoreSessionsDataTask(roomKeysApi, errorHandler),
                DefaultUpdateKeysBackupVersionTask(roomKeysApi, errorHandler), TaskExecutor(dispatchers), configuration,
                InboundGroupSessionStore(store, scope, dispatchers), dispatchers, scope)
        // Incoming key requests are answered by encrypting with olm and sending to-device, so this
        // manager shares the olm session action, the encrypter and the send task.
        val incomingKeyRequests = IncomingKeyRequestManager(credentials, store, ensureOlmSessions, olmDevice, configuration.cryptoConfig,
                messageEncrypter, dispatchers, sendToDevice)
        val megolmEncryptionFactory = MXMegolmEncryptionFactory(olmDevice, keysBackup, store, deviceListManager, ensureOlmSessions,
                userId, deviceId, sendToDevice, messageEncrypter, WarnOnUnknownDeviceRepository(), dispatchers, scope, DefaultClock())
        val olmEncryptionFactory = MXOlmEncryptionFactory(olmDevice, store, messageEncrypter, deviceListManager, dispatchers,
                EnsureOlmSessionsForUsersAction(olmDevice, store, ensureOlmSessions))
        // The secret share manager is also handed to the verification actors below through a
        // lambda.
        secretShareManager = SecretShareManager(credentials, store, scope, messageEncrypter, ensureOlmSessions, sendToDevice, dispatchers)
        val keyValueStoreFactory = SharedPreferencesKeyValueStoreFactory(RuntimeEnvironment.getApplication())
        val myDeviceInfoHolder = MyDeviceInfoHolder(credentials, store, olmDevice)
        val crossSigningOlm = CrossSigningOlm(store)
        val uploadSignatures = DefaultUploadSignaturesTask(cryptoApi, errorHandler)
        val app = RuntimeEnvironment.getApplication()
        // As in the login test, initialising WorkManager a second time in the process throws,
        // which runCatching discards; getInstance below needs it initialised.
        runCatching { WorkManager.initialize(app, Configuration.Builder().build()) }
        // Cross-signing keys are set up by the initialise task and signed through the upload
        // signatures task, which the service uses directly as well; trust updates go to a
        // repository in the test folder.
        crossSigningService = DefaultCrossSigningService(userId, "test", store, deviceListManager,
                DefaultInitializeCrossSigningTask(userId, olmDevice, dagger.Lazy { myDeviceInfoHolder }, DefaultUploadSigningKeysTask(cryptoApi, errorHandler), uploadSignatures),
                uploadSignatures, dispatchers, scope, WorkManagerTaskScheduler(WorkManager.getInstance(app), Unit), outgoingKeyRequests, crossSigningOlm,
                UpdateTrustWorkerDataRepository(folder))
        val setDeviceVerification = SetDeviceVerificationAction(store, userId, keysBackup)
        // The trust backend reaches cross-signing and key backup lazily, so it can be built before
        // either is used.
        val trustBackend = VerificationTrustBackend(dagger.Lazy { crossSigningService }, setDeviceVerification, dagger.Lazy { keysBackup }, store, userId, deviceId)
        // Only to-device verification is wired here. The two lazies for the room-based paths throw
        // if they are ever resolved.
        val transport = VerificationTransportLayer(userId, dagger.Lazy { error("no room verification here") }, dagger.Lazy { error("no room verification here") }, sendToDevice)
        // The actor factory takes lambdas for the user id, the secret share manager, the transport
        // and the trust backend, so each actor reads them when it is created.
        verificationService = DefaultVerificationService(userId, deviceId, store, deviceListManager, setDeviceVerification, dispatchers, scope,
                VerificationActor_Factory_Impl(VerificationActor_Factory({ userId }, { secretShareManager }, { transport }, { trustBackend })))
        // service is lateinit because the dehydrated-device service and SelfVerificationListener
        // need the crypto service before it exists; both get a lazy that reads it later.
        lateinit var service: DefaultCryptoService
        // The pair holds the uploader, used below by the room key bundle sender, and the file
        // service, used by the receiver.
        val media = media(folder, deviceId)
        val dehydratedDeviceApi = login.retrofit.create(DehydratedDeviceApi::class.java)
        // The second lazy throws when it is resolved, so any dehydration step that needs account
        // data fails at once in these tests.
        val dehydratedDevices = DefaultDehydratedDeviceService(dehydratedDeviceApi, errorHandler, dispatchers, dagger.Lazy { null }, dagger.Lazy { error("no account data here") },
                dagger.Lazy { service }, DehydratedDeviceCreator(userId, crossSigningOlm, store), DehydratedDeviceRehydrator(userId, dehydratedDeviceApi))
        // The same instances built above are passed in again, so the crypto service and its parts
        // share one device list, one olm device and one key request path.
        service = DefaultCryptoService(OlmManager(), userId, deviceId, myDeviceInfoHolder, store,
                RoomEncryptorsStore(store, megolmEncryptionFactory, olmEncryptionFactory), olmDevice, configuration.cryptoConfig, deviceListManager,
                keysBackup, dehydratedDevices, objectSigner, OneTimeKeysUploader(olmDevice, objectSigner, DefaultUploadKeysTask(cryptoApi, errorHandler), keyValueStoreFactory),
                roomDecryptorProvider, verificationService, crossSigningService, incomingKeyRequests, secretShareManager, outgoingKeyRequests,
                RoomKeyBundleSender(store, dagger.Lazy { crossSigningService }, RoomKeyBundleBuilder(store, deviceId), deviceListManager, ensureOlmSessions,
                        messageEncrypter, sendToDevice, media.first, dagger.Lazy { myDeviceInfoHolder }, objectSigner, dispatchers, DefaultClock()),
                RoomKeyBundleReceiver(store, dagger.Lazy { crossSigningService }, deviceListManager, importer, media.second, dispatchers),
                setDeviceVerification, importer, WarnOnUnknownDeviceRepository(), megolmEncryptionFactory, olmEncryptionFactory,
                DefaultDeleteDeviceTask(cryptoApi, errorHandler), DefaultGetDevicesTask(cryptoApi, errorHandler), DefaultGetDeviceInfoTask(cryptoApi, errorHandler),
                DefaultSetDeviceNameTask(cryptoApi, errorHandler), DefaultUploadKeysTask(cryptoApi, errorHandler), object : LoadRoomMembersTask {
                    // Room members are never loaded from the server, so members exist only as rows
                    // written into the session database, for example by setJoinedMembers.
                    override suspend fun execute(params: LoadRoomMembersTask.Params) = Unit
                },
                sessionInfo, dispatchers, scope, eventDecryptor, VerificationMessageProcessor(verificationService, userId, deviceId), StreamEventsManager(),
                UnRequestedForwardManager(deviceListManager), SelfVerificationListener(dagger.Lazy { service }, verificationService))
        // The crypto service is only assigned and not started; the caller starts it, as
        // AliceWithOtherDevice does with start().join().
        cryptoService = service
    }

    /** The media uploader and the file service (downloads, attachment decryption) of this device. */
    private fun media(folder: File, deviceId: String): Pair<FileUploader, DefaultFileService> {
        // Every one of the five dispatcher slots uses the IO dispatcher.
        val io = Dispatchers.IO
        val dispatchers = MatrixCoroutineDispatchers(io, io, io, io, io)
        val context = RuntimeEnvironment.getApplication()
        val config = HomeServerConnectionConfig(Uri.parse(baseUrl))
        // Whether authenticated media applies is read from this device's session database and
        // stores.
        val authenticatedMedia = DefaultIsAuthenticatedMediaSupported(stores.database, Dispatchers.IO, stores)
        val api = login.retrofit
        // The capabilities are fetched with this device's Retrofit and HTTP client and kept in its
        // session database.
        val capabilities = testCapabilities(api, login.http, credentials.userId, config, sessionDatabase, stores, authenticatedMedia)
        val urlResolver = DefaultContentUrlResolver(config, DisabledContentScannerService(), authenticatedMedia)
        val files = AndroidTemporaryFileCreator(context)
        val settings = threadMessagesOff
        // The uploader resolves content URIs and strips image EXIF tags through temporary files
        // created in the app context, and uses the same content URL resolver as the file service.
        val uploader = FileUploader(login.http, null, capabilities, AndroidContentUriResolver(context, files), dispatchers,
                AndroidImageExifTagRemover(files, dispatchers), settings, urlResolver, MoshiProvider.providesMoshi())
        // The file cache is kept per device inside the test folder, and the pending-upload
        // registry uses the same directory.
        val cacheDir = File(folder, "cache-$deviceId")
        return uploader to DefaultFileService(context, cacheDir, urlResolver, login.http, dispatchers, DefaultClock(),
                object : AccessTokenProvider { override fun getToken() = credentials.accessToken }, uploader,
                ImageCompressor(files, dispatchers), PendingMediaUploadRegistry(cacheDir), TaskExecutor(dispatchers))
    }

    /** The session's local echoes of sent events, over this device's session database. */
    fun localEchoRepository(): LocalEchoRepository {
        val io = Dispatchers.IO
        val configuration = testConfiguration()
        val settings = threadMessagesOff
        val userId = credentials.userId
        // updater is lateinit because the decryptor and the updater need each other; the decryptor
        // gets a lazy that resolves the updater after it is assigned.
        lateinit var updater: SqlRoomSummaryUpdater
        // Each call builds a new repository graph with its own coroutine scope, apart from the
        // crypto service's scope, and decrypts summaries lazily through this device's
        // cryptoService.
        val decryptor = RoomSummaryEventDecryptor(sessionDatabase, io, stores, login.dispatchers, CoroutineScope(SupervisorJob()),
                dagger.Lazy { cryptoService }, RoomSummaryPreviewInvalidation(), object : DecryptedEventIndexer {},
                TimelineDecryptionSignal(), dagger.Lazy { updater })
        updater = SqlRoomSummaryUpdater(userId, SqlRoomDisplayNameResolver(configuration, DisplayNameResolver(configuration), DefaultClock(), userId),
                SqlRoomAvatarResolver(configuration, userId), RoomAccountDataDataSource(sessionDatabase, io, AccountDataMapper(MoshiProvider.providesMoshi())),
                decryptor, SqlRoomSummaryEventsHelper(configuration, settings), DirectRoomsCache(), settings, DefaultClock())
        // The repository writes local echoes into the same session database that the crypto
        // session info reads from.
        return LocalEchoRepository(sessionDatabase, io, stores, updater, TimelineInput(), testTimelineEventMapper(stores, folder),
                SessionDbPriority(), SendOutcomeTracker(), DefaultClock())
    }

    /** The joined members of a room, as the session's room member handler keeps them. */
    fun setJoinedMembers(roomId: String, userIds: List<String>) = userIds.forEach {
        // The row id is roomId|userId, so writing the same pair again updates the existing row;
        // the membership is JOIN and the other columns are null or zero.
        sessionDatabase.roomMemberSummaryQueries.upsert("$roomId|$it", it, roomId, null, null, null, 0, "JOIN", null, null, null)
    }

    /** One /sync, handed to the crypto service as the session's sync handler does. */
    suspend fun sync(): SyncResponse {
        // The since query is added only once a previous sync has stored a token.
        val url = baseUrl + "_matrix/client/v3/sync" + (since?.let { "?since=$it" } ?: "")
        // use closes the response after its body is read, and the !! throws if the response has no
        // body.
        val json = login.http.newCall(Request.Builder().url(url).build()).execute().use { it.body!!.string() }
        val response = MoshiProvider.providesMoshi().adapter(SyncResponse::class.java).fromJson(json)!!
        // true marks the initial sync, which is the case only while no since token has been
        // stored.
        cryptoService.onSyncWillProcess(since == null)
        // Only the to-device events, device list changes, one-time key counts and unused fallback
        // key types of the response reach the crypto service here; room events are not passed
        // through this path.
        cryptoService.receiveSyncChanges(response.toDevice, response.deviceLists, response.deviceOneTimeKeysCount, response.deviceUnusedFallbackKeyTypes)
        cryptoService.onSyncCompleted(response)
        // The token is saved only after all three crypto calls return, so if one throws, the next
        // call repeats the same sync.
        since = response.nextBatch
        return response
    }

    /**
     * Sends the body as canonical JSON under the client v3 path with the given method and parses
     * the reply as a JSON object; the !! throws if there is no body or if parseObject gives null.
     */
    fun post(path: String, body: Map<String, Any>, method: String = "POST"): Map<String, Any> {
        val request = Request.Builder().url(baseUrl + "_matrix/client/v3/" + path)
                .method(method, CryptoJson.canonical(body).toRequestBody("application/json".toMediaType())).build()
        return login.http.newCall(request).execute().use { CryptoJson.parseObject(it.body!!.string())!! }
    }

    /**
     * A random UUID is used as the transaction id, so each call sends a new event; the event id is
     * taken from the server's reply.
     */
    fun send(roomId: String, type: String, content: Map<String, Any>): String =
            post("rooms/$roomId/send/$type/${UUID.randomUUID()}", content, "PUT")["event_id"] as String
}

/**
 * Alice signed in on the app against [server] and syncing, with cross-signing set up on the app's session ([appCrossSigns])
 * or else on her [other] device, which starts when first asked for; [request] is the verification the other heard of last.
 */
internal class AliceWithOtherDevice(server: StandInServer, folder: File, appCrossSigns: Boolean) {
    /**
     * The app's graph for alice opens its session and starts syncing as soon as this object is
     * built.
     */
    val signedIn = SignedInGraph(server).apply { session.open(); session.syncService().startSync(true) }
    /**
     * Set by the other device's verification listener, so each new request replaces the one
     * before.
     */
    var request: PendingVerificationRequest? = null
    /**
     * Built on first use: it signs in a second alice device, starts its crypto and waits for that,
     * and sets up cross-signing there only when the app side does not.
     */
    val other by lazy {
        CryptoTestDevice("http://127.0.0.1:${server.port()}/", "alice", folder).apply {
            runBlocking { cryptoService.start().join(); if (!appCrossSigns) crossSigningService.initializeCrossSigning(null) }
            // The listener keeps only the request it was last told about, which is the request
            // that otherSees reads.
            verificationService.addListener { request = it }
        }
    }

    init {
        if (appCrossSigns) {
            // The started crypto checks the key backup last, once the device keys are up.
            waitFor { signedIn.session.cryptoService().keysBackupService().state == KeysBackupState.Disabled }
            // Cross-signing is set up on the app's session with null auth once the key backup
            // check has settled.
            runBlocking { (signedIn.session.cryptoService() as AndroidCryptoService).crossSigningService().initializeCrossSigning(null) }
        }
    }

    /** [value] of the other's request once a sync of the other makes it pass [check]; the last one after ten seconds. */
    fun <T> otherSees(value: (PendingVerificationRequest?) -> T, check: (T) -> Boolean): T = await({ runBlocking { other.sync() }; value(request) }, check)
}
