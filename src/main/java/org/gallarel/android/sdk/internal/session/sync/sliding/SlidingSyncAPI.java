/*
 * Declares the Retrofit calls for the two sliding-sync endpoints. Each is a Kotlin suspend
 * function (note the trailing Continuation parameter) that posts a SlidingSyncRequest body and
 * resumes with a SlidingSyncResponse. Per-call timeouts travel as request headers.
 */
package org.gallarel.android.sdk.internal.session.sync.sliding;

import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SlidingSyncAPI {
    /**
     * If pos is null, Retrofit leaves the query parameter out of the URL.
     */
    @POST("_matrix/client/unstable/org.gallarel.simplified_msc3575/sync")
    Object simplifiedSlidingSync(@Query("pos") String pos, @Query("timeout") long timeout, @Body SlidingSyncRequest slidingSyncRequest, @Header("CONNECT_TIMEOUT") long connectTimeout, @Header("READ_TIMEOUT") long readTimeout, @Header("WRITE_TIMEOUT") long writeTimeout, Continuation<? super SlidingSyncResponse> continuation);

    /**
     * Takes the same parameters as simplifiedSlidingSync but posts to a different unstable path.
     */
    @POST("_matrix/client/unstable/org.gallarel.msc4525/sync")
    Object paginatedSync(@Query("pos") String lastPoss, @Query("timeout") long timeout, @Body SlidingSyncRequest proposedRequest, @Header("CONNECT_TIMEOUT") long connectTimeout, @Header("READ_TIMEOUT") long readTimeout, @Header("WRITE_TIMEOUT") long writeTimeout, Continuation<? super SlidingSyncResponse> continuation);
}
