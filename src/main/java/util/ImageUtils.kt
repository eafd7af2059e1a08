package util

import android.content.res.Configuration

/** Image cache helpers. */
object ImageUtils {
    /** The part of [configuration] that changes which variant a resource URI loads: its night mode. */
    fun configurationKey(configuration: Configuration): Int = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
}
