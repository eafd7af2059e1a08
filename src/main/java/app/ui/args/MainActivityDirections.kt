package app.ui.args

import app.navigation.directions.HomeDirections.directions
import jp.co.my.sunshine.city.R
import jp.syteren.domain.entity.core.type.MainActivityControlType

/** From the news' coupon stamp page back to a new MainActivity that applies the control. */
object MainActivityDirections {
    fun toControl(control: MainActivityControlType) =
        directions(R.id.action_info_coupon_electronic_to_main_activity, "control" to control)
}
