package org.gallarel.android.sdk.internal.crypto

/** The olm algorithm, for to-device messages. */
const val MXCRYPTO_ALGORITHM_OLM = "m.olm.v1.curve25519-aes-sha2"

/** The megolm algorithm, for room messages. */
const val MXCRYPTO_ALGORITHM_MEGOLM = "m.megolm.v1.aes-sha2"

/** The key backup algorithm: room keys encrypted to a curve25519 public key. */
const val MXCRYPTO_ALGORITHM_MEGOLM_BACKUP = "m.megolm_backup.v1.curve25519-aes-sha2"
