/*
 * Renders a citizen-service block as a vertical stack: a rounded, blue-bordered cream card with
 * the service title, an optional note heading, the service's note text, and a fixed list of seven
 * guide strings. The caller's isShowNote flag controls only the heading; the other parts are
 * always drawn, and a null title or note shows as empty text. The guide strings are resolved
 * through the context read before the text is built, and each one becomes its own paragraph with a
 * hanging indent.
 */
package store

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import jp.syteren.domain.entity.core.store.response.CitizenService

import res.CommonStrings

import app.theme.SunshinePalette
import app.theme.AppDimens
import app.theme.SunshineThemeAccessor

@Composable
fun CitizenServiceContent(
    citizenService: CitizenService,
    isShowNote: Boolean,
    modifier: Modifier = Modifier
){
    Column(
        modifier = modifier
    ){
        // The title is padded by spacing(3) horizontally and spacing(2) vertically inside the
        // card, so a null title still leaves a padded, bordered empty card.
        Surface(
            shape = RoundedCornerShape(6.dp),
            color = SunshinePalette.cream,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            content = {
                Text(
                    text = citizenService.title ?: "",
                    style = SunshineThemeAccessor.typography.title,
                    modifier = Modifier.padding(
                        horizontal = AppDimens.spacing(3),
                        vertical = AppDimens.spacing(2),
                    )
                )
            },
            border = BorderStroke(
                width = 2.dp,
                color = SunshinePalette.brandBlue
            )
        )
        // Only the heading depends on the flag; the note text below is drawn even when the flag is
        // false.
        if(isShowNote){
            Text(
                text = stringResource(id = CommonStrings.noteHeading),
                modifier = Modifier.padding(horizontal = 0.dp, vertical = AppDimens.spacing(1)),
                style = SunshineThemeAccessor.typography.infoText
            )
        }
        Text(
            text = citizenService.note ?: "",
            modifier = Modifier.padding(horizontal = 0.dp, vertical = AppDimens.spacing(1)),
            style = SunshineThemeAccessor.typography.infoText
        )
        // Read here: the text builder below is not composable.
        val context = LocalContext.current
        Text(
            text = buildAnnotatedString {
                // The list order is the display order, so a new guide string shows up only once
                // its resource is added here.
                val array = listOf(
                    CommonStrings.serviceGuide1,
                    CommonStrings.serviceGuide2,
                    CommonStrings.serviceGuide3,
                    CommonStrings.serviceGuide4,
                    CommonStrings.serviceGuide5,
                    CommonStrings.serviceGuide6,
                    CommonStrings.serviceGuide7
                )
                // 各項目を2行目以降字下げした段落として並べる
                array.forEach { code ->
                    withStyle(
                        style = ParagraphStyle(
                            lineHeight = 20.sp,
                            textIndent = TextIndent(restLine = 8.sp),
                        )
                    ){
                        // No newline is appended because each ParagraphStyle span starts a new
                        // paragraph, which puts every item on its own line; a wrapped line of an
                        // item starts 8sp in from that item's first line.
                        append(context.getString(code))
                    }
                }
            }
        )
    }
}
