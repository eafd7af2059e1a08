package jp.syteren.domain.entity.home.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.realm.RealmList
import io.realm.RealmModel
import jp.syteren.domain.entity.core.annotation.RealmData
import jp.syteren.domain.entity.core.coupon.response.Coupon

/**
 * ホーム情報
 * @property coupons クーポン情報
 * @property menus メニュー情報
 * @property news ニュース情報
 * @property worker ワーカー・スタッフ情報
 */
@RealmData
@JsonClass(generateAdapter = true)
data class ResponseHome(
    @Json(name = "coupons")
    var coupons: RealmList<Coupon>? = null,

    @Json(name = "menus")
    var menus: RealmList<HomeMenu>? = null,

    @Json(name = "news")
    var news: RealmList<HomeNews>? = null,

    @Json(name = "worker")
    var worker: HomeWorker? = null
) : RealmModel {

    /**
     * Identifier
     */
    @Keep
    var identifier: String?

    init {
        // 識別子にはクラス名を使う
        identifier = javaClass.name
    }

    /**
     * ワーカーかどうか
     */
    fun isWorker(): Boolean = worker != null
}
