/*
 * Parses an event's content into a RoomMemberContent with a Moshi adapter, yielding null instead
 * of throwing when parsing fails.
 */
package im.vector.app.features.roomprofile.personalization

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.model.RoomMemberContent
import org.gallarel.android.sdk.internal.di.MoshiProvider
import timber.log.Timber

internal object EventToRoomMemberContent : (Event) -> RoomMemberContent? {
    override fun invoke(event: Event): RoomMemberContent? {
        val content = event.content
        val adapter = MoshiProvider.providesMoshi().adapter(RoomMemberContent::class.java)
        return try {
            adapter.fromJsonValue(content)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "To model failed : $throwable")
            null
        }
    }
}
