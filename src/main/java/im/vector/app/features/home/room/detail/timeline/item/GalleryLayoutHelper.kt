package im.vector.app.features.home.room.detail.timeline.item

/**
 * Places a gallery's tiles in rows that fill the width, each row as high as its tiles' aspect
 * ratios let it be. Places and sizes are fractions of the width.
 */
object GalleryLayoutHelper {

    /** A tile's place and size; [flags] tell the edges of the gallery it touches: 1 left, 2 right, 4 top, 8 bottom. */
    class Tile(val x: Float, val y: Float, val w: Float, val h: Float, val flags: Int)

    class Result(val tiles: List<Tile>, val totalHeight: Float)

    /** Lays out tiles of the given aspect ratios (width / height): rows of three at most, none left alone. */
    fun layout(aspects: List<Float>): Result {
        val rows = aspects.indices.chunked(if (aspects.size == 4) 2 else 3).map { it.toMutableList() }.toMutableList()
        if (rows.size > 1 && rows.last().size == 1) rows.last().add(0, rows[rows.size - 2].removeAt(rows[rows.size - 2].size - 1))
        val tiles = ArrayList<Tile>(aspects.size)
        var y = 0f
        rows.forEachIndexed { r, row ->
            val h = 1f / row.sumOf { aspects[it].toDouble() }.toFloat()
            var x = 0f
            row.forEachIndexed { c, index ->
                val w = aspects[index] * h
                var flags = 0
                if (c == 0) flags = flags or 1
                if (c == row.size - 1) flags = flags or 2
                if (r == 0) flags = flags or 4
                if (r == rows.size - 1) flags = flags or 8
                tiles += Tile(x, y, w, h, flags)
                x += w
            }
            y += h
        }
        return Result(tiles, y)
    }
}
