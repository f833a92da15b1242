package im.vector.app.features.html

import java.io.IOException
import org.jsoup.SerializationException
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Attribute
import org.jsoup.nodes.Document
import org.jsoup.nodes.Entities

/**
 * Renders one attribute as ` key="value"` with the value escaped through jsoup's shared output
 * settings.
 */
private object EscapedAttributeFormatter : (Attribute) -> CharSequence {
    override fun invoke(attribute: Attribute): CharSequence {
        val key = attribute.key
        val value = attribute.value ?: ""
        // Reuses the global default output settings, creating and storing them on first use so
        // later calls share one instance.
        val settings = Entities.DefaultOutput ?: Document.OutputSettings()
            .also { Entities.DefaultOutput = it }
        val sb = StringUtil.borrowBuilder()
        try {
            Entities.escape(
                    sb,
                    value,
                    settings,
                    false,
                    false,
                    false,
                    false
            )
        } catch (e: IOException) {
            // Never supposed to happen with a StringBuilder
            throw SerializationException(e)
        }
        val attributeValue = StringUtil.releaseBuilder(sb)
        // The leading space lets the result be appended directly after a tag name or previous
        // attribute.
        return " $key=\"$attributeValue\""
    }
}
