package im.vector.app.features.discovery

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/** Shared by the discovery screens of one activity. */
class DiscoverySharedViewModel @Inject constructor() : ViewModel()
