package org.gallarel.android.sdk.internal.crypto

import com.squareup.moshi.Moshi
import kotlinx.coroutines.Dispatchers
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers
import org.gallarel.android.sdk.api.auth.data.Credentials
import org.gallarel.android.sdk.internal.auth.db.SessionParamsMapper
import org.gallarel.android.sdk.internal.auth.db.SqlSessionParamsStore
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.AuthSqlDatabaseImpl
import org.gallarel.android.sdk.internal.auth.db.matrixsdkcore.`AuthSqlDatabaseImpl$Schema`
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqlDriverFactory
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.session.StandInLogin
import org.gallarel.android.sdk.internal.task.TaskExecutor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.Executors
import kotlinx.coroutines.asCoroutineDispatcher

/** A password login on the stand-in server and what the crypto classes of that device need around it. */
internal class CryptoTestLogin(baseUrl: String, user: String, folder: File) {
    val credentials: Credentials
    val retrofit: Retrofit
    val http: OkHttpClient
    val errorHandler: GlobalErrorHandler
    val dispatchers: MatrixCoroutineDispatchers

    init {
        val io = Dispatchers.IO
        // A single-thread executor, so crypto work queued on this dispatcher runs one task at a
        // time, in order.
        val crypto = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
        // The same single-thread dispatcher fills both of the last two slots, so work sent to
        // either slot shares that one thread.
        dispatchers = MatrixCoroutineDispatchers(io, Dispatchers.Default, Dispatchers.Default, crypto, crypto)
        // The nanoTime suffix gives each login its own auth database, even when two devices of the
        // same user share one folder.
        val database = AuthSqlDatabaseImpl(FrameworkSqlDriverFactory.create(`AuthSqlDatabaseImpl$Schema`.INSTANCE, File(folder, "auth-" + System.nanoTime() + ".db")))
        errorHandler = GlobalErrorHandler(TaskExecutor(dispatchers), SqlSessionParamsStore(SessionParamsMapper(Moshi.Builder().build()), database, io), "test")
        // The constructor cannot suspend, so runBlocking holds the calling thread until the server
        // answers; a failed login throws out of the constructor.
        val login = kotlinx.coroutines.runBlocking { StandInLogin.login(baseUrl, user) }
        credentials = login.credentials
        retrofit = login.retrofit
        http = login.http
    }
}
