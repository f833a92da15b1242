/*
 * Hosts the space preview screen in a single-container layout; the space id or alias travels in
 * the intent extra that SpacePreviewViewModel reads.
 */
package im.vector.app.features.spaces

import android.content.Context
import android.content.Intent
import android.os.Bundle
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.spaces.preview.SpacePreviewFragment
import im.vector.app.features.spaces.preview.SpacePreviewViewModel
import im.vector.app.features.vpn.Hilt_VpnWarningActivity
import im.voyage.app.R

/**
 * Shows a space the user is not in, from outside.
 */
class SpacePreviewActivity : Hilt_VpnWarningActivity(17) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on a restore, since the fragment manager brings back the preview fragment itself
        // and a second one would be added on top.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, SpacePreviewFragment()).commit()
        }
    }

    companion object {
        fun newIntent(context: Context, spaceIdOrAlias: String) =
                Intent(context, SpacePreviewActivity::class.java).putExtra(SpacePreviewViewModel.EXTRA_ID_OR_ALIAS, spaceIdOrAlias)
    }
}
