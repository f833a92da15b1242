package org.gallarel.android.sdk.api.session.crypto.attachments

import org.gallarel.android.sdk.api.session.crypto.model.EncryptedFileInfo

/** What decrypting an encrypted attachment takes: its counter start, its key and its hash. */
data class ElementToDecrypt(
        val iv: String,
        val k: String,
        val sha256: String
)

/**
 * Whether this describes a file the client can decrypt: version 2, an AES-CTR 256-bit JSON web key
 * allowed to encrypt and decrypt, a counter start and a SHA-256 hash.
 */
fun EncryptedFileInfo.isValid(): Boolean {
    if (url.isNullOrBlank() || v != "v2" || iv.isNullOrBlank() || hashes?.get("sha256").isNullOrBlank()) return false
    val key = key ?: return false
    val ops = key.keyOps.orEmpty()
    return key.alg == "A256CTR" && key.kty == "oct" && key.ext == true && !key.k.isNullOrBlank() &&
            "encrypt" in ops && "decrypt" in ops
}

/** The decryption descriptor of this file, or null when [isValid] is false. */
fun EncryptedFileInfo.toElementToDecrypt(): ElementToDecrypt? {
    if (!isValid()) return null
    return ElementToDecrypt(iv = iv!!, k = key!!.k!!, sha256 = hashes!!["sha256"]!!)
}
