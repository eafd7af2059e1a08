/*
 * Builds a SunshineColors implementation whose values come from SunshinePalette, plus a Material
 * Colors set made from the same palette.
 */
package app.theme

import androidx.compose.material.lightColors

internal object SunshineColorsFactory {

    /**
     * Each call returns a new anonymous object, and its properties are read from the palette when
     * that object is constructed.
     */
    fun create(): SunshineColors = object : SunshineColors {
        override val cream = SunshinePalette.cream
        override val brandBlue = SunshinePalette.brandBlue
        override val paleBlue = SunshinePalette.paleBlue
        override val charcoal = SunshinePalette.charcoal
        private val white = SunshinePalette.white
        private val navy = SunshinePalette.navy
        override val orange = SunshinePalette.orange
        override val silver = SunshinePalette.silver
        private val red = SunshinePalette.red
        override val mist = SunshinePalette.mist
        override val fog = SunshinePalette.fog
        override val slate = SunshinePalette.slate
        private val graphite = SunshinePalette.graphite
        private val steel = SunshinePalette.steel
        private val smoke = SunshinePalette.smoke
        override val pureWhite = SunshinePalette.pureWhite
        // Only primary, background and surface are set from the palette; every other Material slot
        // keeps the lightColors defaults.
        override val textSelectionColors = lightColors(
            primary = SunshinePalette.brandBlue,
            background = SunshinePalette.cream,
            surface = SunshinePalette.cream,
        )
    }
}
