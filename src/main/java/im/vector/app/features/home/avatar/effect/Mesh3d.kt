package im.vector.app.features.home.avatar.effect

/**
 * A solid an avatar effect draws: [vertices] as x, y, z triples, faces of [corners] vertex
 * indices each in [indices], and a texture u, v pair for every entry of [indices] in [uv].
 * [unitFaces] tells whether each face shows the whole avatar texture.
 */
class Mesh3d(
        val vertices: FloatArray,
        val indices: IntArray,
        val corners: Int,
        val uv: FloatArray,
        val unitFaces: Boolean,
)
