package org.gallarel.android.sdk.internal.session.profile

import im.vector.stubs.StandInServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.UIABaseAuth
import org.gallarel.android.sdk.api.auth.UserInteractiveAuthInterceptor
import org.gallarel.android.sdk.api.auth.UserPasswordAuth
import org.gallarel.android.sdk.api.auth.registration.RegistrationFlowResponse
import org.gallarel.android.sdk.api.session.identity.`ThreePid$Email`
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.SessionStores
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.di.MoshiProvider
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.session.room.summary.RoomSummaryPreviewInvalidation
import org.gallarel.android.sdk.internal.task.TaskExecutor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** An e-mail address added to the account: validation asked for, then bound with the password. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ThreePidTasksTest {
    @get:Rule
    val folder = TemporaryFolder()

    private val server = StandInServer().start(0)

    @After
    fun tearDown() = server.stop()

    @Test
    fun anAddedAddressIsBoundOnceThePasswordIsGivenUntilDeleted() = runBlocking {
        server.createUser("alice", "secret")
        val login = StandInLogin.login(server, "alice")
        val io = Dispatchers.IO
        val database = SessionSqlDatabaseImpl(FrameworkSqlDriverFactory.create(SessionSqlDatabaseImpl.Schema.INSTANCE, File(folder.root, "s.db")))
        val stores = SessionStores(database, RoomSummaryPreviewInvalidation())
        // The auth database is a separate file and only backs the session-params store that
        // GlobalErrorHandler needs.
        val authDatabase = AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder.root, "auth.db")))
        val errors = GlobalErrorHandler(TaskExecutor(MatrixCoroutineDispatchers(io, io, io, io, io)),
                SqlSessionParamsStore(SessionParamsMapper(MoshiProvider.providesMoshi()), authDatabase, io), "test")
        val api = login.retrofit.create(ProfileAPI::class.java)
        val mapper = PendingThreePidMapper()
        val email = `ThreePid$Email`("alice@example.org")

        DefaultAddThreePidTask(api, database, io, stores, mapper, errors).execute(email)
        // The pending entry is already in the local database right after the add, before any
        // password is given.
        assertEquals(listOf("alice@example.org"), database.pendingThreePids(mapper).map { it.email })

        // Counts interceptor calls; the password stage must be asked exactly once.
        var stages = 0
        DefaultFinalizeAddingThreePidTask(api, database, io, stores, mapper, errors).execute(email, object : UserInteractiveAuthInterceptor {
            override fun performStage(flowResponse: RegistrationFlowResponse, errCode: String?, promise: Continuation<UIABaseAuth>) {
                stages++
                promise.resume(UserPasswordAuth(password = "secret", user = login.userId))
            }
        })
        assertEquals(1, stages)
        // Finalizing removes the pending row as well as binding the address.
        assertTrue(database.pendingThreePids(mapper).isEmpty())
        @Suppress("UNCHECKED_CAST")
        val bound = api.getThreePIDs()["threepids"] as List<Map<String, Any?>>
        assertEquals(listOf("alice@example.org"), bound.map { it["address"] })

        // The delete is checked on the server: afterwards the list under threepids is empty.
        DefaultDeleteThreePidTask(api, errors).execute(email)
        assertEquals(emptyList<Any>(), api.getThreePIDs()["threepids"])
    }
}
