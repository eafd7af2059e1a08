/*
 * A coupon record that Moshi fills from JSON through its generated adapter, that Realm persists
 * with id as primary key, and that is Serializable. Its methods only read the fields and turn them
 * into display values: date and time ranges, link and icon flags, usage text, a label, and joined
 * weekday and store lists.
 */
package jp.syteren.domain.entity.core.coupon.response

import androidx.compose.runtime.Composable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import io.realm.RealmList
import io.realm.RealmModel
import io.realm.annotations.PrimaryKey

import java.io.Serializable

import jp.syteren.domain.entity.core.R
import jp.syteren.domain.entity.core.annotation.RealmData
import jp.syteren.domain.entity.core.coupon.type.CouponLabelType
import jp.syteren.domain.entity.core.coupon.type.CouponTopRightIconType

import kotlin.random.Random

/**
 * The protected date and end-time fields are read only through the range methods below.
 */
@RealmData
@JsonClass(generateAdapter = true)
data class Coupon (
    // 既定値は乱数の符号を反転した値
    @PrimaryKey @Json(name = "id") var id: Int = -Random.nextInt(),
    @Json(name = "day_of_week") var dayOfWeek: RealmList<String?>? = null,
    @Json(name = "display_end_available_date") protected var displayEndAvailableDate: String? = null,
    @Json(name = "display_start_available_date") protected var displayStartAvailableDate: String? = null,
    @Json(name = "end_available_time") protected var endAvailableTime: String? = null,
    @Json(name = "img_url") var imgUrl: String? = null,
    @Json(name = "is_combined") var isCombined: Boolean? = null,
    @Json(name = "is_favorite") var isFavorite: Boolean? = null,
    @Json(name = "label_id") internal var labelId: Int? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "note") var note: String? = null,
    @Json(name = "url") var url: String? = null,
    @Json(name = "event_url") var eventUrl: String? = null,
    @Json(name = "start_available_time") var startAvailableTime: String? = null,
    @Json(name = "store_kana_names") var storeKanaNames: RealmList<String>? = null,
    @Json(name = "store_ids") var storeIds: RealmList<Int>? = null,
    @Json(name = "store_names") var storeNames: RealmList<String>? = null,
    @Json(name = "usage_count") var usageCount: Int? = null,
    @Json(name = "coupon_store_name") var storeNameCouponTitle: String? = null,
    @Json(name = "body") var body: String? = null,
    @Json(name = "condition") var condition: String? = null
) : RealmModel, Serializable {

    // A range is built only when both ends are present: start "A" and end "B" give "A〜B", and a
    // missing end gives null.
    fun availableDateRange() = if ((displayEndAvailableDate != null) && (displayStartAvailableDate != null))
        "$displayStartAvailableDate〜$displayEndAvailableDate"
    else null

    fun availableTimeRange() = if ((endAvailableTime != null) && (startAvailableTime != null))
        "$startAvailableTime〜$endAvailableTime"
    else null

    fun isEnabledEventLink(): Boolean { return (eventUrl != null)}

    // Exactly one store id enables the store link, while a null list gives false.
    fun isEnabledStoreLink() = (storeIds?.size == 1)

    fun isFavoriteType() = if (isFavorite == true) CouponTopRightIconType.Favorite else CouponTopRightIconType.UnFavorite

    // The caller's query resolves a string resource id with an optional count, so usageCount 1
    // yields query(usage_count_n, 1).
    @Composable
    fun notionText(query: @Composable (Int, Int?) -> String): String
    = when(usageCount) {
        // 1回の場合
        1 -> query(R.string.usage_count_n, usageCount)
        // 1回以外（未設定を含む）は無制限として表示
        else -> query(R.string.usage_infinite, null)
    }


    // labelId is used as an ordinal index into the enum values, so a null or out-of-range id gives
    // null.
    fun labelType(): CouponLabelType? = CouponLabelType.values().getOrNull(labelId ?: return null)

    // An empty list gives null rather than an empty string.
    fun shapedDayOfWeek() = dayOfWeek?.takeIf { it.isNotEmpty() }?.joinToString(separator = "・")

    // Each name gets a "・" prefix on its own line, and an empty list gives "".
    fun storeNameDetailList() = storeNames?.joinToString(separator = "\n") { "・${it}" }

    // A null list counts as -1, so it is true only for two or more ids.
    fun usableMultipleStore() = (storeIds?.size ?: -1) >= 2
}
