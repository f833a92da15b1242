/*
 * Hosts the mentions inbox screen. On a first launch it places a MentionsFragment in the simple
 * container. After recreation the fragment manager restores the fragment already in place, so no
 * second copy is added.
 */
package im.vector.app.features.mentions

import android.os.Bundle
import im.vector.app.databinding.ActivitySimpleBinding
import im.vector.app.features.Hilt_MainActivity
import im.voyage.app.R

/**
 * Holds the mentions inbox.
 */
class MentionsActivity : Hilt_MainActivity(13) {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The null check stops a second fragment from being added after a configuration change.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, MentionsFragment()).commit()
        }
    }
}
