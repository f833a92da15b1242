package im.vector.app.features.terms

import im.vector.app.databinding.ActivitySimpleBinding


/**
 * Asks the user to accept the terms of a service.
 */
class ReviewTermsActivity : Hilt_ReviewTermsActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)
}
