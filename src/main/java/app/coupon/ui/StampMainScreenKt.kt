/*
 * Shows the home stamp tab as a pager of stamp cards, with an empty-state text when no card is
 * available. StampTab gathers its inputs: the card list from HomeFragment, the per-card animation
 * events from a NavigationViewModel use case, and an action bundle. It passes them to
 * StampMainScreen, which renders one StampMainScreenContent per page. Each page reports animation
 * events upward through proceedStampAnimation, keyed by card id. Those events come back down in
 * stampAnimationEvents and decide whether the animation dialog is visible. After the finish
 * callback runs, the page opens the reward dialog and possibly the fish dialog.
 */
package app.coupon.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import jp.co.my.sunshine.city.R
import app.carousel.showTabPager
import app.component.VerticalSpacer
import app.compose.ui.rememberBooleanAlertState
import app.state.InputSource
import app.state.UiState
import app.stamp.ui.ActionButton
import app.stamp.ui.ProgressDialog
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import app.theme.AppDimens.spacing
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.rememberPagerState
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogPresentScreen
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType
import jp.syteren.domain.entity.info.dto.InfoDetailAction
import jp.syteren.domain.entity.stamp.dto.HomeStampAction
import jp.syteren.domain.entity.stamp.dto.LogStampReward
import jp.syteren.domain.entity.stamp.response.ResponseStampCardList
import jp.syteren.domain.entity.stamp.response.StampCard
import jp.syteren.domain.entity.stamp.type.StampAnimationEventType
import jp.syteren.domain.entity.stamp.type.StampOrganizerType
import kotlinx.coroutines.launch
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.ViewModelProvider
import app.popup2.PopupFactory
import navigation3.NavigationViewModel
import viewmodel.BaseViewModel
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import app.navigator.HomeNavigator
import jp.syteren.app.fragment.HomeFragment
import jp.syteren.domain.entity.aquarium.type.FishType

