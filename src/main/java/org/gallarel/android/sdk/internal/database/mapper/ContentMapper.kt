package org.gallarel.android.sdk.internal.database.mapper

import org.gallarel.android.sdk.api.session.events.model.UnsignedData
import org.gallarel.android.sdk.internal.di.MoshiProvider

/** Event contents as the database keeps them: JSON text. */
internal object ContentMapper {
    private val adapter = MoshiProvider.providesMoshi().adapter(Map::class.java)

    fun map(content: Map<String, Any>?): String? = content?.let { adapter.toJson(it) }

    fun mapUnsigned(unsignedData: UnsignedData?): String? =
            unsignedData?.let { MoshiProvider.providesMoshi().adapter(UnsignedData::class.java).toJson(it) }
}
