/*
 * Builds the crypto store's SQLDelight database object around one FrameworkSqliteDriver. The
 * superclass gets the driver for transaction handling. The constructor then creates eleven query
 * holders, all of class CryptoRoomQueries, each on that same driver. Statements run through any
 * holder therefore go to the same database as the transactions opened on this object.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql.matrixsdkcore;

import app.cash.sqldelight.Transacter;
import app.cash.sqldelight.TransacterImpl;

import org.gallarel.android.sdk.internal.crypto.store.db.sql.CryptoRoomQueries;
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver;

public final class CryptoSqlDatabaseImpl extends TransacterImpl implements Transacter {
    /**
     * Every field holds its own CryptoRoomQueries instance. The fields differ only in name and are
     * all bound to one driver, so picking a field does not change which database a query reaches.
     */
    public final CryptoRoomQueries cryptoBackupAuditQueries;
    public final CryptoRoomQueries cryptoCrossSigningQueries;
    public final CryptoRoomQueries cryptoDeleteAllQueries;
    public final CryptoRoomQueries cryptoDevicesQueries;
    public final CryptoRoomQueries cryptoKeyRequestQueries;
    public final CryptoRoomQueries cryptoMetadataQueries;
    public final CryptoRoomQueries cryptoRoomQueries;
    public final CryptoRoomQueries cryptoRoomKeyBundleQueries;
    public final CryptoRoomQueries cryptoWithheldSharedQueries;
    public final CryptoRoomQueries olmInboundGroupSessionQueries;
    public final CryptoRoomQueries olmSessionQueries;

    public CryptoSqlDatabaseImpl(FrameworkSqliteDriver frameworkSqliteDriver) {
        // The superclass must be given the driver first, as Java requires, so that transactions
        // use the same driver as the query holders built below.
        super(frameworkSqliteDriver);
        this.cryptoBackupAuditQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.cryptoCrossSigningQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.cryptoDeleteAllQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.cryptoDevicesQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.cryptoKeyRequestQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.cryptoMetadataQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.cryptoRoomQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.cryptoRoomKeyBundleQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.cryptoWithheldSharedQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.olmInboundGroupSessionQueries = new CryptoRoomQueries(frameworkSqliteDriver);
        this.olmSessionQueries = new CryptoRoomQueries(frameworkSqliteDriver);
    }
}
