package im.vector.app.features.html

import org.jsoup.nodes.Attribute
import org.jsoup.nodes.Entities

/**
 * Renders one attribute as ` key="value"` with the value escaped through jsoup's shared output
 * settings.
 */
private object EscapedAttributeFormatter : (Attribute) -> CharSequence {
    override fun invoke(attribute: Attribute): CharSequence {
        val key = attribute.key
        val value = attribute.value ?: ""
        // jsoup's public escape, with its shared default output settings.
        val attributeValue = Entities.escape(value)
        // The leading space lets the result be appended directly after a tag name or previous
        // attribute.
        return " $key=\"$attributeValue\""
    }
}
