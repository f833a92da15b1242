/*
 * Builds a cube by passing one size for all three axes to MeshShapes.box.
 */
package im.vector.app.features.home.avatar.effect


/** Cube built with [MeshShapes.box]. */
internal object CubeMeshFactory : () -> Mesh3d {
    override fun invoke(): Mesh3d {
        val s = 0.25f
        return MeshShapes.box(s, s, s, true)
    }
}
