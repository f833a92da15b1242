/*
 * Receives lists of user table rows and forwards one Optional per list, holding a User built from
 * the list's first row with name and avatar passed through ProfileOverrides.
 */
package org.gallarel.android.sdk.internal.session.user

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.profile.ProfileOverrides
import org.gallarel.android.sdk.api.session.user.model.User
import org.gallarel.android.sdk.api.util.Optional

internal class UserCollector(
    private val downstream: FlowCollector<Optional<User>>,
    private val dataSource: UserDataSource
) : FlowCollector<List<org.gallarel.android.sdk.internal.database.sql.User>> {
    override suspend fun emit(value: List<org.gallarel.android.sdk.internal.database.sql.User>) {
        // An empty list yields null, so downstream still gets an emission, an Optional wrapping
        // null.
        val user = value.firstOrNull()?.let { row ->
            User(
                row.user_id,
                ProfileOverrides.displayNameOr(row.user_id, row.display_name),
                ProfileOverrides.avatarUrlOr(row.user_id, row.avatar_url)
            )
        }
        downstream.emit(Optional(user))
    }
}
