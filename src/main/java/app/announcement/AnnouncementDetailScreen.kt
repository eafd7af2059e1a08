/*
 * Renders an announcement detail as a scrolling white column that shows, in order, a header item,
 * an image carousel, body text, a file link, a web link and store content, each only when its
 * field of uiState.data.announcement is non-null. Taps go to InfoDetailAction: openFile, openUrl,
 * and navStoreDetail through StoreButton. StoreButton is drawn in the same Box after the Column,
 * so it sits on top of the column's bottom edge. When storeId is null, neither the store content
 * nor the button appears.
 */
package app.announcement

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import app.carousel.UrlCarousel
import app.dropdown.ApplyWhiteArrowForWardButton
import app.dropdown.HorizontalSpacer
import app.dropdown.LinkText
import app.info.AnnouncementDetailContent
import app.info.AnnouncementItem
import jp.co.my.sunshine.city.R.drawable as AppDrawable
import jp.co.my.sunshine.city.R.string as AppString
import app.state.UiState
import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.info.dto.InfoDetailAction
import jp.syteren.domain.entity.info.responce.ResponseDetailInfo

/**
 * Body of the announcement detail screen, with a store button pinned to the bottom.
 */
@Composable
public fun Content(
    uiState: UiState<ResponseDetailInfo>,
    infoDetailAction: InfoDetailAction
) {
    Box {
        // The second padding adds to the vertical one, so the bottom inset is spacing(3) plus
        // spacing(10); that extra room lets the last items scroll clear of the overlaid store
        // button.
        Column(
            modifier = Modifier
                .background(Color.White)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = AppDimens.spacing(2), vertical = AppDimens.spacing(3))
                .padding(bottom = AppDimens.spacing(10)),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(2))
        ) {
            // The header needs both a non-null announcement and a non-null dateDisplayed(); a null
            // date hides the whole item, not just the date. Category goes in as newBadge and the
            // date as emergencyBadge.
            uiState.data?.announcement?.let { announcement ->
                announcement.dateDisplayed()?.let { dateDisplayed ->
                    AnnouncementItem(
                        item = announcement.convertListItem(),
                        newBadge = announcement.category,
                        emergencyBadge = dateDisplayed,
                        emergencyCodeMax = Int.MAX_VALUE,
                    )
                }
            }
            uiState.data?.announcement?.images?.let { images ->
                UrlCarousel(
                    images = images,
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            }
            uiState.data?.announcement?.text?.let { text ->
                Text(
                    text = text,
                    style = SunshineThemeAccessor.typography.infoText
                )
            }
            // The file button appears only when file is non-null, and the raw file value is what
            // openFile receives.
            uiState.data?.announcement?.file?.let { fileUrl ->
                TextButton(
                    onClick = { infoDetailAction.openFile(fileUrl) }
                ) {
                    // Label falls back to the announcement_url string resource when fileTitle is
                    // null, keeping the same sky colour and underline.
                    uiState.data?.announcement?.fileTitle?.let {
                        // weight(1f, false) inside the button's row lets a long title shrink so
                        // the spacer and icon stay visible, while a short title keeps its natural
                        // width.
                        Text(
                            text = it,
                            color = SunshinePalette.sky,
                            textDecoration = TextDecoration.Underline,
                            modifier = Modifier.weight(1f, false)
                        )
                    } ?: Text(
                        text = stringResource(AppString.announcement_url),
                        color = SunshinePalette.sky,
                        textDecoration = TextDecoration.Underline,
                        modifier = Modifier.weight(1f, false)
                    )
                    HorizontalSpacer(AppDimens.spacing(1))
                    // The icon has no content description, so accessibility services skip it and
                    // rely on the label text.
                    Image(painter = painterResource(AppDrawable.ic_open_file), contentDescription = null)
                }
            }
            uiState.data?.announcement?.url?.let { url ->
                LinkText(
                    url = url,
                    navigate = { infoDetailAction.openUrl(url) }
                )
            }
            // storeId only gates this block; the content receives the whole announcement, so store
            // content and StoreButton show or hide together.
            uiState.data?.announcement?.storeId?.let {
                uiState.data?.announcement?.let { detail ->
                    AnnouncementDetailContent(
                        announcementDetail = detail,
                        infoDetailAction = infoDetailAction,
                        modifier = Modifier.fillMaxWidth(),
                    )
                }
            }
        }
        // Aligned to BottomCenter of the Box rather than placed in the Column, so it stays fixed
        // at the bottom while the column scrolls.
        StoreButton(
            storeId = uiState.data?.announcement?.storeId?.toInt(),
            modifier = Modifier.align(Alignment.BottomCenter),
            onClick = { infoDetailAction.navStoreDetail(it) }
        )
    }
}

/**
 * Draws nothing when storeId is null; otherwise it sends the captured id to onClick. The caller's
 * modifier is chained after the full-width and padding modifiers with then, so it adds to them
 * rather than replacing them.
 */
@Composable
fun StoreButton(
    storeId: Int?,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
) {
    storeId?.let { id ->
        ApplyWhiteArrowForWardButton(
            text = stringResource(id = AppString.to_store_page),
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = AppDimens.spacing(6))
                .padding(horizontal = AppDimens.spacing(6))
                .then(modifier),
            forwardButtonContent = { Modifier.weight(1f) },
            onClick = { onClick(id) }
        )
    }
}
