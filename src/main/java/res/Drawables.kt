package res

import jp.co.my.sunshine.city.R

/** Drawable ids the stamp screens use. */
object Drawables {
    val actionButtonStart = R.drawable.stamp_action_button_start
    val actionButtonEnd = R.drawable.stamp_action_button_end
    val thumbnailPlaceholder = R.drawable.placeholder
}
