/*
 * Errors from the crypto layer are subclasses of one sealed Throwable, so a `when` over Base,
 * OlmError and UnknownDevice covers every case. Base pairs an ErrorType with a technical text and
 * builds its message from both. OlmError takes its message from the wrapped exception. The
 * companion's reason strings are String.format patterns with positional placeholders, used as
 * technical texts.
 */
package org.gallarel.android.sdk.api.session.crypto

/**
 * Why an event or a to-device message could not be encrypted or decrypted.
 */
sealed class MXCryptoError : Throwable() {

    data class Base(
            val errorType: ErrorType,
            val technicalMessage: String,
            /** A text for the user, when one is known. */
            val detailedErrorDescription: String? = null
    ) : MXCryptoError() {
        /**
         * Built from both fields: for example, UNKNOWN_INBOUND_SESSION_ID with "Unknown inbound
         * session id" gives "UNKNOWN_INBOUND_SESSION_ID: Unknown inbound session id".
         */
        override val message: String
            get() = "$errorType: $technicalMessage"
    }

    data class OlmError(val olmException: Exception) : MXCryptoError() {
        /**
         * Taken straight from the wrapped exception, so it is null whenever that exception has no
         * message.
         */
        override val message: String?
            get() = olmException.message
    }

    /** Encryption stopped because some devices of the room are not known yet. */
    data class UnknownDevice(val deviceList: Map<String, List<String>>) : MXCryptoError()

    /**
     * Classifies a Base error, so callers can branch on the kind without parsing the technical
     * text.
     */
    enum class ErrorType {
        ENCRYPTING_NOT_ENABLED,
        UNABLE_TO_ENCRYPT,
        UNABLE_TO_DECRYPT,
        UNKNOWN_INBOUND_SESSION_ID,
        INBOUND_SESSION_MISMATCH_ROOM_ID,
        MISSING_FIELDS,
        BAD_EVENT_FORMAT,
        MISSING_SENDER_KEY,
        MISSING_CIPHER_TEXT,
        BAD_DECRYPTED_FORMAT,
        NOT_INCLUDE_IN_RECIPIENTS,
        BAD_RECIPIENT,
        BAD_RECIPIENT_KEY,
        FORWARDED_MESSAGE,
        BAD_ROOM,
        BAD_ENCRYPTED_MESSAGE,
        DUPLICATED_MESSAGE_INDEX,
        MISSING_PROPERTY,
        OLM,
        UNKNOWN_DEVICES,
        UNKNOWN_MESSAGE_INDEX,
        KEYS_WITHHELD,
        INVALID_SIGNATURE
    }

    companion object {
        /**
         * %1$s is a positional placeholder for String.format: for example, BAD_ROOM_REASON
         * formatted with "X" gives "Message intended for room X".
         */
        const val UNABLE_TO_DECRYPT_REASON = "Unable to decrypt %1\$s"
        const val UNKNOWN_INBOUND_SESSION_ID_REASON = "Unknown inbound session id"
        /**
         * Takes two arguments in order, the expected room id first and the one actually found
         * second.
         */
        const val INBOUND_SESSION_MISMATCH_ROOM_ID_REASON = "Mismatched room_id for inbound group session (expected %1\$s, was %2\$s)"
        const val MISSING_FIELDS_REASON = "Missing fields in input"
        const val MISSING_CIPHER_TEXT_REASON = "Missing ciphertext"
        const val NOT_INCLUDED_IN_RECIPIENT_REASON = "Not included in recipients"
        const val BAD_RECIPIENT_REASON = "Message was intended for %1\$s"
        const val BAD_RECIPIENT_KEY_REASON = "Message not intended for this device"
        const val FORWARDED_MESSAGE_REASON = "Message forwarded from %1\$s"
        const val NO_SENDER_KEY_REASON = "Message was not sent by its claimed sender"
        const val BAD_ROOM_REASON = "Message intended for room %1\$s"
        const val DUPLICATE_MESSAGE_INDEX_REASON = "Duplicate message index, possible replay attack %1\$s"
        const val ERROR_MISSING_PROPERTY_REASON = "No '%1\$s' property. Cannot prevent unknown-key attack"
        const val UNKNOWN_DEVICES_REASON = "This room contains unknown devices which have not been verified"
        /**
         * The two literals are joined into one constant string at compile time.
         */
        const val NO_MORE_ALGORITHM_REASON = "Room was previously configured to use encryption, but is no longer." +
                " Perhaps the homeserver is hiding the configuration event."
    }
}
