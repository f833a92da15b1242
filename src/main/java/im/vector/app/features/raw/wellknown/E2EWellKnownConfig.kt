package im.vector.app.features.raw.wellknown

import com.squareup.moshi.JsonClass

/** The end-to-end encryption settings a server's well-known file gives the client. */
@JsonClass(generateAdapter = true)
data class E2EWellKnownConfig(
        @JvmField val e2eDefault: Boolean? = null,
        @JvmField val secureBackupRequired: Boolean? = null,
        @JvmField val secureBackupSetupMethods: List<String>? = null,
        @JvmField val outboundsKeyPreSharingMode: String? = null,
)
