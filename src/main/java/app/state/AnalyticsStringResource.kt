/*
 * Gives a string resource id its own type while compiling to a plain Int where possible.
 */
package app.state

import androidx.annotation.StringRes

@JvmInline
value class AnalyticsStringResource(
    @StringRes val resourceId: Int,
)
