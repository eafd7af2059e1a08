/*
 * Renders the home screen as a two-column lazy grid built from the authentication state and the
 * home response, and logs an analytics event when the home data changes. Sections appear in a
 * fixed order: a sign-in button for guests, the worker card, the news list, the coupon list, then
 * the menu tiles. Each section is added only when its data is non-null. The first four sections
 * span both columns, while each menu fills one cell. User actions are forwarded to the
 * HomeMainAction and CouponAction callbacks.
 */
package app.home2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dropdown.ButtonWithContent
import app.dropdown.CouponCard
import app.home4.HomeNewsCard
import app.home4.HomeTopBar
import app.home4.WorkerCard
import app.state.InputSource
import app.state.UiState
import app.theme.SunshinePalette
import app.theme.AppDimens
import app.ui.list.titledList
import app.ui.modifier.rowItemWidth
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogNewsDetail
import jp.syteren.domain.entity.core.analytics.LogSendEffectiveYearOfCitizen
import jp.syteren.domain.entity.core.coupon.dto.CouponAction
import jp.syteren.domain.entity.core.coupon.request.RequestCouponUse
import jp.syteren.domain.entity.core.response.AuthenticationData
import jp.syteren.domain.entity.home.dto.HomeMainAction
import jp.syteren.domain.entity.home.response.ResponseHome
import jp.co.my.sunshine.city.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeMainScreen(
    data: AuthenticationData?,
    requestCouponUse: InputSource<RequestCouponUse>,
    homeRepository: UiState<ResponseHome>,
    homeMainAction: HomeMainAction,
    couponAction: CouponAction,
) {
    // The effect restarts whenever homeRepository changes by equality, so the effective-year event
    // is sent once per distinct home state. Nothing is sent when the data, the worker or the
    // formatted string is null.
    LaunchedEffect(key1 = homeRepository) {
        homeRepository.data?.worker?.formatEffectiveYearOfCitizenString()?.let {
            homeMainAction.analyticsAction(
                LogSendEffectiveYearOfCitizen(
                    analyticsEventType = AnalyticsEventType.send_effective_year_of_citizen,
                    effectiveYearOfCitizen = it
                )
            )
        }

    }

    // The grid has exactly two columns, which is why every full-width section below uses
    // GridItemSpan(2) and the menu padding logic depends on index parity.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .background(SunshinePalette.cream)
    ) {
        // Only a user explicitly marked as a guest sees the sign-in button. A null data hides it,
        // unlike the news title below, which treats null as a guest.
        if (data?.isGuest == true) item(
            span = {
                GridItemSpan(2)
            }
        ) {
            ButtonWithContent(
                text = stringResource(id = R.string.nav_to_auth),
                modifier = Modifier.padding(horizontal = AppDimens.spacing(8), vertical = AppDimens.spacing(3)),
                onClick = homeMainAction.navAuth
            )
        }

        homeRepository.data?.worker?.let {
            item(
                span = {
                    GridItemSpan(2)
                }
            ) {
                Column(modifier = Modifier.padding(AppDimens.spacing(2))) {
                    // When formatDateString returns null, the padded column is still emitted but
                    // holds no card, leaving empty spacing in the grid.
                    it.formatDateString()?.let { it1 ->
                        WorkerCard(
                            date = it1,
                            homeMainAction,
                            it
                        )
                    }
                }
            }
        }

        homeRepository.data?.news?.let { list ->
            item(
                span = {
                    GridItemSpan(2)
                }
            ) {
                titledList(
                    title = if (data == null || data.isGuest) {
                        stringResource(id = R.string.guestHomeNews)
                    } else {
                        stringResource(id = R.string.pickUpNews)
                    },
                    itemList = list,
                    toList = {
                        homeMainAction.navInfoList(data != null && !data.isGuest)
                    },
                    key = {
                        it.identifier
                    },
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, AppDimens.spacing(2))
                ) {
                    // Tapping a card first navigates to the news detail and then logs present_news
                    // with that card's news entity. Both calls use the same item.
                    HomeNewsCard(
                        modifier = Modifier.rowItemWidth(this, 2),
                        homeNews = it,
                        toDetail = {
                            homeMainAction.navInfoDetail(it)
                            homeMainAction.analyticsAction(
                                LogNewsDetail(AnalyticsEventType.present_news, it.newsEntity)
                            )
                        })
                }
            }
        }

        homeRepository.data?.coupons?.let { list ->
            item(
                span = {
                    GridItemSpan(2)
                }
            ) {
                // The see-all action is passed straight through as navCouponList. Coupons are
                // keyed by id, while news items are keyed by identifier.
                titledList(
                    title = stringResource(id = R.string.new_arrival_coupon),
                    itemList = list,
                    toList = homeMainAction.navCouponList,
                    key = {
                        it.id
                    },
                    modifier = Modifier.padding(0.dp, 0.dp, 0.dp, AppDimens.spacing(1))
                ) {
                    // The favorite flag is computed per coupon from isFavoriteType. The shared
                    // requestCouponUse input and couponAction are handed to every card.
                    CouponCard(
                        it, it.isFavoriteType(),
                        Modifier.rowItemWidth(this, 2), requestCouponUse, couponAction
                    )
                }
            }
        }
        // Each menu takes one cell, so menus pair up across the two columns. Even indices land on
        // the left and get start padding, and odd ones land on the right and get end padding. For
        // example, with three menus, index 0 is left with start padding, 1 is right with end
        // padding, and 2 starts a new row on the left. This parity rule holds only because every
        // earlier item spans the full width.
        homeRepository.data?.menus?.let { listMenu ->
            items(listMenu.size) { index ->
                HomeTopBar(
                    homeMenu = listMenu[index],
                    homeMainAction = homeMainAction,
                    if (index % 2 == 0) PaddingValues(AppDimens.spacing(1), 0.dp, 0.dp, 0.dp) else PaddingValues(
                        0.dp,
                        0.dp,
                        AppDimens.spacing(1),
                        0.dp
                    )
                )
            }
        }

    }


}
