/*
 * Adapts SQLDelight's prepared-statement binding calls onto an Android SQLiteProgram, such as the
 * query BindingCursorFactory hands to its binders. Each bind method turns the zero-based index it
 * receives into SQLite's one-based parameter position, and binds SQL NULL whenever the value is
 * null.
 */
package org.gallarel.android.sdk.internal.database.sqldelight;

import android.database.sqlite.SQLiteProgram;

import kotlin.jvm.internal.Intrinsics;

import app.cash.sqldelight.db.SqlPreparedStatement;

public final class FrameworkProgramBinder implements SqlPreparedStatement {
    public final SQLiteProgram program;

    public FrameworkProgramBinder(SQLiteProgram program) {
        Intrinsics.checkNotNullParameter(program, "program");
        this.program = program;
    }

    public final void bindLong(int index, Long value) {
        SQLiteProgram program = this.program;
        if (value == null) {
            // Index 0 binds SQLite parameter 1; a null value becomes SQL NULL, not a zero.
            program.bindNull(index + 1);
        } else {
            program.bindLong(index + 1, value.longValue());
        }
    }

    public final void bindString(int index, String value) {
        SQLiteProgram program = this.program;
        if (value == null) {
            program.bindNull(index + 1);
        } else {
            program.bindString(index + 1, value);
        }
    }

    public final void bindBytes(int index, byte[] value) {
        if (value == null) {
            this.program.bindNull(index + 1);
        } else {
            this.program.bindBlob(index + 1, value);
        }
    }

    public final void bindDouble(int index, Double value) {
        if (value == null) {
            this.program.bindNull(index + 1);
        } else {
            this.program.bindDouble(index + 1, value.doubleValue());
        }
    }

    /** SQLite has no boolean type: true binds 1 and false binds 0. */
    public final void bindBoolean(int index, Boolean value) {
        // A null Boolean reaches bindLong as null and so binds NULL rather than 0; for example,
        // true at index 2 binds 1 to parameter 3.
        bindLong(index, value == null ? null : (value.booleanValue() ? 1L : 0L));
    }
}
