package org.gallarel.android.sdk.internal.di

import javax.inject.Qualifier

/** Marks the HTTP client that signs requests with the session's access token. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Authenticated

/** Marks the HTTP client that sends no access token. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Unauthenticated
