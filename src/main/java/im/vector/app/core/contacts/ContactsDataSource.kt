package im.vector.app.core.contacts

import android.content.Context
import javax.inject.Inject

/**
 * Reads the phone's contacts.
 */
class ContactsDataSource @Inject constructor(
        private val context: Context,
)
