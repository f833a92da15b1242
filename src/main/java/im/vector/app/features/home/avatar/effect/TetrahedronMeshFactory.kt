/*
 * Builds a regular tetrahedron from four alternate cube corners at ±r. Each corner lies r·√3 =
 * 0.45 from the origin, and MeshShapes.facesAround forms the four triangles.
 */
package im.vector.app.features.home.avatar.effect

import kotlin.math.sqrt

/** Regular tetrahedron with 4 triangular faces. */
internal object TetrahedronMeshFactory : () -> Mesh3d {
    override fun invoke(): Mesh3d {
        val r = 0.45f / sqrt(3f)
        val vertices = floatArrayOf(
            r, r, r,
            r, -r, -r,
            -r, r, -r,
            -r, -r, r
        )
        // Each face direction is a negated vertex. For example, -(r, r, r) dots to r² with the
        // other three corners and to -3r² with its own.
        val normals = FloatArray(vertices.size) { -vertices[it] }
        return Mesh3d(
                vertices = vertices,
                indices = MeshShapes.facesAround(vertices, normals, 3),
                corners = 3,
                // Each triangle maps to (0,1), (0.5,0), (1,1).
                uv = FloatArray(24) { if (it % 2 == 0) (it / 2 % 3) * 0.5f else (if (it / 2 % 3 == 1) 0f else 1f) },
                unitFaces = true
        )
    }
}
