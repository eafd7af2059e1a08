/*
 * Names the stamp screens' string ids. The winners limit has a separate label string and unit
 * string.
 */
package res

import jp.co.my.sunshine.city.R

/** String ids the stamp screens use. */
object Strings {
    val actionButtonTitle = R.string.stamp_action_button_title
    val actionButtonLabel = R.string.stamp_action_button_label
    val winnersLimitLabel = R.string.stamp_gift_winners_limit_label
    val benefitButtonLabel = R.string.stamp_gift_acquire
    val winnersLimitUnit = R.string.stamp_gift_winners_limit_unit
}
