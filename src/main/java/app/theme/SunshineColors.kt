package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/** The colours the theme hands down; SunshineColorsFactory.create() fills them from SunshinePalette. */
interface SunshineColors {
    val cream: Color
    val brandBlue: Color
    val paleBlue: Color
    val charcoal: Color
    val orange: Color
    val silver: Color
    val mist: Color
    val fog: Color
    val slate: Color
    val pureWhite: Color
    val textSelectionColors: Colors
}
