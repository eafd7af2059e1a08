/*
 * Holds one stamp card decoded from JSON by a generated Moshi adapter, and works out display
 * values and animation decisions from its stamp list. The raw type string is private and is read
 * only through stampOrganizerType. The checks read needsAnimationExecution, hasAcquired and
 * isReward on each Stamp, and a null flag counts as false.
 */
package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.syteren.domain.entity.core.stamp.response.Stamp
import jp.syteren.domain.entity.core.sunshineInterface.TabPagerEntity
import jp.syteren.domain.entity.stamp.request.RequestStampAnimationExecuted
import jp.syteren.domain.entity.stamp.type.StampOrganizerType

@JsonClass(generateAdapter = true)
data class StampCard(
    @Json(name = "id") val id: Int,
    @Json(name = "abbreviation") val abbreviation: String?,
    @Json(name = "end_period") val endPeriod: String?,
    @Json(name = "first_image_alternative_title") val firstImageAlternativeTitle: String?,
    @Json(name = "image") val image: String?,
    @Json(name = "second_image_alternative_title") val secondImageAlternativeTitle: String?,
    @Json(name = "stamps") val stamps: List<Stamp>?,
    @Json(name = "start_period") val startPeriod: String?,
    @Json(name = "type") private val type: String?,
    @Json(name = "condition") val condition: String?,
    @Json(name = "links") val links: List<StampLink>?,
    @Json(name = "file") val file: File?,
    @Json(name = "note") val note: String?,
    @Json(name = "available_stores") val availableStores: String?,
    val isAnimationFinished: Boolean = false,
) : TabPagerEntity<String> {
    /**
     * A null abbreviation gives an empty tab label.
     */
    override val tabText = abbreviation.orEmpty()

    /**
     * Collects the ids of stamps whose needsAnimationExecution is true, and returns null when
     * stamps is null or no stamp matches. For example, flags [true, null, true] on ids 4, 5 and 6
     * give a request with this card's id and ids [4, 6].
     */
    fun createStampAnimationExecuted() = stamps?.mapNotNull {
        if (it.needsAnimationExecution == true) {
            it.id
        } else {
            null
        }
    }?.ifEmpty { null }?.let { RequestStampAnimationExecuted(id, it) }

    /**
     * Null only when startPeriod is null; endPeriod goes through a string template as it stands.
     */
    val period: String?
        get() = startPeriod?.let { "$startPeriod〜$endPeriod" }

    /**
     * Parses type as an integer and uses it as an index into the enum constants, so "1" picks the
     * second constant. Text that is not a number, or an index out of range, gives null.
     */
    val stampOrganizerType: StampOrganizerType?
        get() = type?.toIntOrNull()?.let { StampOrganizerType.values().getOrNull(it) }

    /**
     * True when at least one stamp is both a reward and still waiting for its animation.
     */
    fun isNeedRewardDialog(): Boolean {
        stamps?.ifEmpty { null }?.let { stamps ->
            return@isNeedRewardDialog stamps.any { it.isReward == true && it.needsAnimationExecution == true }
        }
        return false
    }

    fun isNeedStampAnimation(): Boolean {
        // Once the card is marked finished, no animation is asked for, whatever the stamp flags
        // say.
        if (isAnimationFinished) {
            return false
        }
        stamps?.ifEmpty { null }?.let { stamps ->
            return@isNeedStampAnimation stamps.any { it.needsAnimationExecution == true }
        }
        return false
    }

    // 1-based position of the last acquired reward stamp, or 0 if there is none
    fun lastReward(): Int {
        // Scans backwards, so the first match is the highest position. With rewards acquired at
        // indices 2 and 5, this returns 6.
        stamps?.apply {
            for (i in indices.reversed()) {
                val stamp = get(i)
                if (stamp.hasAcquired == true && stamp.isReward == true) {
                    return i + 1
                }
            }
        }
        return 0
    }

    /**
     * Unlike File, both title and url are declared non-nullable.
     */
    data class StampLink(
        @Json(name = "title") val title: String,
        @Json(name = "url") val url: String,
    )

    data class File(
        @Json(name = "title") val title: String?,
        @Json(name = "url") val url: String?,
    )
}
