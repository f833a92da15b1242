/*
 * Declares an abstract Params type with no fields or methods, which cannot be instantiated
 * directly.
 */
package org.gallarel.android.sdk.internal.crypto.tasks;

public abstract class GetDeviceInfoTask$Params {}
