/*
 * Path prefixes of the client, media, identity, push and federation APIs, each relative to a base
 * URL and without a leading slash. Every public prefix except URI_IDENTITY_PREFIX_PATH ends in a
 * slash, so endpoint paths can follow it directly.
 */
package org.gallarel.android.sdk.internal.network

object NetworkConstants {
    private const val URI_API_PREFIX_PATH = "_matrix/client"
    /**
     * The unversioned client prefix, for endpoints that put the version in their own path.
     */
    const val URI_API_PREFIX_PATH_ = "$URI_API_PREFIX_PATH/"
    const val URI_API_PREFIX_PATH_R0 = "$URI_API_PREFIX_PATH/r0/"
    const val URI_API_PREFIX_PATH_V1 = "$URI_API_PREFIX_PATH/v1/"
    const val URI_API_PREFIX_PATH_V3 = "$URI_API_PREFIX_PATH/v3/"
    const val URI_API_PREFIX_PATH_UNSTABLE = "$URI_API_PREFIX_PATH/unstable/"

    const val URI_API_MEDIA_PREFIX_PATH_V3 = "_matrix/media/v3/"
    const val URI_API_MEDIA_PREFIX_PATH_CLIENT_V1 = "_matrix/client/v1/media/"

    const val URI_IDENTITY_PREFIX_PATH = "_matrix/identity/v2"
    const val URI_IDENTITY_PATH_V2 = "$URI_IDENTITY_PREFIX_PATH/"

    const val URI_PUSH_GATEWAY_PREFIX_PATH = "_matrix/push/v1/"
    const val URI_FEDERATION_PATH = "_matrix/federation/v1/"
}
