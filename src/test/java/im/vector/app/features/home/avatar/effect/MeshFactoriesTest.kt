package im.vector.app.features.home.avatar.effect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MeshFactoriesTest {

    private fun point(mesh: Mesh3d, index: Int) = FloatArray(3) { mesh.vertices[mesh.indices[index] * 3 + it] }

    /** Every face has distinct corners, wound counter-clockwise seen from outside the solid. */
    private fun assertFacesWindOutward(mesh: Mesh3d, faces: Int) {
        assertEquals(faces * mesh.corners, mesh.indices.size)
        for (face in 0 until faces) {
            val first = face * mesh.corners
            assertEquals(mesh.corners, mesh.indices.slice(first until first + mesh.corners).toSet().size)
            val a = point(mesh, first)
            val b = point(mesh, first + 1)
            val c = point(mesh, first + 2)
            val normal = floatArrayOf(
                    (b[1] - a[1]) * (c[2] - a[2]) - (b[2] - a[2]) * (c[1] - a[1]),
                    (b[2] - a[2]) * (c[0] - a[0]) - (b[0] - a[0]) * (c[2] - a[2]),
                    (b[0] - a[0]) * (c[1] - a[1]) - (b[1] - a[1]) * (c[0] - a[0]),
            )
            // The solids are centred on the origin, so a face's corner points outward.
            assertTrue("face $face", normal[0] * a[0] + normal[1] * a[1] + normal[2] * a[2] > 0f)
        }
    }

    @Test
    fun solidsBuiltAroundFaceNormalsHaveOutwardFaces() {
        assertFacesWindOutward(CubeMeshFactory(), 6)
        assertFacesWindOutward(SlabMeshFactory(), 6)
        assertFacesWindOutward(TetrahedronMeshFactory(), 4)
        // The pyramid's sides are listed by hand; one wound the other way shows the avatar mirrored.
        assertFacesWindOutward(PyramidMeshFactory(), 4)
        val dodecahedron = DodecahedronMeshFactory()
        assertFacesWindOutward(dodecahedron, 12)
        // Each of the 20 corners is shared by three pentagons.
        assertTrue(dodecahedron.indices.toList().groupingBy { it }.eachCount().values.all { it == 3 })
    }
}
