/*
 * Builds one flat square quad at z = 0 whose four corners map one-to-one onto the texture's
 * corners, so the full texture covers it.
 */
package im.vector.app.features.home.avatar.effect

/** A single flat square quad (one face of 4 corners). */
internal object CardMeshFactory : () -> Mesh3d {
    override fun invoke(): Mesh3d {
        val e = 0.315f
        return Mesh3d(
                vertices = floatArrayOf(-e, -e, 0f, e, -e, 0f, e, e, 0f, -e, e, 0f),
                indices = intArrayOf(0, 1, 2, 3),
                corners = 4,
                uv = floatArrayOf(0f, 0f, 1f, 0f, 1f, 1f, 0f, 1f),
                unitFaces = false
        )
    }
}
