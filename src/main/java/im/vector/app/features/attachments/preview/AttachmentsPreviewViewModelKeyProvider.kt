/*
 * Supplies the view-model key as keyClass's JVM class name, the same key
 * AttachmentsPreviewViewModelInitializer passes to the provider.
 */
package im.vector.app.features.attachments.preview

import kotlin.reflect.KClass

class AttachmentsPreviewViewModelKeyProvider(private val keyClass: KClass<*>) : Function0<String> {

    override fun invoke(): String {
        return keyClass.java.name
    }
}
