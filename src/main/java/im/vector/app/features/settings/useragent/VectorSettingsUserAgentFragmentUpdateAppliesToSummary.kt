package im.vector.app.features.settings.useragent

/** Label of a surface as shown in the "applies to" summary. */
internal fun VectorSettingsUserAgentFragment.appliesToSummaryLabel(it: UaSurface): CharSequence =
        getString(it.labelRes)
