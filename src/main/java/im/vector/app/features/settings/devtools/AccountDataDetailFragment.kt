/*
 * Looks up the user account data event whose type came in the args and serializes its content with
 * Moshi as JSON indented by two spaces. The result goes into a non-focusable EditText. It is read
 * once in onViewCreated, so later changes to the entry are not shown.
 */
package im.vector.app.features.settings.devtools

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.mvrx.args
import com.squareup.moshi.Types
import im.vector.app.core.resources.ColorProvider
import im.vector.app.databinding.FragmentAccountDataDetailBinding
import org.gallarel.android.sdk.api.session.Session
import org.gallarel.android.sdk.internal.di.MoshiProvider

/**
 * One account data entry as indented JSON, selectable for copying.
 */
class AccountDataDetailFragment : Hilt_AccountDataDetailFragment<FragmentAccountDataDetailBinding>() {

    lateinit var colorProvider: ColorProvider
    lateinit var session: Session

    /**
     * Read from the bundle under Mavericks.KEY_ARG, which is where AccountDataFragment puts it.
     */
    private val fragmentArgs: AccountDataDetailArgs by args()

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentAccountDataDetailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().title = fragmentArgs.type
        // A missing event or null content becomes an empty map.
        val content = session.accountDataService().getUserAccountDataEvent(fragmentArgs.type)?.content.orEmpty()
        // The parameterized type builds an adapter for maps with String keys and values of any
        // type.
        val adapter = MoshiProvider.providesMoshi()
                .adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
                .indent("  ")
        views.editText.setText(adapter.toJson(content))
        // Not focusable, so the field cannot take input focus for typing.
        views.editText.isFocusable = false
    }
}
