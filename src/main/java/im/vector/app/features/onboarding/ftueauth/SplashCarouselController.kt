package im.vector.app.features.onboarding.ftueauth

import com.airbnb.epoxy.TypedEpoxyController
import im.vector.app.features.signout.soft.epoxy.LoginTextItem_

/** The pages of the first screen's carousel, one text each. */
class SplashCarouselController : TypedEpoxyController<List<String>>() {
    override fun buildModels(data: List<String>?) {
        data.orEmpty().forEachIndexed { index, page ->
            add(LoginTextItem_().apply { id(index.toLong()); text = page })
        }
    }
}
