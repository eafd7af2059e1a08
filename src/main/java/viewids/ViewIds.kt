package viewids

import jp.co.my.sunshine.city.R

/** View ids of the screens' own views. */
object ViewIds {
    /** The tutorial's Compose view. */
    val containerId = R.id.tutorial_container
}
