package im.vector.app.features.home.avatar.effect

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Shader
import kotlin.math.cos
import kotlin.math.sin

/**
 * Draws one frame of an avatar effect: the effect's solid, turned about its vertical axis by the
 * frame's share of a full turn and tilted a little towards the viewer, with the avatar on each
 * face, the farthest faces drawn first so the nearest cover them. Not thread-safe: one painter per
 * thread.
 */
class AvatarEffectPainter {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    fun paint(canvas: Canvas, effect: AvatarEffect, texture: Bitmap, size: Int, frame: Int) {
        val mesh = SolidGeometryCache.entries.get(effect)
        val angle = (frame % effect.frameCount) * 2.0 * Math.PI / effect.frameCount
        val (sinY, cosY) = sin(angle).toFloat() to cos(angle).toFloat()
        val (sinX, cosX) = sin(TILT).toFloat() to cos(TILT).toFloat()
        val count = mesh.vertices.size / 3
        val screen = FloatArray(count * 2)
        val depth = FloatArray(count)
        for (i in 0 until count) {
            val x = mesh.vertices[3 * i]
            val y = mesh.vertices[3 * i + 1]
            val z = mesh.vertices[3 * i + 2]
            val x1 = x * cosY + z * sinY
            val z1 = -x * sinY + z * cosY
            val y2 = y * cosX - z1 * sinX
            val z2 = y * sinX + z1 * cosX
            val scale = CAMERA / (CAMERA - z2)
            screen[2 * i] = size / 2f + x1 * scale * size
            screen[2 * i + 1] = size / 2f - y2 * scale * size
            depth[i] = z2
        }
        paint.shader = BitmapShader(texture, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val faces = mesh.indices.size / mesh.corners
        val order = (0 until faces).sortedBy { f -> (0 until mesh.corners).sumOf { depth[mesh.indices[f * mesh.corners + it]].toDouble() } }
        for (f in order) {
            val base = f * mesh.corners
            // A face is drawn as a fan of triangles from its first corner.
            for (k in 1 until mesh.corners - 1) {
                val corners = intArrayOf(base, base + k, base + k + 1)
                val verts = FloatArray(6)
                val tex = FloatArray(6)
                corners.forEachIndexed { j, c ->
                    val v = mesh.indices[c]
                    verts[2 * j] = screen[2 * v]
                    verts[2 * j + 1] = screen[2 * v + 1]
                    tex[2 * j] = mesh.uv[2 * c] * texture.width
                    tex[2 * j + 1] = (1f - mesh.uv[2 * c + 1]) * texture.height
                }
                canvas.drawVertices(Canvas.VertexMode.TRIANGLES, 6, verts, 0, tex, 0, null, 0, null, 0, 0, paint)
            }
        }
    }

    private companion object {
        const val TILT = 0.35
        const val CAMERA = 3f
    }
}
