/*
 * Shows or hides the drawer's account list. It takes the list's current visibility as the expanded
 * state and reloads the list only when opening it.
 */
package im.vector.app.features.home

import android.view.View

internal class ToggleAccountListAction(
        private val homeDrawerFragment: HomeDrawerFragment
) : Function0<Unit> {
    override fun invoke() {
        val accountList = homeDrawerFragment.views.homeDrawerAccountList
        val isExpanded = accountList.getVisibility() == View.VISIBLE
        homeDrawerFragment.setSwitcherExpanded(!isExpanded)
        if (!isExpanded) {
            homeDrawerFragment.refreshAccountList()
        }
    }
}
