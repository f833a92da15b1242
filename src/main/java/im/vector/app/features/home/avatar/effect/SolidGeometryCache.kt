package im.vector.app.features.home.avatar.effect

import android.util.LruCache

/**
 * The solids of the avatar effects, made once each and kept while memory allows.
 */
object SolidGeometryCache {
    val entries = object : LruCache<AvatarEffect, Mesh3d>(AvatarEffect.values().size) {
        override fun create(key: AvatarEffect): Mesh3d = key.meshFactory()
    }
}
