package im.vector.app.features.contactsbook

import com.airbnb.mvrx.MavericksState

/** The search in the phone's contacts. */
data class ContactsBookViewState(
        val searchTerm: String = "",
) : MavericksState
