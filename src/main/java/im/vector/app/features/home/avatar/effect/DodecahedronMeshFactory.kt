/*
 * Builds a regular dodecahedron from 20 points: the corners of a cube plus points on three
 * perpendicular golden rectangles. MeshShapes.facesAround turns them into pentagon indices using
 * one direction per face. Every pentagon gets the same inscribed-pentagon texture coordinates.
 */
package im.vector.app.features.home.avatar.effect

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Regular dodecahedron: 12 pentagonal faces of 5 vertices. */
internal object DodecahedronMeshFactory : () -> Mesh3d {
    override fun invoke(): Mesh3d {
        val r = 0.4f
        val phi = (1f + sqrt(5f)) / 2f
        // With this edge, the cube corners sit v·√3 = r from the origin. Also p² + g² = 3v²,
        // because 1/phi² + phi² = 3. So all 20 vertices lie r from the origin.
        val edge = 2f * r / sqrt(3f)

        val vertices = ArrayList<Float>()
        fun add(x: Float, y: Float, z: Float) {
            vertices.add(x); vertices.add(y); vertices.add(z)
        }
        val v = edge / 2f
        val p = edge / (2f * phi)
        val g = edge * phi / 2f
        // 8 cube corners
        for (sx in floatArrayOf(v, -v)) for (sy in floatArrayOf(v, -v)) for (sz in floatArrayOf(v, -v)) add(sx, sy, sz)
        // 12 rectangle vertices
        for (sy in floatArrayOf(p, -p)) for (sz in floatArrayOf(g, -g)) add(0f, sy, sz)
        for (sx in floatArrayOf(p, -p)) for (sy in floatArrayOf(g, -g)) add(sx, sy, 0f)
        for (sz in floatArrayOf(p, -p)) for (sx in floatArrayOf(g, -g)) add(sx, 0f, sz)
        // 12 face directions, one per pentagon
        val normals = floatArrayOf(
            0f, phi, 1f,
            0f, phi, -1f,
            0f, -phi, 1f,
            0f, -phi, -1f,
            phi, 1f, 0f,
            phi, -1f, 0f,
            -phi, 1f, 0f,
            -phi, -1f, 0f,
            1f, 0f, phi,
            -1f, 0f, phi,
            1f, 0f, -phi,
            -1f, 0f, -phi
        )

        val positions = vertices.toFloatArray()
        // For each direction, five vertices share the largest dot product. For (0, phi, 1) these
        // are (±v, v, v), (0, p, g) and (±p, g, 0), all at v·phi².
        val indices = MeshShapes.facesAround(positions, normals, 5)
        // Each pentagon maps onto a regular pentagon inscribed in the texture, first corner at the top.
        val uv = FloatArray(120)
        for (face in 0 until 12) {
            for (c in 0 until 5) {
                // Corner 0 is at -90° and gives (0.5, 0). Corner 1 is at -18° and gives about
                // (0.976, 0.345).
                val angle = (c * 2.0 * PI / 5.0 - PI / 2.0).toFloat()
                uv[face * 10 + c * 2] = 0.5f + 0.5f * cos(angle)
                uv[face * 10 + c * 2 + 1] = 0.5f + 0.5f * sin(angle)
            }
        }
        return Mesh3d(positions, indices, corners = 5, uv = uv, unitFaces = true)
    }
}
