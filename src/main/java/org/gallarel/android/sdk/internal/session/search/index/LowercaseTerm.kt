/*
 * Lowercases a search term with Locale.ROOT, so the result does not depend on the device language.
 */
package org.gallarel.android.sdk.internal.session.search.index

import java.util.Locale

internal val LowercaseTerm: (String) -> CharSequence = { it.lowercase(Locale.ROOT) }
