package org.gallarel.android.sdk.internal.database.sqldelight

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * SQLDelight driver over android.database.sqlite. It works either on an open helper, whose
 * database is opened on first use, or on a database that is already open. When [ownsDatabase] is
 * true, [close] closes that database; otherwise it closes the helper.
 */
class FrameworkSqliteDriver(
    private val openHelper: SQLiteOpenHelper?,
    database: SQLiteDatabase?,
    private val ownsDatabase: Boolean,
) : SqlDriver {

    val database: SQLiteDatabase by lazy { database ?: openHelper!!.writableDatabase }

    private val transactions = ThreadLocal<Transaction>()
    private val listeners = LinkedHashMap<String, MutableSet<Query.Listener>>()

    /** Runs one statement, binding its arguments through [binders]; returns the changed row count. */
    fun execute(
        identifier: Int?,
        sql: String,
        binders: (SqlPreparedStatement.() -> Unit)? = null,
    ): QueryResult<Long> {
        val statement = database.compileStatement(sql)
        return statement.use {
            binders?.invoke(FrameworkProgramBinder(it))
            QueryResult.Value(it.executeUpdateDelete().toLong())
        }
    }

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> = execute(identifier, sql, binders)

    /** Runs a query; the cursor handed to [mapper] is closed once it returns. */
    fun <R> executeQuery(
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        binders: (SqlPreparedStatement.() -> Unit)? = null,
    ): QueryResult<R> {
        val factory = BindingCursorFactory { program: FrameworkProgramBinder -> binders?.invoke(program) }
        return database.rawQueryWithFactory(factory, sql, null, "").use { cursor ->
            mapper(FrameworkCursor(cursor))
        }
    }

    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> = executeQuery(sql, mapper, binders)

    override fun newTransaction(): QueryResult<Transacter.Transaction> {
        val enclosing = transactions.get()
        val transaction = Transaction(enclosing)
        transactions.set(transaction)
        if (enclosing == null) {
            database.beginTransactionNonExclusive()
        }
        return QueryResult.Value(transaction)
    }

    override fun currentTransaction(): Transacter.Transaction? = transactions.get()

    inner class Transaction(
        override val enclosingTransaction: Transaction?,
    ) : Transacter.Transaction() {
        override fun endTransaction(successful: Boolean): QueryResult<Unit> {
            if (enclosingTransaction == null) {
                if (successful) {
                    database.setTransactionSuccessful()
                }
                database.endTransaction()
            }
            transactions.set(enclosingTransaction)
            return QueryResult.Unit
        }
    }

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners.getOrPut(it) { LinkedHashSet() }.add(listener) }
        }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.remove(listener) }
        }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val toNotify = LinkedHashSet<Query.Listener>()
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.let(toNotify::addAll) }
        }
        toNotify.forEach(Query.Listener::queryResultsChanged)
    }

    override fun close() {
        if (ownsDatabase || openHelper == null) database.close() else openHelper.close()
    }

    companion object {
        /** One lock per database file path, for callers that must not interleave transactions on a file. */
        @JvmField
        val transactionLocks: LinkedHashMap<String, Any> = LinkedHashMap()

        /** The finished [QueryResult] of a schema step, for Java schemas. */
        @JvmField
        val unitResult: QueryResult<Unit> = QueryResult.Unit
    }
}
