package org.gallarel.android.sdk.internal.database.sqldelight;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.cash.sqldelight.db.SqlSchema;

/**
 * Open helper of a named database: a new file gets the schema, and a file of another version,
 * older or newer, is dropped and created again through the schema's migrate.
 */
public final class FrameworkSqliteOpenHelper extends SQLiteOpenHelper {
    public final SqlSchema schema;

    public FrameworkSqliteOpenHelper(Context context, String name, SqlSchema schema, int version) {
        super(context, name, null, version);
        this.schema = schema;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        this.schema.create(new FrameworkSqliteDriver(null, db, false));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        this.schema.migrate(new FrameworkSqliteDriver(null, db, false), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }
}
