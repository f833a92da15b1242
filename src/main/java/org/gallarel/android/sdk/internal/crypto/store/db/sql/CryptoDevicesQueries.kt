/*
 * Gives SQLDelight access to three SQLite tables: device_info, my_device_last_seen_info and
 * crypto_user. Reads go through the inner Query classes. Each one builds its SQL, binds its
 * arguments by 0-based index and passes every cursor row to a Mapper. The Mapper reads the columns
 * by position and hands them to a row callback, such as one of the Factory objects that build the
 * row classes. Each Query registers its listeners with the driver under a table name, and each
 * Notify object emits one of those same names for change notification. The Binder classes bind a
 * write's arguments in the order of its placeholders.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement

/**
 * Every query and listener call goes through the driver passed to TransacterImpl. The inner Query
 * classes read it as the inherited driver property, which is why they must be inner classes and
 * need an enclosing instance.
 */
class CryptoDevicesQueries(driver: SqlDriver) : TransacterImpl(driver) {

    /**
     * Passes exactly one name, device_info, to emit. Every device Query class below registers its
     * listeners under that same string, so the two spellings must stay identical for notifications
     * to reach them.
     */
    internal object DeviceDeleteByPrimaryKeyNotify : (Function1<String, Unit>) -> Unit {
        override fun invoke(emit: (String) -> Unit): Unit {
            emit("device_info")
        }
    }

    /**
     * Reports device_info only, so listeners registered under crypto_user or
     * my_device_last_seen_info are not told of this change.
     */
    internal object DeviceDeleteByUserIdNotify : (Function1<String, Unit>) -> Unit {
        override fun invoke(emit: (String) -> Unit): Unit {
            emit("device_info")
        }
    }

    /**
     * A trust reset is reported as a change to device_info alone, which is the table that all five
     * device queries listen on.
     */
    internal object DeviceResetMyTrustNotify : (Function1<String, Unit>) -> Unit {
        override fun invoke(emit: (String) -> Unit): Unit {
            emit("device_info")
        }
    }

    /**
     * An upsert notifies the same device_info listeners as the deletes do, so any live device
     * query sees the change, whichever row it touched.
     */
    internal object DeviceUpsertNotify : (Function1<String, Unit>) -> Unit {
        override fun invoke(emit: (String) -> Unit): Unit {
            emit("device_info")
        }
    }

    /**
     * Reports my_device_last_seen_info, the table whose rows MyDeviceSelectAllMapper reads. No
     * Query class in this file registers under that name.
     */
    internal object MyDeviceDeleteAllNotify : (Function1<String, Unit>) -> Unit {
        override fun invoke(emit: (String) -> Unit): Unit {
            emit("my_device_last_seen_info")
        }
    }

    /**
     * Upserts of last-seen data are reported under the same table name as the delete-all, so one
     * listener on that table sees both kinds of change.
     */
    internal object MyDeviceUpsertNotify : (Function1<String, Unit>) -> Unit {
        override fun invoke(emit: (String) -> Unit): Unit {
            emit("my_device_last_seen_info")
        }
    }

    /**
     * Emits crypto_user, the name UserSelectByUserIdQuery registers its listeners under, so a user
     * deletion reaches that query's listeners.
     */
    internal object UserDeleteNotify : (Function1<String, Unit>) -> Unit {
        override fun invoke(emit: (String) -> Unit): Unit {
            emit("crypto_user")
        }
    }

    /**
     * The lambda emits crypto_user unconditionally; it does not look at whether the statement
     * changed any row.
     */
    internal object UserInsertIgnoreNotify : (Function1<String, Unit>) -> Unit {
        override fun invoke(emit: (String) -> Unit): Unit {
            emit("crypto_user")
        }
    }

    /**
     * Tracking-status changes go to the same crypto_user listeners as user inserts and deletes.
     */
    internal object UserUpsertTrackingNotify : (Function1<String, Unit>) -> Unit {
        override fun invoke(emit: (String) -> Unit): Unit {
            emit("crypto_user")
        }
    }

