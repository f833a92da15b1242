package org.gallarel.android.sdk.internal.session.room

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.events.model.EventType
import org.gallarel.android.sdk.api.session.events.model.RelationType
import org.gallarel.android.sdk.internal.crypto.store.db.sql.AndroidCryptoStore

/**
 * Whether an edit may replace its original: same room and sender, neither a state event, the original no edit itself,
 * both clear or both encrypted, and, when encrypted, sent from devices of that same sender.
 */
internal class EventEditValidator(private val cryptoStore: AndroidCryptoStore) {

    sealed class EditValidity {
        object Valid : EditValidity()
        data class Invalid(val reason: String) : EditValidity()
        data class Unknown(val reason: String) : EditValidity()
    }

    fun validateEdit(originalEvent: Event?, replaceEvent: Event): EditValidity {
        // The original may come later, by pagination: the edit is then kept for it
        originalEvent ?: return EditValidity.Unknown("original event is not known")
        if (originalEvent.roomId != replaceEvent.roomId) return EditValidity.Invalid("original and replacement are in different rooms")
        if (originalEvent.senderId != replaceEvent.senderId) return EditValidity.Invalid("original and replacement have different senders")
        if (originalEvent.stateKey != null || replaceEvent.stateKey != null) return EditValidity.Invalid("state events are not edited")
        if ((originalEvent.getClearContent()?.get("m.relates_to") as? Map<*, *>)?.get("rel_type") == RelationType.REPLACE) {
            return EditValidity.Invalid("the original is itself an edit")
        }
        if (replaceEvent.getClearContent()?.get("m.new_content") !is Map<*, *>) return EditValidity.Invalid("the replacement has no new content")
        val originalEncrypted = originalEvent.type == EventType.ENCRYPTED
        if (originalEncrypted != (replaceEvent.type == EventType.ENCRYPTED)) {
            return EditValidity.Invalid("an edit must be encrypted exactly when its original is")
        }
        if (!originalEncrypted) return EditValidity.Valid
        val originalKey = originalEvent.mxDecryptionResult?.senderKey ?: return EditValidity.Unknown("original is not decrypted")
        val replaceKey = replaceEvent.mxDecryptionResult?.senderKey ?: return EditValidity.Unknown("replacement is not decrypted")
        if (originalKey == replaceKey) return EditValidity.Valid
        // Another device of the same user may edit, once its keys are known
        val originalDevice = cryptoStore.deviceWithIdentityKey(originalKey) ?: return EditValidity.Unknown("original device is not known")
        val replaceDevice = cryptoStore.deviceWithIdentityKey(replaceKey) ?: return EditValidity.Unknown("replacement device is not known")
        return if (originalDevice.userId == replaceDevice.userId && replaceDevice.userId == replaceEvent.senderId) {
            EditValidity.Valid
        } else {
            EditValidity.Invalid("the replacement was sent from a device of another user")
        }
    }
}
