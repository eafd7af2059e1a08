/*
 * Shows a fish's details in a dialog, with an optional acquire step before the dialog appears.
 * FishDialogBuilder owns a nullable state holding a fish type and a flag, and the caller sets it
 * to start the flow. If an acquire callback is given, the builder logs two analytics events and
 * calls the callback, and the dialog appears only after the callback's completion lambda runs.
 * FishDialog draws the image, the name, a label/value table and the description. Dismissing the
 * dialog sets the shared state back to null, which hides everything.
 */
package app.aquarium.screen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.dropdown.ButtonWithContent
import app.theme.SunshineThemeAccessor
import jp.syteren.domain.entity.aquarium.R
import jp.syteren.domain.entity.aquarium.dto.DisplayFishData
import jp.syteren.domain.entity.aquarium.dto.LogAquarium
import jp.syteren.domain.entity.aquarium.type.FishType
import jp.syteren.domain.entity.core.analytics.AnalyticsDataFactory
import jp.syteren.domain.entity.core.analytics.AnalyticsEventType
import jp.syteren.domain.entity.core.analytics.LogPresentScreen
import jp.syteren.domain.entity.core.analytics.ViewAnalyticsType

/**
 * 魚の詳細表の行（ラベル, 値）。スタイルが null の場合は既定のスタイルを使う
 */
@Composable
private fun detailRowsFor(data: DisplayFishData): List<List<Triple<String, TextStyle?, Float>>> {
    // Each resource pair becomes one two-cell row: the label has weight 0.2 and the theme label
    // style, and the value has weight 0.8 and a null style. The weights sum to 1, so the label
    // takes a fifth of the row width.
    return listOf(
        Pair(R.string.fish_classification, data.classification),
        Pair(R.string.fish_habitat, data.habitat),
        Pair(R.string.fish_size, data.size),
    ).map { (labelRes, valueRes) ->
        listOf(
            Triple(stringResource(labelRes), SunshineThemeAccessor.typography.label, 0.2f),
            Triple(stringResource(valueRes), null, 0.8f),
        )
    }
}

/**
 * 魚を獲得したダイアログ（共通）
 */
@Composable
fun FishDialog(
    acquiredFishDataState: MutableState<Pair<FishType, Boolean>?>,
    onStateChanged: ((MutableState<Pair<FishType, Boolean>?>) -> Unit)? = null,
) {
    // Reading the value here makes this composable recompose on each change, and a null value
    // draws nothing.
    val acquiredFishDataPairTmp = acquiredFishDataState.value ?: return
    // ダイアログを閉じる
    val onDismiss: () -> Unit = remember(acquiredFishDataState) {
        { acquiredFishDataState.value = null }
    }

    // Only the FishType is used, and the Boolean in the pair is not read by these functions.
    val fishType = acquiredFishDataPairTmp.first
    // The fish data may be null, and then only the header and the button render.
    val fish = fishType.displayFishData

    // A back press or a tap outside clears the shared state, so the dialog leaves composition on
    // the next pass.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            modifier = Modifier.fillMaxWidth(0.95f).fillMaxHeight(),
            shape = RoundedCornerShape(16.dp),
            color = Color.White,
        ) {
            // The Box stacks the button at the bottom centre, above the scrolling column.
            Box(
                modifier = Modifier.padding(2.dp),
            ) {
                // 仕様表
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(bottom = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // The header and the confirm button appear only when an add action is
                    // supplied.
                    if (onStateChanged != null) {
                        Text(
                            text = stringResource(id = R.string.add_new_fish_to_aquarium),
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            style = SunshineThemeAccessor.typography.infoText,
                        )
                    }
                    // 魚画像
                    fish?.image?.let {
                        Image(painter = painterResource(id = it), contentDescription = null)
                    }
                    // 名前
                    fish?.name?.let {
                        Text(
                            text = stringResource(id = it),
                            style = SunshineThemeAccessor.typography.infoText,
                        )
                    }
                    fish?.let {
                        detailRowsFor(it).forEach { row ->
                            Row(
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                // A null style falls back to the surrounding LocalTextStyle.
                                row.forEach { (text, textStyle, weight) ->
                                    Text(
                                        text = text,
                                        modifier = Modifier
                                            .weight(weight),
                                        style = textStyle ?: LocalTextStyle.current,
                                    )
                                }
                            }
                        }
                    }
                    // 説明
                    fish?.description?.let {
                        Text(
                            text = stringResource(id = it),
                            lineHeight = 20.sp,
                        )
                    }
                }
                // 決定ボタン
                if (onStateChanged != null) {
                    // The callback receives the same state object, and the dialog stays open until
                    // something sets that state to null.
                    ButtonWithContent(
                        text = stringResource(R.string.add_to_aquarium),
                        modifier = Modifier.align(Alignment.BottomCenter),
                        onClick = {
                            onStateChanged(acquiredFishDataState)
                        },
                    )
                }
            }
        }
    }
}

/**
 * 魚取得ダイアログ（共通）
 */
@Composable
fun FishDialogBuilder(
    onAnalytics: ((AnalyticsDataFactory) -> Unit)? = null,
    onAcquire: ((FishType, () -> Unit) -> Unit)? = null,
    onAddToAquarium: ((MutableState<Pair<FishType, Boolean>?>) -> Unit)? = null,
): MutableState<Pair<FishType, Boolean>?> {
    // 獲得した魚の状態を返却する(魚のタイプ, フラグ)
    val acquiredFishDataState = remember { mutableStateOf<Pair<FishType, Boolean>?>(null) }
    // isAcquired is remembered inside this conditional block, so it is forgotten when the state
    // becomes null. Each later fish therefore starts with isAcquired false and goes through
    // acquisition again.
    acquiredFishDataState.value?.also { fishDataPair ->
        val isAcquired = remember { mutableStateOf(false) }
        // 取得処理がない場合 または 取得済みの場合はダイアログを表示し、それ以外は取得処理を実行する
        if (onAcquire == null || isAcquired.value) {
            // The add callback ignores the state it is passed and always receives the builder's
            // own state. When onAddToAquarium is null, this value is null, and FishDialog shows no
            // header or button.
            val onStateChanged: ((MutableState<Pair<FishType, Boolean>?>) -> Unit)? =
                onAddToAquarium?.let { { _ -> it(acquiredFishDataState) } }
            FishDialog(acquiredFishDataState, onStateChanged)
        } else {
            val fishType = fishDataPair.first
            // The effect is keyed on responseId, so it runs once per id. A new id cancels the
            // running effect and starts again, while recompositions with the same id do not repeat
            // the logging or the acquire call.
            LaunchedEffect(fishType.responseId) {
                // The screen-view event is logged before the acquisition event, and both are
                // logged before onAcquire is called.
                onAnalytics?.invoke(
                    LogPresentScreen(ViewAnalyticsType.get_fish),
                )
                onAnalytics?.invoke(
                    LogAquarium(AnalyticsEventType.get_new_object, fishType),
                )
                // If onAcquire never calls the completion lambda, the dialog never shows. Calling
                // it sets isAcquired, which recomposes this block into the dialog branch.
                onAcquire(fishType) {
                    // 取得完了後にダイアログを表示する
                    isAcquired.value = true
                }
            }
        }
    }
    // Callers open the flow by setting this state to a pair, and it returns to null when the
    // dialog is dismissed.
    return acquiredFishDataState
}
