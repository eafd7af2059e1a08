/*
 * Carries an id and a dialog flag, read from JSON through Moshi.
 */
package jp.syteren.domain.entity.core.stamp.type

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys parse as null.
 */
@JsonClass(generateAdapter = true)
data class FishItem (
    @Json(name = "id")
    val id: Int?,
    @Json(name = "needs_dialog_execution")
    val needsDialogExecution: Boolean?,
)
