package org.gallarel.android.sdk.internal.database.sqldelight

/** The session's one database priority, which the graph hands to the database's writers (pagination, local echoes, sync, the event index). */
class SessionDbPriority