    /**
     * Builds a Device_info from the thirteen row values, passed in SELECT column order. Its shape
     * matches the callback that DeviceSelectByKeysMapContainsMapper takes, so it can be passed
     * straight in as that mapper's row function.
     */
    internal object DeviceSelectByKeysMapContainsFactory : Function13<String, String?, String?, String?, Long?, String?, String?, String?, String?, Long, Long?, Long?, Long?, Device_info> {
        override fun invoke(
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ): Device_info = Device_info(primary_key, device_id, identity_key, user_id, is_blocked, algorithm_list_json, keys_map_json, signature_map_json, unsigned_map_json, has_trust_level, trust_cross_signed_verified, trust_locally_verified, first_time_seen_local_ts)
    }

    /**
     * Uses the same positional pass-through as the other device factories: argument i becomes
     * Device_info constructor argument i. Swapping two columns of the same type, such as
     * keys_map_json and signature_map_json, would still compile but put each value in the other's
     * field.
     */
    internal object DeviceSelectByPrimaryKeyFactory : Function13<String, String?, String?, String?, Long?, String?, String?, String?, String?, Long, Long?, Long?, Long?, Device_info> {
        override fun invoke(
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ): Device_info = Device_info(primary_key, device_id, identity_key, user_id, is_blocked, algorithm_list_json, keys_map_json, signature_map_json, unsigned_map_json, has_trust_level, trust_cross_signed_verified, trust_locally_verified, first_time_seen_local_ts)
    }

    /**
     * Meant for the user-id query, whose rows all share one user_id value. When that query is made
     * with a null id, every row has user_id NULL.
     */
    internal object DeviceSelectByUserIdFactory : Function13<String, String?, String?, String?, Long?, String?, String?, String?, String?, Long, Long?, Long?, Long?, Device_info> {
        override fun invoke(
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ): Device_info = Device_info(primary_key, device_id, identity_key, user_id, is_blocked, algorithm_list_json, keys_map_json, signature_map_json, unsigned_map_json, has_trust_level, trust_cross_signed_verified, trust_locally_verified, first_time_seen_local_ts)
    }

    /**
     * Every row reaching this builder has passed both the user-id test and the keys_map_json
     * substring test.
     */
    internal object DeviceSelectByUserIdAndKeysMapContainsFactory : Function13<String, String?, String?, String?, Long?, String?, String?, String?, String?, Long, Long?, Long?, Long?, Device_info> {
        override fun invoke(
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ): Device_info = Device_info(primary_key, device_id, identity_key, user_id, is_blocked, algorithm_list_json, keys_map_json, signature_map_json, unsigned_map_json, has_trust_level, trust_cross_signed_verified, trust_locally_verified, first_time_seen_local_ts)
    }

    /**
     * Rows can belong to several users, one for each id in the IN list. Repeating an id in the
     * list does not repeat rows, because IN is only a membership test.
     */
    internal object DeviceSelectByUserIdsFactory : Function13<String, String?, String?, String?, Long?, String?, String?, String?, String?, Long, Long?, Long?, Long?, Device_info> {
        override fun invoke(
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ): Device_info = Device_info(primary_key, device_id, identity_key, user_id, is_blocked, algorithm_list_json, keys_map_json, signature_map_json, unsigned_map_json, has_trust_level, trust_cross_signed_verified, trust_locally_verified, first_time_seen_local_ts)
    }

    /**
     * Builds My_device_last_seen_info from five columns. Only device_id is non-null; the display
     * name, timestamp, IP and user agent may all be null.
     */
    internal object MyDeviceSelectAllFactory : Function5<String, String?, Long?, String?, String?, My_device_last_seen_info> {
        override fun invoke(
            device_id: String,
            display_name: String?,
            last_seen_ts: Long?,
            last_seen_ip: String?,
            last_seen_user_agent: String?,
        ): My_device_last_seen_info = My_device_last_seen_info(device_id, display_name, last_seen_ts, last_seen_ip, last_seen_user_agent)
    }

    /**
     * Two-column row builder for crypto_user. Both user_id and device_tracking_status are non-null
     * by type.
     */
    internal object UserSelectAllFactory : Function2<String, Long, Crypto_user> {
        override fun invoke(user_id: String, device_tracking_status: Long): Crypto_user = Crypto_user(user_id, device_tracking_status)
    }

