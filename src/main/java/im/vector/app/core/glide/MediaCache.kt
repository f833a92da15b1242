package im.vector.app.core.glide

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide

/**
 * The media the app keeps: Glide's memory and disk caches.
 */
class MediaCache(private val context: Context) {

    /**
     * Empties both caches; the disk part runs on the calling thread, so call it off the main one.
     */
    fun clear() {
        Handler(Looper.getMainLooper()).post { Glide.get(context).clearMemory() }
        Glide.get(context).clearDiskCache()
    }
}
