/*
 * Declares Retrofit suspend endpoints, each taking a Continuation, that read the server's media
 * configuration and fetch URL preview data as a loose key-value map.
 */
package org.gallarel.android.sdk.internal.session.media;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Authenticated endpoints of the Media API.
 */
public interface AuthenticatedMediaAPI {

    @GET("_matrix/client/v1/media/config")
    Object getMediaConfig(Continuation<? super GetMediaConfigResult> continuation);

    /**
     * When the timestamp is null, Retrofit leaves the ts parameter off the request.
     */
    @GET("_matrix/client/v1/media/preview_url")
    Object getPreviewUrlData(
        @Query("url") String url,
        @Query("ts") Long timestamp,
        Continuation<? super Map<String, Object>> continuation);
}
