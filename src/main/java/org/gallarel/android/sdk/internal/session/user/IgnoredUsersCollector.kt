/*
 * Maps each emitted list of user ids to users and forwards the result downstream.
 */
package org.gallarel.android.sdk.internal.session.user

import kotlinx.coroutines.flow.FlowCollector
import org.gallarel.android.sdk.api.session.user.model.User

internal class IgnoredUsersCollector(
    private val downstream: FlowCollector<List<User>>,
    private val dataSource: UserDataSource
) : FlowCollector<List<String>> {
    override suspend fun emit(value: List<String>) {
        // Blank ids are dropped, and an id the data source lacks still yields a User holding only
        // that id.
        val result = value.filter { it.isNotBlank() }.map { userId ->
            dataSource.getUser(userId) ?: User(userId, null, null)
        }
        downstream.emit(result)
    }
}
