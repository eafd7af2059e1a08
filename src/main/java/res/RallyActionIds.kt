package res

import jp.co.my.sunshine.city.R

/** View ids the electronic stamp page uses. */
object RallyActionIds {
    val toolbarContainerNew = R.id.toolbar_container
}
