/*
 * Builds the my-page screen as one lazy list: an optional user ID row with a copy button, grouped
 * menu rows supplied by MyPageAction, and a centered version caption, with a "copied" label drawn
 * over the list. MyPageContent owns the showCopied flag; CopyUserId sets it on a tap and clears it
 * after a delay, and the overlay label reads it. Menu rows get first and last flags per group so
 * that the dividers frame each group, and tapping a row runs the lambda stored in its Pair.
 */
package app.mypage.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import coupon.ui.CouponHeader
import app.dropdown.TextLabel
import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.core.type.UserType
import jp.syteren.domain.entity.myPage.dto.MyPageAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun MyPageContent(
    userId: Int?,
    userType: UserType,
    versionCode: String,
    myPageAction: MyPageAction
) {
    // Held here rather than inside CopyUserId because the overlay label outside the LazyColumn
    // reads it, and state remembered inside a lazy item is dropped when that item scrolls out of
    // composition.
    val showCopied = remember { mutableStateOf(false) }
    // Box stacks children, so TextLabel, declared after the list, is drawn on top of it.
    Box {
        LazyColumn(
            modifier = Modifier
                .background(SunshineThemeAccessor.colors.cream)
                .fillMaxSize(),
            contentPadding = PaddingValues(top = AppDimens.spacing(3))
        ) {
            // The ID row is shown only for non-guest users whose userId is non-null; otherwise the
            // list starts with the menu groups.
            if (userType != UserType.Guest) {
                userId?.toString()?.let { id ->
                    item {
                        CopyUserId(
                            userId = id,
                            showCopied = showCopied,
                            action = myPageAction
                        )
                    }
                }
            }
            // Each group becomes its own run of rows followed by a spacer. For a group of three,
            // indexes 0, 1 and 2 give isFirst at 0 and isLast at 2, while a one-item group has
            // both flags true.
            myPageAction.getActionList(userType).forEach { list ->
                itemsIndexed(list) { index, item ->
                    MyPageMenuItem(
                        action = myPageAction,
                        item = item,
                        isFirst = index == 0,
                        isLast = index == list.lastIndex
                    )
                }
                item {
                    Spacer(modifier = Modifier.padding(bottom = AppDimens.spacing(3)))
                }
            }
            item {
                // The version string resource and versionCode are joined with no separator, so any
                // spacing must come from the resource.
                Text(
                    text = "${stringResource(id = R.string.version)}${versionCode}",
                    modifier = Modifier
                        .padding(bottom = AppDimens.spacing(10))
                        .fillMaxWidth(),
                    color = SunshinePalette.slate,
                    textAlign = TextAlign.Center,
                    style = SunshineThemeAccessor.typography.caption,
                )
            }

        }
        TextLabel(
            text = stringResource(R.string.copied),
            enabled = showCopied.value
        )
    }
}

@Composable
private fun CopyUserId(
    userId: String,
    showCopied: MutableState<Boolean>,
    action: MyPageAction
) {
    val scope = rememberCoroutineScope()
    // Keeps the pending hide timer so that a later tap can cancel it.
    val hideJob = remember { mutableStateOf<Job?>(null) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.spacing(2))
            .padding(bottom = AppDimens.spacing(3))
            .background(
                SunshinePalette.mintOverlay,
                RoundedCornerShape(12)
            )
            .padding(horizontal = AppDimens.spacing(1)),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.spacing(1)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(id = R.string.user_id), fontWeight = FontWeight.Bold)
        Text(text = userId, modifier = Modifier.weight(1f), fontSize = 18.sp)
        // With a tap at 0s and another at 3s, the first timer is cancelled, so the label stays
        // visible until 8s instead of hiding at 5s.
        Button(
            onClick = {
                action.copyAction(userId)
                showCopied.value = true
                // Hide the "copied" label again after five seconds.
                hideJob.value?.cancel()
                hideJob.value = scope.launch {
                    // Each tap launches its own timer and cancels the one before it.
                    delay(5000)
                    // Reached only if no newer tap cancelled this job during the delay.
                    showCopied.value = false
                }
            },
            contentPadding = PaddingValues(AppDimens.spacing(1))
        ) {
            Image(
                painter = painterResource(id = R.drawable.copy),
                contentDescription = "",
            )
        }
    }
}

@Composable
private fun MyPageMenuItem(
    action: MyPageAction,
    item: Pair<String, () -> Unit>,
    isFirst: Boolean,
    isLast: Boolean
) {
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .clickable { item.second.invoke() }
    ) {
        // Every row draws a top divider, which is full width on the first row of a group and inset
        // by spacing(2) on the others, so rows inside a group look separated by indented lines.
        Divider(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(horizontal = if (isFirst) 0.dp else AppDimens.spacing(2)),
            color = SunshineThemeAccessor.colors.silver,
            thickness = 1.dp
        )
        // Pair equality compares both the title and the lambda, so the icon is hidden only for an
        // item equal to action.navLogout in both parts.
        CouponHeader(
            title = item.first,
            showIcon = item != action.navLogout
        )
        // Only the last row of a group adds a bottom divider, which closes the group before the
        // spacer.
        if (isLast) {
            Divider(
                modifier = Modifier.align(Alignment.BottomStart),
                color = SunshineThemeAccessor.colors.silver,
                thickness = 1.dp
            )
        }
    }
}
