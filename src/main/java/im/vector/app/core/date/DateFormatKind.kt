package im.vector.app.core.date

/** How much of a date and time [VectorDateFormatter.format] shows. */
enum class DateFormatKind {
    /** The day and the time, e.g. "3 Jan 2026, 14:05". */
    DEFAULT_DATE_AND_TIME,
}
