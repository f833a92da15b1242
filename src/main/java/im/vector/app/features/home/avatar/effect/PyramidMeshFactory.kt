/*
 * Builds an open square pyramid with four base corners at baseY and an apex on the y axis at
 * apexY. These form four triangles, each listing one base corner, the apex, then the next base
 * corner.
 */
package im.vector.app.features.home.avatar.effect

/** Square pyramid: 4 triangular sides without a base. */
internal object PyramidMeshFactory : () -> Mesh3d {
    override fun invoke(): Mesh3d {
        val half = 0.275f
        val baseY = 0.23571427f
        val apexY = -0.31428573f
        // The apex is always the middle index, so it always gets uv (0.5, 0).
        return Mesh3d(
                vertices = floatArrayOf(
                        -half, baseY, -half,
                        half, baseY, -half,
                        half, baseY, half,
                        -half, baseY, half,
                        0f, apexY, 0f
                ),
                indices = intArrayOf(1, 4, 0, 2, 4, 1, 3, 4, 2, 0, 4, 3),
                corners = 3,
                // Each triangle maps to (0,1), (0.5,0), (1,1).
                uv = FloatArray(24) { if (it % 2 == 0) (it / 2 % 3) * 0.5f else (if (it / 2 % 3 == 1) 0f else 1f) },
                unitFaces = false
        )
    }
}
