/*
 * Holds citizens card and stamp progress data from JSON, storable in Realm, with helpers that
 * format it for display.
 */
package jp.syteren.domain.entity.home.response

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import io.realm.RealmModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import jp.syteren.domain.entity.core.annotation.RealmData

@RealmData
@JsonClass(generateAdapter = true)
data class HomeWorker(
    @Json(name = "citizens_card_expired_at") var citizensCardExpiredAt: String? = null,
    @Json(name = "stamp_max") var stampMax: Int? = null,
    @Json(name = "stamp_progress") var stampProgress: Int? = null,
    @Json(name = "stamp_coming_soon") var stampComingSoon: String? = null
) : RealmModel {
    /**
     * Defaults to the class name, so all instances share one identifier.
     */
    @Keep var identifier: String? = this.javaClass.name

    fun formatDateString(): String? {
        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
        // A null expiry yields null; text not in yyyy-MM-dd makes parse throw.
        val date = this.citizensCardExpiredAt?.let { LocalDate.parse(it, formatter) }
        val formatter2 = DateTimeFormatter.ofPattern("yyyy年 M月d日")
        return date?.format(formatter2)
    }

    /**
     * The year is the first four characters minus one; shorter or non-numeric text throws.
     */
    fun formatEffectiveYearOfCitizenString(): String? {
        return this.citizensCardExpiredAt?.let { citizensCardExpiredAt ->
            return@let citizensCardExpiredAt.substring(0, 4).toInt().minus( 1).toString()
        }
    }

    /**
     * Index 3 with stampMax 10 gives "3/10"; a null stampMax gives null.
     */
    fun stampIndicator(index: Int): String? {
        return this.stampMax?.toString()?.let { stampMax ->
            return@let "${index}/${stampMax}"
        }
    }
}