@OptIn(ExperimentalPagerApi::class)
@Composable
internal fun StampMainScreen(
    isNeedStampAnimation: Boolean,
    isNeedSwitchCitizenServiceStamp: InputSource<Boolean>,
    stampAnimationEvents: Map<Int, List<StampAnimationEventType>>,
    homeStampAction: HomeStampAction,
    responseStampCard: UiState<ResponseStampCardList>,
    infoDetailAction: InfoDetailAction,
    isNeedStampAnimationIndex: Int,
    proceedStampAnimation: (Int, StampAnimationEventType) -> Unit,
) {
    Box(
        modifier = Modifier
            .background(SunshinePalette.cream)
            .padding(top = spacing(2), bottom = spacing(2))
            .fillMaxSize(),
    ) {
        val responseStampCardList = responseStampCard.data
        // Only data is checked, so a null result, a null stampCards list and an empty list all end
        // in the centered empty-state text.
        if (responseStampCardList != null && !responseStampCardList.stampCards.isNullOrEmpty()) {
            val pagerState = rememberPagerState()
            // 市民サービスのスタンプカードへ自動でスクロールする
            LaunchedEffect(pagerState) {
                // Keyed on the remembered pagerState, so this runs once per pager. The flag is
                // read at launch time and cleared before scrolling, so the jump to the
                // citizen-service card happens at most once per flag holder.
                if (isNeedSwitchCitizenServiceStamp.valueProvider()) {
                    responseStampCard.data?.stampCards?.indexOfFirst {
                        it.stampOrganizerType == StampOrganizerType.CitizenService
                    }?.let { citizenServiceIndex ->
                        isNeedSwitchCitizenServiceStamp.update { false }
                        // runCatching swallows any failure from the scroll animation, including
                        // cancellation when the effect leaves composition.
                        runCatching {
                            pagerState.animateScrollToPage(citizenServiceIndex)
                        }
                    }
                }
            }
            // Each page yields a composable lambda rather than drawing directly. getOrNull renders
            // nothing for a page index outside the list.
            showTabPager(responseStampCardList.stampCards, pagerState = pagerState) { page ->
                {
                    responseStampCardList.stampCards?.getOrNull(page)?.let { stampCard ->
                        StampMainScreenContent(
                            isNeedStampAnimation = isNeedStampAnimation && pagerState.currentPage == page,
                            stampCard = stampCard,
                            responseStampCard = responseStampCardList,
                            stampAnimationEvents = stampAnimationEvents[stampCard.id],
                            homeStampAction = homeStampAction,
                            infoDetailAction = infoDetailAction,
                            isNeedStampAnimationIndex = isNeedStampAnimationIndex,
                            onAnimationEvent = { event ->
                                proceedStampAnimation(stampCard.id, event)
                            },
                        )
                    }
                }
            }
        } else {
            Text(
                text = stringResource(R.string.stamp_card_empty),
                modifier = Modifier.align(Alignment.Center),
                color = SunshineThemeAccessor.colors.slate,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * 魚の報酬ダイアログのみが必要な場合に表示する
 */
private fun showFishRewardDialog(
    responseStamCard: ResponseStampCardList,
    homeStampAction: HomeStampAction,
) {
    // Called from three places: the page's first launch, the reward dialog's positive button and
    // the end of the stamp animation. Each time, it shows the fish dialog only when
    // isNeedOnlyFishRewardDialog holds, and forwards the dialog's argument to
    // navGetAquariumFishDialog.
    if (responseStamCard.isNeedOnlyFishRewardDialog()) {
        responseStamCard.showFishDialog {
            homeStampAction.navGetAquariumFishDialog.invoke(it)
        }
    }
}

/** スタンプカードコンテンツ */
@SuppressLint("StringFormatInvalid")
@Composable
private fun StampMainScreenContent(
    isNeedStampAnimation: Boolean,
    stampCard: StampCard,
    responseStampCard: ResponseStampCardList,
    stampAnimationEvents: List<StampAnimationEventType>?,
    homeStampAction: HomeStampAction,
    infoDetailAction: InfoDetailAction,
    isNeedStampAnimationIndex: Int,
    onAnimationEvent: (StampAnimationEventType) -> Unit,
) {
    // Re-runs whenever the page is composed for a different card id.
    LaunchedEffect(stampCard.id) {
        showFishRewardDialog(
            responseStamCard = responseStampCard,
            homeStampAction = homeStampAction,
        )
    }

    // For example, with 10 stamps, a lastReward() of 10 gives the complete text, while 5 gives the
    // achieved text formatted with 5. The analytics below make the same split between
    // complete_card and achieve.
    val rewardMessage = if (stampCard.lastReward() == stampCard.stamps?.size) {
        stringResource(R.string.stamp_reward_complete)
    } else {
        stringResource(R.string.stamp_reward_achieved, stampCard.lastReward())
    }

    // The dialog is opened at the end of the stamp animation. The positive button closes it and
    // then checks the fish dialog. The title action closes it and navigates to the gift list only
    // when the card has an abbreviation.
    val rewardArchivedDialog = rememberBooleanAlertState(
        title = rewardMessage,
        confirmButtonText = stringResource(R.string.stamp_reward_close),
        dismissButtonText = stringResource(R.string.stamp_reward_gift_list),
        effect = responseStampCard to suspend {
            homeStampAction.analyticsAction.invoke(
                listOf<AnalyticsDataFactory>(
                    LogStampReward(AnalyticsEventType.get_stamp_reward),
                    LogPresentScreen(
                        if (stampCard.lastReward() == stampCard.stamps?.size) {
                            ViewAnalyticsType.complete_card
                        } else {
                            ViewAnalyticsType.achieve
                        }
                    ),
                )
            )
        },
        onPositive = {
            it.value = false
            showFishRewardDialog(
                responseStamCard = responseStampCard,
                homeStampAction = homeStampAction,
            )
        },
        onTitleClick = {
            it.value = false
            stampCard.abbreviation?.let { abbreviation ->
                homeStampAction.navListStampGift.invoke(stampCard.id, abbreviation)
            }
        },
    )

    Column(
        modifier = Modifier
            .padding(horizontal = spacing(2))
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The aquarium button appears only on citizen-service cards.
        if (stampCard.stampOrganizerType == StampOrganizerType.CitizenService) {
            VerticalSpacer(spacing(2))

            ActionButton(onClick = homeStampAction.navAquarium)
        }
        VerticalSpacer(spacing(2))

        StampCardContent(
            stampCard = stampCard,
            stampAnimationEvents = stampAnimationEvents,
            onAnimationEvent = onAnimationEvent,
            homeStampAction = homeStampAction,
            infoDetailAction = infoDetailAction,
            isNeedStampAnimationIndex = isNeedStampAnimationIndex,
            onFinishStampAnimation = {
                homeStampAction.onFinishStampAnimation.invoke(stampCard) {
                    // Reporting StampAnimationEnd first changes the last recorded event, which
                    // keeps isShowStampAnimation true. The reward dialog opens only if the card
                    // needs it, and the fish dialog check comes last.
                    onAnimationEvent(StampAnimationEventType.StampAnimationEnd(stampCard.isNeedRewardDialog()))
                    rewardArchivedDialog.value = stampCard.isNeedRewardDialog()
                    showFishRewardDialog(
                        responseStamCard = responseStampCard,
                        homeStampAction = homeStampAction,
                    )
                }
            },
        )

        VerticalSpacer(spacing(4))
    }

    // 最後のイベントがアニメーション終了かカワウソのアニメーション開始のときだけ表示する
    val isShowStampAnimation = if (isNeedStampAnimation && stampCard.isNeedStampAnimation()) {
        stampAnimationEvents?.lastOrNull()?.let {
            it is StampAnimationEventType.StampAnimationEnd ||
                it == StampAnimationEventType.KawausoAnimationStart
        } ?: true
    } else {
        false
    }

    // The two callbacks report KawausoAnimationStart and StampAnimationStart. Those events travel
    // up, come back in stampAnimationEvents and recompute isShowStampAnimation.
    ProgressDialog(
        visible = isShowStampAnimation && isNeedStampAnimation,
        R.raw.stamp_animation,
        { onAnimationEvent(StampAnimationEventType.KawausoAnimationStart) },
        { onAnimationEvent(StampAnimationEventType.StampAnimationStart) },
    )
}

/**
 * The Stamp tab of [HomeFragment]: its stamp card list (fetched when shown), the home stamp action
 * whose animation end is reported through the list, and the animation events per card, which the
 * stamp view model's StampAnimationController records in the order StampAnimationEventType allows.
 */
@Composable
internal fun StampTab(fishDialogState: MutableState<Pair<FishType, Boolean>?>) {
    // findFragment throws if this view is not hosted inside a HomeFragment.
    val fragment = LocalView.current.findFragment<HomeFragment>()
    val cards by fragment.stampCardList.collectAsState()
    // The ViewModel is obtained from the activity's ViewModelProvider and remembered, so the
    // lookup runs once while the tab stays composed.
    val animation = remember {
        val activity = fragment.requireActivity()
        ViewModelProvider(activity, BaseViewModel.Factory { NavigationViewModel(activity.application, PopupFactory) })[NavigationViewModel::class.java].useCase()
    }
    val events by animation.events.collectAsState()
    // A plain var, not Compose state, so clearing it causes no recomposition. Because it is
    // remembered, it starts as true each time StampTab enters composition, which re-arms the
    // citizen-service jump.
    val switchToCitizen = remember {
        object : InputSource<Boolean> {
            var value = true
            override val valueProvider = { value }
            override fun update(updater: (Boolean) -> Boolean) { value = updater(value) }
        }
    }
    // Only onFinishStampAnimation is replaced in the navigator's action bundle. When
    // createStampAnimationExecuted returns null, the done callback is never invoked, so
    // StampAnimationEnd is not reported and no reward dialog opens.
    val action = remember {
        with(HomeNavigator) { fragment.createHomeStampAction(fishDialogState) }.copy(
            onFinishStampAnimation = { card, done ->
                card.createStampAnimationExecuted()?.let { fragment.stampCards.finishStampAnimation(it, done) }
            }
        )
    }
    val context = LocalContext.current
    // Opens the given string as a URI with ACTION_VIEW. It fills three of the four
    // InfoDetailAction slots, and the remaining slot shows a store detail through the fragment.
    val open: (String) -> Unit = { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
    // The positional arguments are: animation always enabled, the remembered switch flag, the
    // collected events, the action bundle, the cards, the info actions and an animation index of
    // 0. The trailing lambda records each event by card id in the use case, whose events flow
    // feeds stampAnimationEvents back down.
    StampMainScreen(
        true, switchToCitizen, events, action, cards,
        InfoDetailAction(open, open, { fragment.showStoreDetail(it) }, open), 0,
    ) { cardId, event -> animation.recordAnimationEvent(cardId, event) }
}
