package app.theme

import androidx.compose.material.TextFieldColors

import androidx.compose.material.TextFieldDefaults

import androidx.compose.runtime.Composable

import androidx.compose.ui.text.TextStyle

import androidx.compose.ui.unit.sp

import b2.d_2

import w1.j_2

import y0.c0_2

/**
 * Every property has a default, so SunshineTypography() yields the full set and copy(title = ...)
 * swaps single styles. Several styles keep lineHeight at 1.5 times fontSize (12 to 18, 18 to 27,
 * 22 to 33), while textMiddleWhite uses 18 on 18. captionHeader, caption, errorCaption and
 * errorMessage set no lineHeight, so it comes from whatever style they merge with.
 * outLinedTextFieldStyle is a composable lambda because TextFieldDefaults.outlinedTextFieldColors
 * must run during composition; invoke it there, and slots not passed keep Material defaults.
 */
data class SunshineTypography(
    val appBar: TextStyle = TextStyle(
        fontSize = 16.sp,
        lineHeight = 24.sp,
        color = SunshinePalette.charcoal,
        fontWeight = j_2.x.b()
    ),
    val button: TextStyle = TextStyle(
        fontSize = 20.sp,
        lineHeight = 24.sp,
        color = SunshinePalette.charcoal,
        fontWeight = j_2.x.b()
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
        textAlign = d_2.b.a(),
        lineHeight = 27.sp,
        color = SunshinePalette.charcoal,
    ),

    val textButton: TextStyle = TextStyle(
        fontSize = 18.sp,
        lineHeight = 21.sp,
        color = SunshinePalette.charcoal,
        fontWeight = j_2.x.b()
    ),
    val sendAgainButton: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 21.sp,
        color = SunshinePalette.charcoal,
        fontWeight = j_2.x.j()
    ),
    val text: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        color = SunshinePalette.charcoal,
        fontWeight = j_2.x.b()
    ),
    val textWhite: TextStyle = TextStyle(
        fontSize = 14.sp,
        lineHeight = 18.sp,
        color = c0_2.b.h(),
        fontWeight = j_2.x.b(),
        textAlign = d_2.b.a()
    ),
    val textMiddleWhite: TextStyle = TextStyle(
        fontSize = 18.sp,
        lineHeight = 18.sp,
        color = c0_2.b.h(),
        fontWeight = j_2.x.f()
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
        fontWeight = j_2.x.b()
    ),
    val descriptionText: TextStyle = TextStyle(
        fontSize = 12.sp,
        lineHeight = 18.sp,
        color = SunshinePalette.charcoal,
    ),
    val captionHeader: TextStyle = TextStyle(
        fontSize = 18.sp,
        color = SunshinePalette.charcoal,
        fontWeight = j_2.x.b(),
    ),
    val caption: TextStyle = TextStyle(
        fontSize = 16.sp,
        color = SunshinePalette.charcoal,
        fontWeight = j_2.x.b(),
    ),
    val errorCaption: TextStyle = TextStyle(
        fontSize = 16.sp,
        color = SunshinePalette.red,
        fontWeight = j_2.x.b(),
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
