/*
 * Models a home news item read from JSON by a generated Moshi adapter and storable in Realm.
 * newsEntity presents it through the NewsEntity interface. identifier is evaluated once when the
 * object is built, so a later change to id does not update it.
 */
package jp.syteren.domain.entity.home.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.realm.RealmModel
import io.realm.annotations.Ignore
import jp.syteren.domain.entity.core.annotation.RealmData
import jp.syteren.domain.entity.core.response.NewsEntity
import kotlin.random.Random

@RealmData
@JsonClass(generateAdapter = true)
data class HomeNews(
    @Json(name = "id") var id: Int? = null,
    @Json(name = "webview_url") var webviewUrl: String? = null,
    @Json(name = "image") var image: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "store_id") var storeId: Int? = null,
    @Json(name = "store_name") var storeName: String? = null
): RealmModel {
    @Ignore val newsEntity: NewsEntity = object : NewsEntity {
        override fun id(): Int? { return id }
        override fun name(): String? { return name }
        override fun storeId(): Int? { return storeId }
        override fun storeName(): String? { return storeName }
    }

    // Falls back to a random value when the news has no id.
    @Ignore val identifier: Int = id ?: Random.nextInt()
}
