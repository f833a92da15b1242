/*
 * Builds a thin plate with MeshShapes.box, using equal x and y sizes and a much smaller z size.
 */
package im.vector.app.features.home.avatar.effect


/** Thin square slab. */
internal object SlabMeshFactory : () -> Mesh3d {
    override fun invoke(): Mesh3d {
        val half = 0.315f
        val plateThickness = 0.042000003f
        return MeshShapes.box(half, half, plateThickness, false)
    }
}
