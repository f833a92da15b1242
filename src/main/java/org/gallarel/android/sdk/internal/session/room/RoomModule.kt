package org.gallarel.android.sdk.internal.session.room

import org.commonmark.Extension
import org.commonmark.ext.gfm.strikethrough.StrikethroughExtension
import org.commonmark.ext.gfm.tables.TablesExtension

object RoomModule {
    /** Markdown the composer understands beyond CommonMark: ~~strikethrough~~ and tables. */
    @JvmField
    val extensions: List<Extension> = listOf(StrikethroughExtension.create(), TablesExtension.create())
}
