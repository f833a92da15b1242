package im.vector.app.features.imagepack.edit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.airbnb.mvrx.Mavericks
import im.vector.app.databinding.ActivitySimpleBinding

/**
 * Edits one image pack.
 */
class ImagePackEditActivity : Hilt_ImagePackEditActivity() {

    override fun getBinding() = ActivitySimpleBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val fragment = ImagePackEditFragment().apply {
                arguments = Bundle().apply { putParcelable(Mavericks.KEY_ARG, intent.getParcelableExtra<ImagePackEditArgs>(Mavericks.KEY_ARG)) }
            }
            supportFragmentManager.beginTransaction().replace(views.simpleFragmentContainer.id, fragment).commit()
        }
    }

    companion object {
        fun newIntent(context: Context, args: ImagePackEditArgs): Intent =
                Intent(context, ImagePackEditActivity::class.java).putExtra(Mavericks.KEY_ARG, args)
    }
}
