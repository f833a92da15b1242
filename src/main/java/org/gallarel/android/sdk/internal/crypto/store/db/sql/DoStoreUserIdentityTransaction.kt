/*
 * Runs as the body of a SQLDelight transaction that stores a user's cross-signing identity. When
 * the user is the store's own user, each changed key kind has its stored private key cleared. The
 * non-null master, self-signing and user-signing public keys are then stored, and if any private
 * key was cleared, local trust of the own user's devices is reset.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn
import org.gallarel.android.sdk.api.session.crypto.crosssigning.CryptoCrossSigningKey
import org.gallarel.android.sdk.api.session.crypto.crosssigning.UserIdentity

internal class DoStoreUserIdentityTransaction(
    val userId: String,
    val store: SqlCryptoStore,
    val masterChanged: Boolean,
    val selfChanged: Boolean,
    val userChanged: Boolean,
    val masterKey: CryptoCrossSigningKey?,
    val selfSigningKey: CryptoCrossSigningKey?,
    val userIdentity: UserIdentity
) : Function1<TransactionWithoutReturn, Unit> {
    override fun invoke(transaction: TransactionWithoutReturn) {
        var shouldResetMyDeviceKeys: Boolean = false
        // Drop our stored private keys for every cross-signing key that changed
        if (userId == store.userId) {
            if (this.masterChanged) {
                store.metadataStore.storeMSKPrivateKey(null)
                shouldResetMyDeviceKeys = true
            }
            if (this.selfChanged) {
                store.metadataStore.storeSSKPrivateKey(null)
                shouldResetMyDeviceKeys = true
            }
            if (this.userChanged) {
                store.metadataStore.storeUSKPrivateKey(null)
                shouldResetMyDeviceKeys = true
            }
        }

        // listOfNotNull drops absent keys, so a user with only a master key stores a one-item
        // list.
        store.crossSigningStore.storeUserIdentityKeys(
            userId = this.userId,
            listOfNotNull(
                this.masterKey,
                this.selfSigningKey,
                this.userIdentity.userSigningKey
            )
        )

        // Can only be true for the own user, since the flags are set only inside that branch.
        if (shouldResetMyDeviceKeys) {
            // Reset local trust of my devices
            store.deviceStore.resetTrustCrossSignedVerifiedMyTrust(
                myUserId = store.userId,
                /* It's mine. I trust. */
                myDeviceId = store.deviceId
            )
        }
    }
}
