package im.vector.app.core.platform

import im.vector.app.databinding.ActivitySimpleBinding

/**
 * Base of the activities that show one fragment at a time in the simple layout's fragment
 * container, with a waiting view above it.
 */
abstract class SimpleFragmentActivity : VectorBaseActivity<ActivitySimpleBinding>() {

    override fun getBinding(): ActivitySimpleBinding = ActivitySimpleBinding.inflate(layoutInflater)
}
