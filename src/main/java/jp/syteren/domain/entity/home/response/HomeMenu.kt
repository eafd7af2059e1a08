/*
 * Models a home menu entry read from JSON by a generated Moshi adapter and storable in Realm;
 * icon() maps its numeric icon code to a drawable.
 */
package jp.syteren.domain.entity.home.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.realm.RealmModel
import jp.syteren.domain.entity.core.annotation.RealmData
import jp.syteren.domain.entity.home.R

@RealmData
@JsonClass(generateAdapter = true)
data class HomeMenu(
    @Json(name = "title") var title: String? = null,
    @Json(name = "icon_id") var iconId: Int? = null,
    @Json(name = "url") var url: String? = null
) : RealmModel {
    /**
     * For example, iconId 3 gives R.drawable.ic_bell; null or any code outside 1 to 10 gives null,
     * so callers must allow for no icon.
     */
    fun icon(): Int? = when(iconId) {
        1 -> R.drawable.ic_star
        2 -> R.drawable.ic_flag
        3 -> R.drawable.ic_bell
        4 -> R.drawable.ic_gift
        5 -> R.drawable.ic_calender
        6 -> R.drawable.ic_megaphone
        7 -> R.drawable.ic_food
        8 -> R.drawable.ic_shop
        9 -> R.drawable.ic_building
        10 -> R.drawable.ic_city
        else -> null
    }
}
