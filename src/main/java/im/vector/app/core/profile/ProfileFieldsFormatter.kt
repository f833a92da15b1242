package im.vector.app.core.profile

import javax.inject.Inject

/**
 * Formats profile fields.
 */
class ProfileFieldsFormatter @Inject constructor(
        private val timezoneFormatter: TimezoneFormatter,
)
