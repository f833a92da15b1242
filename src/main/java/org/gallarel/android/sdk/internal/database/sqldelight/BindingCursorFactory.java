/*
 * Creates SQLite cursors that carry query arguments: whenever the database asks for a cursor, the
 * stored binders function first receives a FrameworkProgramBinder wrapping the query and fills its
 * parameters, and only then is an ordinary SQLiteCursor built over that same query.
 */
package org.gallarel.android.sdk.internal.database.sqldelight;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

public final class BindingCursorFactory implements SQLiteDatabase.CursorFactory {
    public final Function1 binders;

    public BindingCursorFactory(Function1 binders) {
        Intrinsics.checkNotNullParameter(binders, "binders");
        this.binders = binders;
    }

    @Override
    public final Cursor newCursor(SQLiteDatabase database, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        Intrinsics.checkNotNullParameter(query, "query");
        this.binders.invoke(new FrameworkProgramBinder(query));
        return new SQLiteCursor(driver, editTable, query);
    }
}