    /**
     * Same constructor call as UserSelectAllFactory. Every row that UserSelectByUserIdQuery yields
     * has user_id equal to the requested id.
     */
    internal object UserSelectByUserIdFactory : Function2<String, Long, Crypto_user> {
        override fun invoke(user_id: String, device_tracking_status: Long): Crypto_user = Crypto_user(user_id, device_tracking_status)
    }

    /**
     * Binds the device primary key to placeholder 0. Index numbering is 0-based, as in every
     * binder in this class.
     */
    internal inner class DeviceDeleteByPrimaryKeyBinder(
        private val primary_key: String,
    ) : Function1<SqlPreparedStatement, Unit> {
        override fun invoke(statement: SqlPreparedStatement): Unit {
            statement.bindString(0, primary_key)
        }
    }

    /**
     * user_id is nullable here. The driver's bindString binds SQL NULL when it is given null.
     */
    internal inner class DeviceDeleteByUserIdBinder(
        private val user_id: String?,
    ) : Function1<SqlPreparedStatement, Unit> {
        override fun invoke(statement: SqlPreparedStatement): Unit {
            statement.bindString(0, user_id)
        }
    }

    /**
     * There are two placeholders: index 0 takes deviceId and index 1 takes userId, so the
     * statement text must list them in that order.
     */
    internal inner class DeviceResetMyTrustBinder(
        private val deviceId: String?,
        private val userId: String?,
    ) : Function1<SqlPreparedStatement, Unit> {
        override fun invoke(statement: SqlPreparedStatement): Unit {
            statement.bindString(0, deviceId)
            statement.bindString(1, userId)
        }
    }

    /**
     * Holds one complete device row and binds it into thirteen placeholders, index 0 through 12.
     * They follow the same column order that the device SELECTs and mappers use.
     */
    internal inner class DeviceUpsertBinder(
        private val primary_key: String,
        private val device_id: String?,
        private val identity_key: String?,
        private val user_id: String?,
        private val is_blocked: Long?,
        private val algorithm_list_json: String?,
        private val keys_map_json: String?,
        private val signature_map_json: String?,
        private val unsigned_map_json: String?,
        private val has_trust_level: Long,
        private val trust_cross_signed_verified: Long?,
        private val trust_locally_verified: Long?,
        private val first_time_seen_local_ts: Long?,
    ) : Function1<SqlPreparedStatement, Unit> {
        /**
         * String and Long binds follow each column's type. Nullable values such as is_blocked, the
         * trust flags and first_time_seen_local_ts become SQL NULL when null. primary_key and
         * has_trust_level cannot be null by type.
         */
        override fun invoke(statement: SqlPreparedStatement): Unit {
            statement.bindString(0, primary_key)
            statement.bindString(1, device_id)
            statement.bindString(2, identity_key)
            statement.bindString(3, user_id)
            statement.bindLong(4, is_blocked)
            statement.bindString(5, algorithm_list_json)
            statement.bindString(6, keys_map_json)
            statement.bindString(7, signature_map_json)
            statement.bindString(8, unsigned_map_json)
            statement.bindLong(9, has_trust_level)
            statement.bindLong(10, trust_cross_signed_verified)
            statement.bindLong(11, trust_locally_verified)
            statement.bindLong(12, first_time_seen_local_ts)
        }
    }

    /**
     * Binds one last-seen row into five placeholders. device_id is the only value that cannot be
     * null.
     */
    internal inner class MyDeviceUpsertBinder(
        private val device_id: String,
        private val display_name: String?,
        private val last_seen_ts: Long?,
        private val last_seen_ip: String?,
        private val last_seen_user_agent: String?,
    ) : Function1<SqlPreparedStatement, Unit> {
        override fun invoke(statement: SqlPreparedStatement): Unit {
            statement.bindString(0, device_id)
            statement.bindString(1, display_name)
            // last_seen_ts is the only numeric column, bound at index 2 between the display name
            // and the IP string.
            statement.bindLong(2, last_seen_ts)
            statement.bindString(3, last_seen_ip)
            statement.bindString(4, last_seen_user_agent)
        }
    }

