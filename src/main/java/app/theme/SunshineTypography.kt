package app.theme

import androidx.compose.material.TextFieldColors

import androidx.compose.material.TextFieldDefaults

import androidx.compose.runtime.Composable

import androidx.compose.ui.graphics.Color

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.text.font.FontWeight

import androidx.compose.ui.text.style.TextAlign

import androidx.compose.ui.unit.sp


/**
 * Every property has a default, so SunshineTypography() yields the full set and copy(title = ...)
 * swaps single styles. Several styles keep lineHeight at 1.5 times fontSize (12 to 18, 18 to 27,
 * 22 to 33), while textMiddleWhite uses 18 on 18. small13pt, captionHeader, caption, errorCaption
 * and errorMessage set no lineHeight, so it comes from whatever style they merge with.
 * outLinedTextFieldStyle is a composable lambda because TextFieldDefaults.outlinedTextFieldColors
 * must run during composition; invoke it there, and slots not passed keep Material defaults.
 */
data class SunshineTypography(
    val appBar: TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        color = SunshinePalette.charcoal,
        fontWeight = FontWeight.Bold
    ),
    val button: TextStyle = TextStyle(
        fontSize = 20.sp,
        lineHeight = 24.sp,
        color = SunshinePalette.charcoal,
        fontWeight = FontWeight.Bold
    ),
    val label: TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        color = SunshinePalette.charcoal,
    ),
    val textFieldValue: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 20.sp,
        color = SunshinePalette.charcoal,
    ),
    val oneTextFieldValue: TextStyle = TextStyle(
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        lineHeight = 27.sp,
        color = SunshinePalette.charcoal,
    ),

    val textButton: TextStyle = TextStyle(
        fontSize = 18.sp,
        lineHeight = 21.sp,
        color = SunshinePalette.charcoal,
        fontWeight = FontWeight.Bold
    ),
    val sendAgainButton: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 21.sp,
        color = SunshinePalette.charcoal,
        fontWeight = FontWeight.SemiBold
    ),
    val text: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        color = SunshinePalette.charcoal,
        fontWeight = FontWeight.Bold
    ),
    val textWhite: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        color = Color.White,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center
    ),
    val textMiddleWhite: TextStyle = TextStyle(
        fontSize = 18.sp,
        lineHeight = 18.sp,
        color = Color.White,
        fontWeight = FontWeight.Medium
    ),
    val infoText: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        color = SunshinePalette.charcoal,
    ),
    val title: TextStyle = TextStyle(
        fontSize = 22.sp,
        lineHeight = 33.sp,
        color = SunshinePalette.charcoal,
        fontWeight = FontWeight.Bold
    ),
    val descriptionText: TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        color = SunshinePalette.charcoal,
    ),
    val small13pt: TextStyle = TextStyle(
        fontSize = 13.sp,
        color = SunshinePalette.charcoal,
    ),
    val captionHeader: TextStyle = TextStyle(
        fontSize = 18.sp,
        color = SunshinePalette.charcoal,
        fontWeight = FontWeight.Bold,
    ),
    val caption: TextStyle = TextStyle(
        fontSize = 16.sp,
        color = SunshinePalette.charcoal,
        fontWeight = FontWeight.Bold,
    ),
    val errorCaption: TextStyle = TextStyle(
        fontSize = 16.sp,
        color = SunshinePalette.red,
        fontWeight = FontWeight.Bold,
    ),
    val errorMessage: TextStyle = TextStyle(
        fontSize = 14.sp,
        color = SunshinePalette.red,
    ),
    val outLinedTextFieldStyle: @Composable () -> TextFieldColors = {
        TextFieldDefaults.outlinedTextFieldColors(
            cursorColor = SunshinePalette.brandBlue,
            focusedBorderColor = SunshinePalette.brandBlue,
            unfocusedBorderColor = SunshinePalette.fog,
            errorBorderColor = SunshinePalette.red,
        )
    }
)
