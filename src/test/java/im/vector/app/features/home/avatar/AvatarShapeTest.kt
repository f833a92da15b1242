/*
 * Renders bob's letter avatar into a 40 by 40 bitmap for each avatar shape and checks which pixels
 * near the top-left corner are drawn. The preferences and the renderer come from the application's
 * own dependency graph, and the test relies on setAvatarShape on those preferences reaching that
 * renderer. A circle leaves both the corner and the point four pixels in from it transparent. A
 * rounded square covers only the inner point, and a square covers both.
 */
package im.vector.app.features.home.avatar

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.widget.ImageView
import im.vector.app.`DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
import im.vector.app.VectorApplication
import im.vector.app.features.home.AvatarRenderer
import im.vector.app.features.settings.AvatarShape
import im.vector.app.features.settings.VectorPreferences
import org.gallarel.android.sdk.api.util.MatrixItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

/** The letter avatars the renderer shows take the shape the user picked. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarShapeTest {

    @Test
    fun letterAvatarsTakeThePickedShape() {
        val app = RuntimeEnvironment.getApplication() as VectorApplication
        val graph = app.generatedComponent() as `DaggerVectorApplication_HiltComponents_SingletonC$SingletonCImpl`
        val prefs = graph.vectorPreferencesProvider.get() as VectorPreferences
        val renderer = graph.avatarRendererProvider.get() as AvatarRenderer

        /** Whether the avatar covers the pixels at (0, 0) and (4, 4) of a 40 px square. */
        fun covered(shape: AvatarShape): List<Boolean> {
            // The shape is set before rendering, because the drawable is created during render().
            prefs.setAvatarShape(shape)
            val imageView = ImageView(app)
            renderer.render(MatrixItem.UserItem("@bob:localhost", "Bob"), imageView)
            val bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
            imageView.drawable.apply { setBounds(0, 0, 40, 40) }.draw(Canvas(bitmap))
            // A pixel counts as covered when its alpha is above zero. (0, 0) is the very corner,
            // and (4, 4) lies on the diagonal inside it.
            return listOf(0, 4).map { Color.alpha(bitmap.getPixel(it, it)) > 0 }
        }

        // The default shape is checked before any call to setAvatarShape changes it.
        assertEquals(AvatarShape.CIRCLE, prefs.getAvatarShape())
        assertEquals(listOf(false, false), covered(AvatarShape.CIRCLE))
        assertEquals(listOf(false, true), covered(AvatarShape.ROUNDED_SQUARE))
        assertEquals(listOf(true, true), covered(AvatarShape.SQUARE))
    }
}
