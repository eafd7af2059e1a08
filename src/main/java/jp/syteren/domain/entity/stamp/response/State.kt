/*
 * Holds whether a benefit can be acquired, and maps the numeric reason to a StampBenefitStateType
 * by its ordinal.
 */
package jp.syteren.domain.entity.stamp.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import jp.syteren.domain.entity.stamp.type.StampBenefitStateType

@JsonClass(generateAdapter = true)
data class State(
    @Json(name = "is_acquirable") val isAcquirable: Boolean?,
    @Json(name = "reason") private val reason: Int?
) {
    val stateType: StampBenefitStateType?
        get() {
            // Reason 0 picks the first constant; a null or out-of-range reason gives null.
            return reason?.let { StampBenefitStateType.values().getOrNull(it) }
        }
}
