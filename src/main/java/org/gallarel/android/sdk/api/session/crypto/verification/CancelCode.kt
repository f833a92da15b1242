package org.gallarel.android.sdk.api.session.crypto.verification

/**
 * Why a verification was cancelled, by its `m.key.verification.cancel` code: the mismatches the
 * timeline tells apart.
 */
enum class CancelCode(val value: String) {
    MismatchedCommitment("m.mismatched_commitment"),
    MismatchedKeys("m.key_mismatch"),
    MismatchedSas("m.mismatched_sas")
}
