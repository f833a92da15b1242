package org.gallarel.android.sdk.internal.di;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a field whose null value is written as JSON null instead of being left out.
 */
@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeNulls {
}
