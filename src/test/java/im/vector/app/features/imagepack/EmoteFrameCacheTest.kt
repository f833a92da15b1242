package im.vector.app.features.imagepack

import android.graphics.Bitmap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Emote frames are kept as small private copies and never handed out once recycled. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmoteFrameCacheTest {

    @Test
    fun framesAreStoredAsSmallCopiesAndRecycledOnesAreNotReturned() {
        val wide = Bitmap.createBitmap(256, 64, Bitmap.Config.ARGB_8888)
        EmoteFrameCache.put("mxc://s/wide", wide)
        val stored = EmoteFrameCache.get("mxc://s/wide")!!
        assertEquals(128, stored.width)
        assertEquals(32, stored.height)

        val small = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        EmoteFrameCache.put("mxc://s/small", small)
        // Small frames keep their size, but the cache holds its own copy.
        assertNotSame(small, EmoteFrameCache.get("mxc://s/small"))
        assertEquals(40, EmoteFrameCache.get("mxc://s/small")!!.width)

        EmoteFrameCache.get("mxc://s/small")!!.recycle()
        assertNull(EmoteFrameCache.get("mxc://s/small"))
        assertNull(EmoteFrameCache.get(null))
    }
}
