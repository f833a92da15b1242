package org.gallarel.android.sdk.api.logger

/**
 * A tag for the SDK's logs: the name, prefixed by the names of its parents.
 */
open class LoggerTag(name: String, parentTag: LoggerTag? = null) {

    @JvmField
    val value: String = if (parentTag == null) name else "${parentTag.value}/$name"
}
