/*
 * Builds a faceted sphere on a 6×6 latitude/longitude grid. It makes a 7×7 vertex grid, then one
 * quad per cell. Each quad corner gets its own texture coordinate covering that cell's share of
 * the unit square.
 */
package im.vector.app.features.home.avatar.effect

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** Faceted sphere from a 6x6 lat/long grid: 7x7 vertices, 36 quads. */
internal object LowPolySphereMeshFactory : () -> Mesh3d {
    override fun invoke(): Mesh3d {
        val r = 0.33333334f
        val rings = 6
        val segments = 6
        val vertices = FloatArray((rings + 1) * (segments + 1) * 3)
        var v = 0
        for (stack in 0..rings) {
            // Stack 0 gives y = -r and stack 6 gives y = r. All seven slices of a pole stack
            // collapse to one point, so quads in the first and last rows have two coincident
            // corners.
            val lat = stack / 6f * PI.toFloat()
            for (slice in 0..segments) {
                // Slices 0 and 6 land on the same meridian. This duplicates the seam column, so u
                // runs from 0 to 1 without wrapping.
                val lon = slice / 6f * 2f * PI.toFloat()
                vertices[v++] = r * sin(lat) * sin(lon)
                vertices[v++] = -r * cos(lat)
                vertices[v++] = r * sin(lat) * cos(lon)
            }
        }

        // One quad per grid cell, corners as stack*(segments+1)+slice.
        val indices = IntArray(segments * rings * 4)
        // There are 144 indices, with two floats for every quad corner, giving 288.
        val uv = FloatArray(indices.size * 2)
        var i = 0
        var t = 0
        for (stack in 0 until rings) {
            for (slice in 0 until segments) {
                // For example, stack 1, slice 2 gives a = 9 and b = 16, so the quad is 9, 10, 17,
                // 16. Its uv spans u 1/3 to 1/2 and v 1/6 to 1/3.
                val a = stack * (segments + 1) + slice
                val b = a + segments + 1
                indices[i++] = a; indices[i++] = a + 1; indices[i++] = b + 1; indices[i++] = b
                val u0 = slice.toFloat() / segments
                val u1 = (slice + 1).toFloat() / segments
                val v0 = stack.toFloat() / rings
                val v1 = (stack + 1).toFloat() / rings
                uv[t++] = u0; uv[t++] = v0
                uv[t++] = u1; uv[t++] = v0
                uv[t++] = u1; uv[t++] = v1
                uv[t++] = u0; uv[t++] = v1
            }
        }
        return Mesh3d(vertices, indices, corners = 4, uv = uv, unitFaces = true)
    }
}
