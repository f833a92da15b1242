package im.vector.app.features.terms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import im.vector.app.core.extensions.toMvRxBundle
import im.vector.app.databinding.ActivitySimpleBinding
import im.voyage.app.R
import org.gallarel.android.sdk.api.session.terms.`TermsService$ServiceType`

/**
 * Asks the user to accept the terms of a service; it ends with RESULT_OK once they are accepted.
 */
class ReviewTermsActivity : Hilt_ReviewTermsActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val args = intent.getParcelableExtra<ServiceTermsArgs>(EXTRA_INFO)
            supportFragmentManager.beginTransaction().replace(R.id.simpleFragmentContainer, ReviewTermsFragment::class.java, args.toMvRxBundle()).commit()
        }
    }

    companion object {
        private const val EXTRA_INFO = "EXTRA_INFO"

        /** Opens the terms of the [serviceType] service at [baseUrl], accepted with [token] of the account there, if any. */
        fun intent(context: Context, serviceType: `TermsService$ServiceType`, baseUrl: String, token: String?): Intent =
                Intent(context, ReviewTermsActivity::class.java).putExtra(EXTRA_INFO, ServiceTermsArgs(serviceType, baseUrl, token))
    }
}