    /**
     * Binds a single non-null user id at index 0.
     */
    internal inner class UserDeleteBinder(
        private val user_id: String,
    ) : Function1<SqlPreparedStatement, Unit> {
        override fun invoke(statement: SqlPreparedStatement): Unit {
            statement.bindString(0, user_id)
        }
    }

    /**
     * Binds only the user id at index 0. Unlike UserUpsertTrackingBinder, it carries no tracking
     * status.
     */
    internal inner class UserInsertIgnoreBinder(
        private val user_id: String,
    ) : Function1<SqlPreparedStatement, Unit> {
        override fun invoke(statement: SqlPreparedStatement): Unit {
            statement.bindString(0, user_id)
        }
    }

    /**
     * Index 0 is the user id and index 1 is the tracking status as a Long.
     */
    internal inner class UserUpsertTrackingBinder(
        private val user_id: String,
        private val device_tracking_status: Long,
    ) : Function1<SqlPreparedStatement, Unit> {
        override fun invoke(statement: SqlPreparedStatement): Unit {
            statement.bindString(0, user_id)
            statement.bindLong(1, device_tracking_status)
        }
    }

    /**
     * Live query over device_info rows whose keys_map_json contains value as a substring. value is
     * bound as a parameter, never spliced into the SQL text.
     */
    inner class DeviceSelectByKeysMapContainsQuery<out T : Any>(
        public val value: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Because the listener is registered for the whole device_info table, any change notified
         * for it reaches this query, even a change to rows the query does not match.
         */
        override fun addListener(listener: Query.Listener) {
            driver.addListener("device_info", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("device_info", listener = listener)
        }

        /**
         * The LIKE pattern is built inside SQL by wrapping the bound value in % on both sides. For
         * example, value abc becomes %abc% and matches any JSON text containing abc. Any % or _
         * inside value still acts as a wildcard, and SQLite LIKE ignores ASCII case by default.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = null,
            sql = "SELECT device_info.primary_key, device_info.device_id, device_info.identity_key, device_info.user_id, device_info.is_blocked, device_info.algorithm_list_json, device_info.keys_map_json, device_info.signature_map_json, device_info.unsigned_map_json, device_info.has_trust_level, device_info.trust_cross_signed_verified, device_info.trust_locally_verified, device_info.first_time_seen_local_ts FROM device_info WHERE keys_map_json LIKE ('%' || ? || '%')",
            mapper = mapper,
            parameters = 1,
            binders = { bindString(0, value) }
        )

        /**
         * Returns a label naming the .sq file and query, used when the query is printed or logged.
         */
        override fun toString(): String = "CryptoDevices.sq:deviceSelectByKeysMapContains"
    }

    /**
     * Fetches the device rows whose primary_key equals the given key, which is non-null by type.
     */
    inner class DeviceSelectByPrimaryKeyQuery<out T : Any>(
        public val primary_key: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("device_info", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("device_info", listener = listener)
        }

        /**
         * Plain = is enough here because primary_key can never be null, so the IS form used by the
         * user-id query is not needed.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = null,
            sql = "SELECT device_info.primary_key, device_info.device_id, device_info.identity_key, device_info.user_id, device_info.is_blocked, device_info.algorithm_list_json, device_info.keys_map_json, device_info.signature_map_json, device_info.unsigned_map_json, device_info.has_trust_level, device_info.trust_cross_signed_verified, device_info.trust_locally_verified, device_info.first_time_seen_local_ts FROM device_info WHERE primary_key = ?",
            mapper = mapper,
            parameters = 1,
            binders = { bindString(0, primary_key) }
        )

        override fun toString(): String = "CryptoDevices.sq:deviceSelectByPrimaryKey"
    }

    /**
     * Selects every device row for one user. The comparison operator in the SQL text is chosen per
     * instance from whether user_id is null.
     */
    inner class DeviceSelectByUserIdQuery<out T : Any>(
        public val user_id: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("device_info", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("device_info", listener = listener)
        }

        // A null user id has to be compared with IS, as "= NULL" never matches
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = null,
            sql = "SELECT device_info.primary_key, device_info.device_id, device_info.identity_key, device_info.user_id, device_info.is_blocked, device_info.algorithm_list_json, device_info.keys_map_json, device_info.signature_map_json, device_info.unsigned_map_json, device_info.has_trust_level, device_info.trust_cross_signed_verified, device_info.trust_locally_verified, device_info.first_time_seen_local_ts FROM device_info WHERE user_id ${ if (user_id == null) "IS" else "=" } ?",
            mapper = mapper,
            parameters = 1,
            binders = { bindString(0, user_id) }
        )

        override fun toString(): String = "CryptoDevices.sq:deviceSelectByUserId"
    }

    /**
     * Selects device rows for any of several user ids. The number of placeholders follows the list
     * size each time the query runs.
     */
    inner class DeviceSelectByUserIdsQuery<out T : Any>(
        public val user_id: List<String>,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("device_info", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("device_info", listener = listener)
        }

        /**
         * createArguments writes one placeholder per id. For example, three ids give IN (?, ?, ?)
         * with parameters = 3, and the binder fills indexes 0, 1 and 2 in list order. The SQL text
         * therefore differs for each list length.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = null,
            sql = "SELECT device_info.primary_key, device_info.device_id, device_info.identity_key, device_info.user_id, device_info.is_blocked, device_info.algorithm_list_json, device_info.keys_map_json, device_info.signature_map_json, device_info.unsigned_map_json, device_info.has_trust_level, device_info.trust_cross_signed_verified, device_info.trust_locally_verified, device_info.first_time_seen_local_ts FROM device_info WHERE user_id IN ${ createArguments(count = user_id.size) }",
            mapper = mapper,
            parameters = user_id.size,
            binders = {
                user_id.forEachIndexed { index, user_id_ -> bindString(index, user_id_) }
            }
        )

        override fun toString(): String = "CryptoDevices.sq:deviceSelectByUserIds"
    }

    /**
     * Combines the user-id filter with the keys_map_json substring filter. Both arguments are
     * nullable.
     */
    inner class DeviceSelectByUserIdAndKeysMapContainsQuery<out T : Any>(
        public val user_id: String?,
        public val value: String?,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("device_info", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("device_info", listener = listener)
        }

        /**
         * user_id binds at index 0 and value at index 1, matching the placeholder order. A null
         * value makes '%' || NULL || '%' evaluate to NULL, so LIKE yields NULL and no row is
         * returned, whatever the user id.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = null,
            sql = "SELECT device_info.primary_key, device_info.device_id, device_info.identity_key, device_info.user_id, device_info.is_blocked, device_info.algorithm_list_json, device_info.keys_map_json, device_info.signature_map_json, device_info.unsigned_map_json, device_info.has_trust_level, device_info.trust_cross_signed_verified, device_info.trust_locally_verified, device_info.first_time_seen_local_ts FROM device_info WHERE user_id ${ if (user_id == null) "IS" else "=" } ? AND keys_map_json LIKE ('%' || ? || '%')",
            mapper = mapper,
            parameters = 2,
            binders = {
                bindString(0, user_id)
                bindString(1, value)
            }
        )

        override fun toString(): String = "CryptoDevices.sq:deviceSelectByUserIdAndKeysMapContains"
    }

    /**
     * Looks up crypto_user rows for one non-null user id. It listens on crypto_user rather than
     * device_info.
     */
    inner class UserSelectByUserIdQuery<out T : Any>(
        public val user_id: String,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        override fun addListener(listener: Query.Listener) {
            driver.addListener("crypto_user", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            driver.removeListener("crypto_user", listener = listener)
        }

        /**
         * Selects only the two crypto_user columns, in the order UserSelectByUserIdMapper reads
         * them: user_id, then device_tracking_status.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(
            identifier = null,
            sql = "SELECT crypto_user.user_id, crypto_user.device_tracking_status FROM crypto_user WHERE user_id = ?",
            mapper = mapper,
            parameters = 1,
            binders = { bindString(0, user_id) }
        )

        override fun toString(): String = "CryptoDevices.sq:userSelectByUserId"
    }

    /**
     * Turns a raw cursor row into a call to the thirteen-argument row callback by reading column
     * indexes 0 to 12. Those indexes must follow the SELECT column order of the query it is paired
     * with.
     */
    internal class DeviceSelectByKeysMapContainsMapper<out R>(
        private val mapper: (
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ) -> R
    ) : (SqlCursor) -> R {
        /**
         * Columns 0 (primary_key) and 9 (has_trust_level) are asserted non-null with !!. A NULL in
         * either throws NullPointerException for that row, while every other column passes through
         * as nullable.
         */
        override fun invoke(cursor: SqlCursor): R = mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getLong(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getLong(9)!!,
            cursor.getLong(10),
            cursor.getLong(11),
            cursor.getLong(12)
        )
    }

    /**
     * Same positional read as the keys-map mapper, here for the primary-key lookup. The same two
     * columns must be non-null.
     */
    internal class DeviceSelectByPrimaryKeyMapper<out R>(
        private val mapper: (
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ) -> R
    ) : (SqlCursor) -> R {
        override fun invoke(cursor: SqlCursor): R = mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getLong(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getLong(9)!!,
            cursor.getLong(10),
            cursor.getLong(11),
            cursor.getLong(12)
        )
    }

    /**
     * Same thirteen-column read. The user_id at index 3 stays nullable, matching the query that
     * can select rows where it is NULL.
     */
    internal class DeviceSelectByUserIdMapper<out R>(
        private val mapper: (
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ) -> R
    ) : (SqlCursor) -> R {
        override fun invoke(cursor: SqlCursor): R = mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getLong(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getLong(9)!!,
            cursor.getLong(10),
            cursor.getLong(11),
            cursor.getLong(12)
        )
    }

    /**
     * Same positional read for the combined user-id and keys-map query. Only indexes 0 and 9 are
     * forced non-null.
     */
    internal class DeviceSelectByUserIdAndKeysMapContainsMapper<out R>(
        private val mapper: (
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ) -> R
    ) : (SqlCursor) -> R {
        override fun invoke(cursor: SqlCursor): R = mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getLong(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getLong(9)!!,
            cursor.getLong(10),
            cursor.getLong(11),
            cursor.getLong(12)
        )
    }

    /**
     * Same read for the multi-user query. Rows arrive in whatever order the database returns them,
     * not in the order of the id list.
     */
    internal class DeviceSelectByUserIdsMapper<out R>(
        private val mapper: (
            primary_key: String,
            device_id: String?,
            identity_key: String?,
            user_id: String?,
            is_blocked: Long?,
            algorithm_list_json: String?,
            keys_map_json: String?,
            signature_map_json: String?,
            unsigned_map_json: String?,
            has_trust_level: Long,
            trust_cross_signed_verified: Long?,
            trust_locally_verified: Long?,
            first_time_seen_local_ts: Long?,
        ) -> R
    ) : (SqlCursor) -> R {
        override fun invoke(cursor: SqlCursor): R = mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getLong(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getLong(9)!!,
            cursor.getLong(10),
            cursor.getLong(11),
            cursor.getLong(12)
        )
    }

    /**
     * Reads five columns: index 0 is device_id and must be non-null, and index 2 is read as a Long
     * for the last-seen timestamp.
     */
    internal class MyDeviceSelectAllMapper<out R>(
        private val mapper: (
            device_id: String,
            display_name: String?,
            last_seen_ts: Long?,
            last_seen_ip: String?,
            last_seen_user_agent: String?,
        ) -> R
    ) : (SqlCursor) -> R {
        override fun invoke(cursor: SqlCursor): R = mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getLong(2),
            cursor.getString(3),
            cursor.getString(4)
        )
    }

    /**
     * Both crypto_user columns are required: a NULL user_id or device_tracking_status throws at
     * the !! for that row.
     */
    internal class UserSelectAllMapper<out R>(
        private val mapper: (
            user_id: String,
            device_tracking_status: Long,
        ) -> R
    ) : (SqlCursor) -> R {
        override fun invoke(cursor: SqlCursor): R = mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!
        )
    }

    /**
     * Same two-column read, paired with UserSelectByUserIdQuery, whose SELECT lists user_id and
     * then device_tracking_status.
     */
    internal class UserSelectByUserIdMapper<out R>(
        private val mapper: (
            user_id: String,
            device_tracking_status: Long,
        ) -> R
    ) : (SqlCursor) -> R {
        override fun invoke(cursor: SqlCursor): R = mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!
        )
    }
}
