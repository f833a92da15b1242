/*
 * Declares an empty abstract class with no fields or methods of its own.
 */
package org.gallarel.android.sdk.internal.raw;

public abstract class GetUrlTask$Params {
}
