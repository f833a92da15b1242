package im.vector.app.features.link

import android.content.Intent
import android.os.Bundle
import im.vector.app.databinding.ActivityProgressBinding
import im.vector.app.features.Hilt_MainActivity

/**
 * Receives the links that the app opens and hands them to the launcher's screen, which routes by
 * the session; this screen then closes.
 */
class LinkHandlerActivity : Hilt_MainActivity(3) {

    override fun getBinding() = ActivityProgressBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            startActivity(it.setData(intent.data).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
        finish()
    }
}
