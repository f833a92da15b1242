package im.vector.app.features.html

/**
 * One piece of an event body, as [segment] splits it: html shown as text, a table, or a code
 * block; the last two remember whether they sat inside a spoiler.
 */
sealed class BodySegment {
    data class Html(val html: String) : BodySegment()
    data class Table(val rows: List<TableRowData>, val inSpoiler: Boolean) : BodySegment()
    data class Code(val code: String, val inSpoiler: Boolean) : BodySegment()
}

data class TableRowData(val cells: List<TableCellData>, val isHeader: Boolean)

data class TableCellData(val html: String, val isHeader: Boolean, val alignment: Alignment)

enum class Alignment { LEFT, CENTER, RIGHT }
