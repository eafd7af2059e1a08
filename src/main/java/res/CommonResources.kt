/*
 * Holds two groups of resource ids: the store header's drawables and the citizen service card's
 * strings.
 */
package res

import jp.co.my.sunshine.city.R

/** Drawable ids the store header uses. */
object CommonDrawables {
    val logoPlaceholder = R.drawable.icon_placeholder_square
    val floorIcon = R.drawable.ic_floor
}

/** String ids the citizen service card uses. */
object CommonStrings {
    val noteHeading = R.string.note
    /**
     * The guide lines are numbered 1 to 7; a card that shows them in order must list all seven.
     */
    val serviceGuide1 = R.string.citizen_service_guide_1
    val serviceGuide2 = R.string.citizen_service_guide_2
    val serviceGuide3 = R.string.citizen_service_guide_3
    val serviceGuide4 = R.string.citizen_service_guide_4
    val serviceGuide5 = R.string.citizen_service_guide_5
    val serviceGuide6 = R.string.citizen_service_guide_6
    val serviceGuide7 = R.string.citizen_service_guide_7
}
