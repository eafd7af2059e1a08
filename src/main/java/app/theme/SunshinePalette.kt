/*
 * Holds the app's fixed colors as Compose Color values, parsed from hex strings by toColorInt when
 * the object first loads; a malformed string throws there.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.core.graphics.toColorInt

object SunshinePalette {
    val cream = Color("#FFFCEE".toColorInt())
    val pureWhite = Color("#FFFFFF".toColorInt())
    val ash = Color("#CED1D5".toColorInt())
    val brandBlue = Color("#0074C2".toColorInt())
    val paleBlue = Color("#D9F1FF".toColorInt())
    val white = Color("#FFFFFF".toColorInt())
    val navy = Color("#004EA2".toColorInt())
    val teal = Color("#00B1A4".toColorInt())
    val graphite = Color("#434343".toColorInt())
    val silver = Color("#BDC0C1".toColorInt())
    val red = Color("#FF5E48".toColorInt())
    val blush = Color("#FCEFEF".toColorInt())
    val slate = Color("#787B7D".toColorInt())
    val butter = Color("#FFEA92".toColorInt())
    val lightGray = Color("#F0F0F0".toColorInt())
    val mist = Color("#ECEEF1".toColorInt())
    val orange = Color("#FF8540".toColorInt())
    val fog = Color("#CED1D6".toColorInt())
    val sky = Color("#3895EB".toColorInt())
    val mint = Color("#ECF5F4".toColorInt())
    val coral = Color("#ED6952".toColorInt())
    val smoke = Color("#DADADA".toColorInt())
    val charcoalDark = Color("#2D2D2D".toColorInt())
    /**
     * Same value as charcoalDark, as white is to pureWhite; they are separate fields, so editing
     * one leaves the other unchanged.
     */
    val charcoal = Color("#2D2D2D".toColorInt())
    val steel = Color("#9CA4B9".toColorInt())

    /**
     * Eight digits are read as alpha then RGB, so this color is translucent; the six-digit entries
     * get full alpha.
     */
    val mintOverlay = Color("#2EB69984".toColorInt())
    private val scrim = Color("#80000000".toColorInt())
}
