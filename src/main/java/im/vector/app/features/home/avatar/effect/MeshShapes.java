package im.vector.app.features.home.avatar.effect;

import java.util.ArrayList;
import java.util.List;

/**
 * The solids of the avatar effects: boxes and the faces of convex solids.
 */
public final class MeshShapes {
    private MeshShapes() {
    }

    /**
     * A box of half extents hx, hy and hz around the origin: 8 corners and 6 quads, each wound
     * counter-clockwise seen from outside and mapped onto the whole texture.
     */
    public static Mesh3d box(float hx, float hy, float hz, boolean unitFaces) {
        float[] vertices = new float[24];
        for (int i = 0; i < 8; i++) {
            vertices[i * 3] = (i & 1) == 0 ? -hx : hx;
            vertices[i * 3 + 1] = (i & 2) == 0 ? -hy : hy;
            vertices[i * 3 + 2] = (i & 4) == 0 ? -hz : hz;
        }
        float[] normals = {1, 0, 0, -1, 0, 0, 0, 1, 0, 0, -1, 0, 0, 0, 1, 0, 0, -1};
        float[] uv = new float[48];
        float[] square = {0, 0, 1, 0, 1, 1, 0, 1};
        for (int i = 0; i < 48; i++) {
            uv[i] = square[i % 8];
        }
        return new Mesh3d(vertices, facesAround(vertices, normals, 4), 4, uv, unitFaces);
    }

    /**
     * The faces of a convex solid centred on the origin, one for each normal (x, y, z triples):
     * the given number of vertices that lie furthest along the normal, ordered counter-clockwise
     * seen from outside.
     */
    public static int[] facesAround(float[] positions, float[] normals, int corners) {
        int vertexCount = positions.length / 3;
        int faceCount = normals.length / 3;
        int[] indices = new int[faceCount * corners];
        for (int face = 0; face < faceCount; face++) {
            float nx = normals[face * 3], ny = normals[face * 3 + 1], nz = normals[face * 3 + 2];
            List<Integer> order = new ArrayList<>();
            for (int v = 0; v < vertexCount; v++) {
                order.add(v);
            }
            order.sort((a, b) -> Float.compare(dot(positions, b, nx, ny, nz), dot(positions, a, nx, ny, nz)));
            List<Integer> picked = new ArrayList<>(order.subList(0, corners));
            float cx = 0, cy = 0, cz = 0;
            for (int v : picked) {
                cx += positions[v * 3] / corners;
                cy += positions[v * 3 + 1] / corners;
                cz += positions[v * 3 + 2] / corners;
            }
            // u points from the centre to the first corner, w = n x u; angles grow counter-clockwise
            // about n.
            int first = picked.get(0);
            float ux = positions[first * 3] - cx, uy = positions[first * 3 + 1] - cy, uz = positions[first * 3 + 2] - cz;
            float wx = ny * uz - nz * uy, wy = nz * ux - nx * uz, wz = nx * uy - ny * ux;
            final float fcx = cx, fcy = cy, fcz = cz;
            picked.sort((a, b) -> Double.compare(
                    angle(positions, a, fcx, fcy, fcz, ux, uy, uz, wx, wy, wz),
                    angle(positions, b, fcx, fcy, fcz, ux, uy, uz, wx, wy, wz)));
            for (int c = 0; c < corners; c++) {
                indices[face * corners + c] = picked.get(c);
            }
        }
        return indices;
    }

    private static float dot(float[] positions, int v, float x, float y, float z) {
        return positions[v * 3] * x + positions[v * 3 + 1] * y + positions[v * 3 + 2] * z;
    }

    private static double angle(float[] positions, int v, float cx, float cy, float cz,
            float ux, float uy, float uz, float wx, float wy, float wz) {
        float dx = positions[v * 3] - cx, dy = positions[v * 3 + 1] - cy, dz = positions[v * 3 + 2] - cz;
        double a = Math.atan2(dx * wx + dy * wy + dz * wz, dx * ux + dy * uy + dz * uz);
        return a < 0 ? a + 2 * Math.PI : a;
    }
}
