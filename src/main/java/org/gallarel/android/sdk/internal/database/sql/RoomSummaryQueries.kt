/*
 * Reads rows of the room_summary table through SQLDelight Query objects that run only when a
 * caller executes them. Each nested Query subclass holds its bound arguments and a cursor mapper.
 * Its execute builds the SQL, binds arguments by zero-based index in the order of the ? marks, and
 * passes each row to the mapper. Each query attaches its listeners to the room_summary table, so
 * observers are notified when that table changes. The public String or Boolean overloads delegate
 * to mapper overloads, which read column 0 of each row. Nullable arguments switch the SQL between
 * IS and = so that a NULL argument can match a NULL column.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

/**
 * Extends TransacterImpl on the same driver, so callers can group these reads inside transactions
 * on this object.
 */
class RoomSummaryQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Shared by every query that the factory functions below build; those queries reach the driver
   * and the placeholder builder through it.
   */
  private val queries = RoomQueries(driver, 22)

    /**
     * Finds a room whose canonical alias equals canonical_alias, or whose flat_aliases text
     * contains value right after a '|'. For example, flat_aliases '|#a:x|#b:y' with value '#b:y'
     * matches. Because the pattern ends in '%', value '#b' also matches, and any '%' or '_' inside
     * value acts as a LIKE wildcard.
     */
    class SelectByAliasQuery<out T : Any>(
        @JvmField val queries: RoomQueries,
        @JvmField val canonical_alias: String?,
        @JvmField val value: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        // LIMIT 1 has no ORDER BY, so when several rows match, the SQL does not fix which one is
        // returned.
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // When canonical_alias is null the clause becomes 'canonical_alias IS ?', because '=
            // NULL' never matches in SQL. The bound NULL then matches rows that have no canonical
            // alias.
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT room_summary.room_id, room_summary.room_type, room_summary.display_name, room_summary.normalized_display_name, room_summary.avatar_url, room_summary.name, room_summary.topic, room_summary.topic_formatted, room_summary.latest_previewable_event_id, room_summary.last_activity_time, room_summary.heroes, room_summary.joined_members_count, room_summary.invited_members_count, room_summary.is_direct, room_summary.direct_user_id, room_summary.other_member_ids, room_summary.notification_count, room_summary.highlight_count, room_summary.thread_notification_count, room_summary.thread_highlight_count, room_summary.read_marker_id, room_summary.has_unread_messages, room_summary.marked_unread, room_summary.is_favourite, room_summary.is_low_priority, room_summary.is_server_notice, room_summary.breadcrumbs_index, room_summary.canonical_alias, room_summary.aliases, room_summary.flat_aliases, room_summary.is_encrypted, room_summary.e2e_algorithm, room_summary.encryption_event_ts, room_summary.room_encryption_trust_level_str, room_summary.inviter_id, room_summary.direct_user_presence_user_id, room_summary.has_failed_sending, room_summary.flatten_parent_ids, room_summary.membership_str, room_summary.is_hidden_from_user, room_summary.versioning_state_str, room_summary.join_rules_str, room_summary.direct_parent_names, room_summary.is_removed_from_room, room_summary.is_watched FROM room_summary WHERE canonical_alias ${ if (canonical_alias == null) "IS" else "=" } ? OR flat_aliases LIKE ('%|' || ? || '%') LIMIT 1",
                mapper
            ) {
                // Binding order follows the ? marks: index 0 is the alias and index 1 is the LIKE
                // value.
                bindString(0, canonical_alias)
                bindString(1, value)
            }
        }

        // Registering on room_summary means any change notified for that table makes observers
        // re-run this query.
        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String = "RoomSummary.sq:selectByAlias"
    }

    /**
     * Returns the room_id of joined rooms whose canonical alias matches. A null alias selects
     * joined rooms that have no alias.
     */
    class SelectByCanonicalAliasAndMembershipQuery<out T : Any>(
        @JvmField val queries: RoomQueries,
        @JvmField val canonical_alias: String?,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        // Only joined rooms are looked up
        @JvmField
        val membership_str: String = "JOIN"

        /**
         * membership_str is a fixed field rather than a constructor argument, yet it is still
         * bound as the second ? instead of being written into the SQL text.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT room_id FROM room_summary WHERE canonical_alias ${ if (canonical_alias == null) "IS" else "=" } ? AND membership_str = ?",
                mapper
            ) {
                bindString(0, canonical_alias)
                bindString(1, membership_str)
            }
        }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String {
            return "RoomSummary.sq:selectByCanonicalAliasAndMembership"
        }
    }

    /**
     * Counts rooms for a direct user whose presence link is unset or points to a different user
     * than the one given.
     */
    class CountDirectRoomsMissingPresenceLinkQuery<out T : Any>(
        @JvmField val queries: RoomQueries,
        @JvmField val direct_user_id: String?,
        @JvmField val direct_user_presence_user_id: String?,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        /**
         * With a non-null presence id p, the condition reads 'IS NULL OR != p': rows linked to p
         * are left out, while NULL or other ids are counted. With a null presence id it becomes
         * 'IS NULL OR IS NOT NULL', which every row meets, so the result is the count of all rows
         * for that direct user.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                """
    |SELECT count(*) FROM room_summary
    |WHERE direct_user_id ${ if (direct_user_id == null) "IS" else "=" } ? AND (direct_user_presence_user_id IS NULL OR direct_user_presence_user_id ${ if (direct_user_presence_user_id == null) "IS NOT" else "!=" } ?)
    """.trimMargin(),
                mapper
            ) {
                // Both arguments are bound even when null, and the IS and IS NOT forms chosen
                // above compare against the bound NULL.
                bindString(0, direct_user_id)
                bindString(1, direct_user_presence_user_id)
            }
        }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String = "RoomSummary.sq:countDirectRoomsMissingPresenceLink"
    }

    /**
     * Returns the room_id only when the room exists and is joined. An empty result covers both a
     * missing row and any other membership.
     */
    class SelectByRoomIdAndMembershipQuery<out T : Any>(
        @JvmField val queries: RoomQueries,
        @JvmField val room_id: String,
        mapper: (SqlCursor) -> T
    ) : Query<T>(mapper) {
        // Only joined rooms are looked up
        @JvmField
        val membership_str: String = "JOIN"

        /**
         * Only two values are bound: the room id at index 0 and the fixed membership at index 1.
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT room_id FROM room_summary WHERE room_id = ? AND membership_str = ?",
                mapper
            ) {
                bindString(0, room_id)
                bindString(1, membership_str)
            }
        }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String {
            return "RoomSummary.sq:selectByRoomIdAndMembership"
        }
    }

    /**
     * Returns the room_id when the room's invited_members_count equals the given count. Unlike its
     * neighbours, this constructor takes mapper before queries, so positional calls must follow
     * that order.
     */
    class SelectByRoomIdAndInvitedCountQuery<out T : Any>(
        @JvmField val invited_members_count: Long?,
        @JvmField val room_id: String,
        mapper: (SqlCursor) -> T,
        @JvmField val queries: RoomQueries
    ) : Query<T>(mapper) {
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
            // Example: a count of 3 gives '= ?' bound to 3, while a null count gives 'IS ?' bound
            // to NULL, which matches rows with no stored count.
            return (queries.driver as FrameworkSqliteDriver).executeQuery(
                "SELECT room_id FROM room_summary WHERE room_id = ? AND invited_members_count ${ if (invited_members_count == null) "IS" else "=" } ?",
                mapper
            ) {
                bindString(0, room_id)
                // bindLong accepts the nullable Long directly, so a null count is bound as SQL
                // NULL.
                bindLong(1, invited_members_count)
            }
        }

        override fun addListener(listener: Query.Listener) {
            queries.driver.addListener("room_summary", listener = listener)
        }

        override fun removeListener(listener: Query.Listener) {
            queries.driver.removeListener("room_summary", listener = listener)
        }

        override fun toString(): String {
            return "RoomSummary.sq:selectByRoomIdAndInvitedCount"
        }
    }

  /**
   * Convenience overload that returns the room IDs as they are.
   */
  public fun selectRoomIdsWithPreviewFromSenders(sender: Collection<String>): Query<String> =
      selectRoomIdsWithPreviewFromSenders(sender) { room_id ->
    check(room_id is String)
    room_id
  }

  /**
   * Reads column 0 as a non-null string, so the !! throws if a row's room_id comes back NULL.
   */
  public fun <T : Any> selectRoomIdsWithPreviewFromSenders(sender: Collection<String>, mapper:
      (room_id: String) -> T): Query<T> = SelectRoomIdsWithPreviewFromSendersQuery(queries, sender)
      { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  public fun selectRoomIdsByMembership(membership_str: String): Query<String> =
      selectRoomIdsByMembership(membership_str) { room_id ->
    check(room_id is String)
    room_id
  }

  /**
   * Each row's room_id is passed to mapper, and rows come back in whatever order SQLite yields,
   * since the SQL has no ORDER BY.
   */
  public fun <T : Any> selectRoomIdsByMembership(membership_str: String, mapper: (room_id: String) -> T):
      Query<T> = SelectRoomIdsByMembershipQuery(queries, membership_str) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  public fun selectRoomIdsByLatestPreviewEvents(latest_previewable_event_id: Collection<String>):
      Query<String> =
      selectRoomIdsByLatestPreviewEvents(latest_previewable_event_id) { room_id ->
    check(room_id is String)
    room_id
  }

  /**
   * One room_id is produced per room whose latest previewable event is in the collection.
   */
  public fun <T : Any> selectRoomIdsByLatestPreviewEvents(latest_previewable_event_id:
      Collection<String>, mapper: (room_id: String) -> T): Query<T> =
      SelectRoomIdsByLatestPreviewEventsQuery(queries, latest_previewable_event_id) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * The query behind this selects every room_summary column, but the mapper below reads only
   * column 0, which is room_id.
   */
  public fun selectByRoomId(room_id: String): Query<String> = selectByRoomId(room_id) { room_id_ ->
    check(room_id_ is String)
    room_id_
  }

  public fun <T : Any> selectByRoomId(room_id_: String, mapper: (room_id: String) -> T): Query<T> =
      SelectByRoomIdQuery(queries, room_id_) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * Only rooms in INVITE membership qualify. Null entries in inviter_id are bound as NULL, and
   * 'IN' never matches NULL, so those entries select nothing.
   */
  public fun selectInviteRoomIdsByInviters(inviter_id: Collection<String?>): Query<String> =
      selectInviteRoomIdsByInviters(inviter_id) { room_id ->
    check(room_id is String)
    room_id
  }

  public fun <T : Any> selectInviteRoomIdsByInviters(inviter_id: Collection<String?>, mapper:
      (room_id: String) -> T): Query<T> = SelectInviteRoomIdsByInvitersQuery(queries, inviter_id) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * The default mapper unwraps with !!, so a row whose is_encrypted column is NULL throws instead
   * of yielding a value. The mapper overload receives the nullable value instead.
   */
  public fun selectIsEncrypted(room_id: String): Query<Boolean> = selectIsEncrypted(room_id) { is_encrypted ->
    is_encrypted!!
  }

  /**
   * getBoolean returns Boolean?, so a NULL column reaches the mapper as null.
   */
  public fun <T : Any> selectIsEncrypted(room_id: String, mapper: (is_encrypted: Boolean?) -> T):
      Query<T> = SelectIsEncryptedQuery(queries, room_id) { cursor ->
    mapper(
      cursor.getBoolean(0)
    )
  }

  public fun selectEncryptedRoomIdsByMembership(membership_str: String): Query<String> =
      selectEncryptedRoomIdsByMembership(membership_str) { room_id ->
    check(room_id is String)
    room_id
  }

  /**
   * Only rows whose is_encrypted equals 1 qualify, so rows holding 0 or NULL are never returned.
   */
  public fun <T : Any> selectEncryptedRoomIdsByMembership(membership_str: String, mapper: (room_id: String)
      -> T): Query<T> = SelectEncryptedRoomIdsByMembershipQuery(queries, membership_str) { cursor ->
    mapper(
      cursor.getString(0)!!
    )
  }

  /**
   * Goes through the event table: a room qualifies when its latest previewable event was sent by
   * one of the listed senders.
   */
  class SelectRoomIdsWithPreviewFromSendersQuery<out T : Any>(
    private val queries: RoomQueries,
    public val sender: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Re-read from queries on each access rather than stored in this object.
     */
    private val driver get() = queries.driver
    /**
     * Asks RoomQueries for the placeholder text sized to count, which is spliced into the IN
     * clause.
     */
    private fun createArguments(count: Int) = queries.createQueryArguments(count)
    override fun addListener(listener: Listener) {
      driver.addListener("room_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("room_summary", listener = listener)
    }

    /**
     * The SQL text changes with the size of the collection, so no fixed identifier is passed and
     * the statement is not reused from the driver's cache under a shared key. Results are
     * newest-first: the rooms whose latest previewable event one of the senders sent.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier = null, sql = """
          |SELECT room_id FROM room_summary
          |WHERE latest_previewable_event_id IN (SELECT event_id FROM event WHERE sender IN ${createArguments(count = sender.size)})
          |ORDER BY last_activity_time DESC
          """.trimMargin(), parameters = sender.size, binders = {
          sender.forEachIndexed { index, sender_ ->
          bindString(index, sender_)
          }
          }, mapper = mapper)

    override fun toString(): String = "RoomSummary.sq:selectRoomIdsWithPreviewFromSenders"
  }

  /**
   * Lists the room IDs in a given membership state.
   */
  class SelectRoomIdsByMembershipQuery<out T : Any>(
    private val queries: RoomQueries,
    public val membership_str: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("room_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("room_summary", listener = listener)
    }

    /**
     * The SQL text never changes, so a fixed identifier lets the driver reuse a cached prepared
     * statement across executions.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier = -1_153_002_657, sql = """SELECT room_id FROM room_summary WHERE membership_str = ?""",
          mapper = mapper, parameters = 1) {
          bindString(0, membership_str)
          }

    override fun toString(): String = "RoomSummary.sq:selectRoomIdsByMembership"
  }

  /**
   * Maps a set of event IDs back to the rooms whose latest previewable event is one of them.
   */
  class SelectRoomIdsByLatestPreviewEventsQuery<out T : Any>(
    private val queries: RoomQueries,
    public val latest_previewable_event_id: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    private fun createArguments(count: Int) = queries.createQueryArguments(count)
    override fun addListener(listener: Listener) {
      driver.addListener("room_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("room_summary", listener = listener)
    }

    /**
     * The parameter count equals the collection size. For example, ids [e1, e2] give two
     * placeholders, bound at indexes 0 and 1.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier = null, sql = """SELECT room_id FROM room_summary WHERE latest_previewable_event_id IN ${createArguments(count = latest_previewable_event_id.size)}""",
          mapper = mapper, parameters = latest_previewable_event_id.size) {
          latest_previewable_event_id.forEachIndexed { index, latest_previewable_event_id_ ->
          bindString(index, latest_previewable_event_id_)
          }
          }

    override fun toString(): String = "RoomSummary.sq:selectRoomIdsByLatestPreviewEvents"
  }

  /**
   * Loads a whole summary row for one room, or no row if the room has none.
   */
  class SelectByRoomIdQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("room_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("room_summary", listener = listener)
    }

    /**
     * Columns come back in the fixed order listed here, and mappers read them by position, so the
     * order must stay in step with any mapper that decodes the full row.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier = 1_002_178_930, sql = """SELECT room_summary.room_id, room_summary.room_type, room_summary.display_name, room_summary.normalized_display_name, room_summary.avatar_url, room_summary.name, room_summary.topic, room_summary.topic_formatted, room_summary.latest_previewable_event_id, room_summary.last_activity_time, room_summary.heroes, room_summary.joined_members_count, room_summary.invited_members_count, room_summary.is_direct, room_summary.direct_user_id, room_summary.other_member_ids, room_summary.notification_count, room_summary.highlight_count, room_summary.thread_notification_count, room_summary.thread_highlight_count, room_summary.read_marker_id, room_summary.has_unread_messages, room_summary.marked_unread, room_summary.is_favourite, room_summary.is_low_priority, room_summary.is_server_notice, room_summary.breadcrumbs_index, room_summary.canonical_alias, room_summary.aliases, room_summary.flat_aliases, room_summary.is_encrypted, room_summary.e2e_algorithm, room_summary.encryption_event_ts, room_summary.room_encryption_trust_level_str, room_summary.inviter_id, room_summary.direct_user_presence_user_id, room_summary.has_failed_sending, room_summary.flatten_parent_ids, room_summary.membership_str, room_summary.is_hidden_from_user, room_summary.versioning_state_str, room_summary.join_rules_str, room_summary.direct_parent_names, room_summary.is_removed_from_room, room_summary.is_watched FROM room_summary WHERE room_id = ?""",
          mapper = mapper, parameters = 1) {
          bindString(0, room_id)
          }

    override fun toString(): String = "RoomSummary.sq:selectByRoomId"
  }

  /**
   * Finds pending invites sent by any of the given inviters.
   */
  class SelectInviteRoomIdsByInvitersQuery<out T : Any>(
    private val queries: RoomQueries,
    public val inviter_id: Collection<String?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    private fun createArguments(count: Int) = queries.createQueryArguments(count)
    /**
     * The fixed INVITE value is bound as an argument, not written into the SQL text.
     */
    public val membership_str: String = "INVITE"

    override fun addListener(listener: Listener) {
      driver.addListener("room_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("room_summary", listener = listener)
    }

    /**
     * The membership value takes index 0, so each inviter shifts up by one. For example, inviters
     * [a, b] give parameters = 3, with bindings 0 = INVITE, 1 = a and 2 = b.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier = null, sql = """SELECT room_id FROM room_summary WHERE membership_str = ? AND inviter_id IN ${createArguments(count = inviter_id.size)}""",
          parameters = inviter_id.size + 1, binders = {
          bindString(0, membership_str)
              inviter_id.forEachIndexed { index, inviter_id_ ->
          bindString(index + 1, inviter_id_)
          }
          }, mapper = mapper)

    override fun toString(): String = "RoomSummary.sq:selectInviteRoomIdsByInviters"
  }

  /**
   * Reads only the encryption flag for one room, so a missing room gives no row at all, not a
   * false value.
   */
  class SelectIsEncryptedQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("room_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("room_summary", listener = listener)
    }

    /**
     * Fixed identifier, so the driver can reuse the cached statement for every room_id.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier = 1_451_115_865,
          sql = """SELECT is_encrypted FROM room_summary WHERE room_id = ?""", mapper = mapper, parameters =
          1) {
          bindString(0, room_id)
          }

    override fun toString(): String = "RoomSummary.sq:selectIsEncrypted"
  }

  /**
   * Lists rooms that are both encrypted and in the given membership state.
   */
  class SelectEncryptedRoomIdsByMembershipQuery<out T : Any>(
    private val queries: RoomQueries,
    public val membership_str: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    private val driver get() = queries.driver
    override fun addListener(listener: Listener) {
      driver.addListener("room_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("room_summary", listener = listener)
    }

    /**
     * is_encrypted = 1 is written into the SQL text, so only membership_str is bound.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      driver.executeQuery(identifier = 1_897_196_556, sql = """SELECT room_id FROM room_summary WHERE is_encrypted = 1 AND membership_str = ?""",
          mapper = mapper, parameters = 1) {
          bindString(0, membership_str)
          }

    override fun toString(): String = "RoomSummary.sq:selectEncryptedRoomIdsByMembership"
  }

  /**
   * The tag flags kept on a room's summary row; a room without a summary gives no row.
   */
  class SelectTagFlagsQuery<out T : Any>(
    private val queries: RoomQueries,
    public val room_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Like the other queries here, observers are tied to room_summary changes.
     */
    override fun addListener(listener: Listener) {
      queries.driver.addListener("room_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      queries.driver.removeListener("room_summary", listener = listener)
    }

    /**
     * Returns room_id, is_favourite, is_low_priority and is_server_notice in that order, so a
     * mapper reads the flags at indexes 1 to 3. With a null identifier, the driver does not cache
     * this statement under a key.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
      queries.driver.executeQuery(null, """SELECT room_id, is_favourite, is_low_priority, is_server_notice FROM room_summary WHERE room_id = ?""",
          mapper, 1) {
          bindString(0, room_id)
          }

    /**
     * The label names the .sq source and the query, and shows up when the query object is printed.
     */
    override fun toString(): String = "RoomSummary.sq:selectTagFlags"
  }
}
