/*
 * Builds a transaction body that saves fetched device lists and cross-signing identities. Devices
 * are stored per user, stamped with the current clock time. For identities, the stored keys are
 * compared with the incoming ones, so doStoreUserIdentity is told which of the three keys changed.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.TransactionWithoutReturn
import org.gallarel.android.sdk.internal.crypto.store.UserDataToStore

typealias StoreUserDataAction = (TransactionWithoutReturn) -> Unit

internal fun UserDataToStore.getStoreUserDataAction(store: SqlCryptoStore): StoreUserDataAction = {

    userDevices.entries.forEach { (userId, devices) ->
        store.deviceStore.storeUserDevices(userId, devices, store.clock.epochMillis())
    }
    userIdentities.forEach{ (userId, infoToStore) ->
        if (infoToStore.masterKey == null || infoToStore.selfSigningKey == null) {
            // If either the master key or the self-signing key is missing, the identity is cleared
            // by storing null.
            store.crossSigningStore.setCrossSigningInfo(userId, null)
        } else {
            val crossSigningInfo = store.crossSigningStore.getCrossSigningInfo(userId)
            // If no identity is stored yet, each comparison is true, so every present key counts
            // as changed. A stored master key equal to the incoming one gives false.
            val updateMasterKey =  crossSigningInfo?.masterKey()?.unpaddedBase64PublicKey != infoToStore.masterKey!!.unpaddedBase64PublicKey
            val updateSelfSigningKey =  crossSigningInfo?.selfSigningKey()?.unpaddedBase64PublicKey != infoToStore.selfSigningKey!!.unpaddedBase64PublicKey
            val updateUserKey = if (infoToStore.userSigningKey != null){
                crossSigningInfo?.userKey()?.unpaddedBase64PublicKey != infoToStore.userSigningKey!!.unpaddedBase64PublicKey
            } else {
                // An absent incoming user-signing key is never reported as changed.
                false
            }
            store.doStoreUserIdentity(userId, updateMasterKey, updateSelfSigningKey, updateUserKey, infoToStore)
        }
    }
}
