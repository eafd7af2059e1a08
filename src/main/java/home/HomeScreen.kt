package home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.state.ValidInputSource
import app.theme.AppDimens
import app.theme.SunshineColorsFactory
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.type.HomeStoreImageListType

import jp.co.my.sunshine.city.R

import search.SearchTextField

import store.StoreImageCard

/**
 * Outlined action button drawn with the default color scheme; the caller's modifier is chained
 * after the fixed one built here.
 */
@Composable
private fun actionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // The button always draws under the default colours, whatever scheme surrounds it.
    AppDimens.provideTheme(SunshineColorsFactory.create()) {
        OutlinedButton(
            onClick, Modifier.wrapContentSize().then(modifier),
            shape = RoundedCornerShape(25), border = BorderStroke(2.dp, SunshineThemeAccessor.colors.brandBlue),
            colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.White),
            content = ButtonContent.content,
        )
    }
}

/**
 * Home screen: the top bar holds the search field. Its content is a column holding the favorite
 * action button and one card per store image type, over the cream background.
 */
@Composable
fun showHome(
    isVisibleFavoriteButton: Boolean,
    searchTextEntity: ValidInputSource<String>,
    homeMainAction: HomeMainAction,
) {
    Scaffold(
        topBar = {
            Box(Modifier.padding(start = AppDimens.spacing(2), top = AppDimens.spacing(2), end = AppDimens.spacing(2))) {
                SearchTextField(searchTextEntity, false, stringResource(R.string.app_search)) {
                    // Submitting the search passes the typed value to navSearchMain.
                    homeMainAction.navSearchMain(it)
                }
            }
        },
        backgroundColor = SunshinePalette.cream,
    ) { _ ->
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(AppDimens.spacing(2)),
            verticalArrangement = Arrangement.spacedBy(AppDimens.spacing(2)),
        ) {
            // The button is placed on every pass; isVisibleFavoriteButton only changes which
            // cards follow.
            actionButton(Modifier.align(Alignment.End), homeMainAction.navFavorite)
            // All types are shown when the flag is set, otherwise Citizen is left out
            val list1: Array<HomeStoreImageListType>? =
                if (isVisibleFavoriteButton) null else HomeStoreImageListType.values()
            val list2: List<HomeStoreImageListType>? =
                list1?.filter { it != HomeStoreImageListType.Citizen }
            // A null list2 falls back to every value, so all types show when the flag is set.
            // Otherwise there is one card fewer, and the rest keep values() order.
            for (homeImageList in list2 ?: HomeStoreImageListType.values().toList()) {
                StoreImageCard(homeImageList.title, homeImageList.image, null) {
                    // The query is resolved and invoked only when the card is clicked, so
                    // each card acts for its own type.
                    homeImageList.homeMainActionQuery(homeMainAction)()
                }
            }
        }
    }
}
