package im.vector.app.features.contactsbook

import im.vector.app.core.contacts.ContactsDataSource
import im.vector.app.core.platform.VectorViewModel
import im.vector.app.core.resources.StringProvider
import org.gallarel.android.sdk.api.session.Session

/**
 * The phone's contacts that have a Matrix id or an e-mail address or phone number.
 */
class ContactsBookViewModel(
        initialState: ContactsBookViewState,
        @Suppress("unused") private val contactsDataSource: ContactsDataSource,
        @Suppress("unused") private val stringProvider: StringProvider,
        @Suppress("unused") private val session: Session,
) : VectorViewModel<ContactsBookViewState, Nothing, Nothing>(initialState)
