package im.vector.app.features.home.avatar.effect

/**
 * A solid the avatar is put on, turning once every [frameCount] frames.
 */
enum class AvatarEffect(val meshFactory: () -> Mesh3d, val frameCount: Int = 48) {
    CARD(CardMeshFactory),
    CUBE(CubeMeshFactory),
    SLAB(SlabMeshFactory),
    PYRAMID(PyramidMeshFactory),
    TETRAHEDRON(TetrahedronMeshFactory),
    DODECAHEDRON(DodecahedronMeshFactory),
    SPHERE(LowPolySphereMeshFactory),
}
