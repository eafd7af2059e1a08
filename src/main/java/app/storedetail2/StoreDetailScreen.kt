/*
 * Renders a store's details as a scrollable Compose screen: an optional image carousel, then label
 * and content rows for floor, phone, hours, price, genre, note, links and features.
 * showStoreDetail builds a list of (label resource, content lambda) pairs, then lays out each pair
 * as a 30/70 weighted row with a divider between rows. Row bodies read from the StoreDetail and
 * send taps to the StoreDetailAction callbacks, to showActionButton, or straight to an ACTION_VIEW
 * intent. Both SimpleTextNote overloads share one text style, and the property-based overload
 * emits nothing for a null value.
 */
package app.storedetail2

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import jp.co.my.sunshine.city.R
import app.carousel.IconLabel as ResImage
import app.carousel.UrlCarousel
import androidx.compose.foundation.layout.size
import app.theme.AppDimens
import app.theme.SunshineColorsFactory
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import com.google.accompanist.flowlayout.FlowRow
import jp.syteren.domain.entity.core.store.dto.StoreDetailAction
import jp.syteren.domain.entity.core.store.response.StoreDetail
import jp.syteren.domain.entity.core.type.StoreFeatureType
import kotlin.reflect.KProperty0

/**
 * Pill-shaped tappable button: RoundedCornerShape(50) rounds each end by half the height, and the
 * whole row, text plus trailing arrow icon, receives onClick.
 */
@Composable
fun showActionButton(
    text :String ,
    onClick: () -> Unit
) {
    // The button is drawn inside AppDimens.provideTheme with a color set from
    // SunshineColorsFactory.create(), and that call runs again on every recomposition.
    AppDimens.provideTheme(SunshineColorsFactory.create()) {
        Row(
            modifier = Modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(50))
                .background(SunshineThemeAccessor.colors.brandBlue)
                .clickable(onClick = onClick)
                .padding(horizontal = AppDimens.spacing(1), vertical = AppDimens.spacing(0.3)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text ,
                color = Color.White,
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = SunshineThemeAccessor.typography.infoText
            )
            Spacer(Modifier.size(AppDimens.spacing(0.5)))
            ResImage(R.drawable.ic_arrow_right)
        }
    }
}

@Composable
fun showStoreDetail(
    storeDetail: StoreDetail? ,
    storeDetailAction: StoreDetailAction
) {
   // Nothing is emitted while storeDetail is null, so callers can pass a value that has not loaded
   // yet.
   if (storeDetail == null)return
   // The scroll state is remembered, so the position survives recomposition. The padding has no
   // bottom, and the trailing spacer supplies that gap instead.
   Box(
       modifier = Modifier
           .padding(start = AppDimens.spacing(2), top = AppDimens.spacing(2), end = AppDimens.spacing(2))
           .fillMaxSize()
           .verticalScroll(rememberScrollState())
   ) {
       Column {
           // 画像カルーセル表示
           storeDetail.imgUrls?.let {
               // The carousel appears only when imgUrls is non-null; otherwise the column starts
               // with the spacer below.
               UrlCarousel(
                   images = it,
                   modifier = Modifier.align(Alignment.CenterHorizontally)
               )
           }
           Spacer(Modifier.size(AppDimens.spacing(3)))

           // Each entry pairs a label string resource with a body lambda that runs in a BoxScope.
           // The layout loop skips null bodies, but every entry here supplies one, so each label
           // is always drawn even when its body shows nothing.
           val rows = listOf<Pair<Int, (@Composable BoxScope.() -> Unit)?>>(
               Pair(R.string.floor) {
                   // The floor row body is empty when floor is null. The map button is added only
                   // when floorMapUrl is non-null and not blank, so a whitespace-only URL hides
                   // it.
                   storeDetail.floor?.let { floor ->
                       FlowRow {
                           // The accompanist FlowRow content has no receiver, so this
                           // align(Alignment.Center) resolves against the enclosing BoxScope.
                           SimpleTextNote(
                               floor,
                               modifier = Modifier
                                   .padding(top = AppDimens.spacing(0.3), end = AppDimens.spacing(1))
                                   .align(Alignment.Center)
                           )
                           storeDetail.floorMapUrl
                               ?.takeIf {
                                   it.isNotBlank()
                               }?.let { floorMapUrl ->
                                   showActionButton(stringResource(R.string.floor_map)) {
                                       // The non-blank URL captured above is passed to
                                       // navFloorMap, which handles the navigation.
                                       storeDetailAction.navFloorMap(floorMapUrl)
                                   }
                               }
                       }
                   }
               },
               // TEL
               Pair(R.string.tel) {
                   // Tapping the number passes the non-null tel to callPhoneAction. When tel is
                   // null, the property overload draws nothing, so there is nothing to tap.
                   SimpleTextNote(
                       property = storeDetail::tel,
                       modifier = Modifier.clickable {
                           storeDetail.tel?.let(storeDetailAction.callPhoneAction)
                       },
                       style = { copy(color = SunshinePalette.orange) }
                   )
               },
               Pair(R.string.business_hours) {
                   // Like the price, genre and note rows, this row reads one nullable String
                   // property. A null value leaves the right column empty while the label and
                   // divider still show.
                   SimpleTextNote(property = storeDetail::businessHours)
               },
               Pair(R.string.price) {
                   SimpleTextNote(property = storeDetail::price)
               },
               Pair(R.string.genre) {
                   SimpleTextNote(property = storeDetail::genre)
               },
               Pair(R.string.note) {
                   SimpleTextNote(property = storeDetail::note)
               },
               // リンク集合体
               Pair(R.string.url) {
                   // Blank entries are dropped first, and an empty remainder emits no Column at
                   // all. For example, a list holding one whitespace-only string and one real link
                   // shows just that link.
                   storeDetail.urls
                       ?.filter { url-> !url.isBlank() }
                       ?.takeIf { urls-> urls.isNotEmpty() }
                       ?.let {urls->
                           Column {
                               for (url in urls) {
                                   // The context is read here in composable scope because the
                                   // click lambda is not composable and cannot read
                                   // CompositionLocals itself.
                                   val context = LocalContext.current
                                   Text(
                                       text = url ,
                                       modifier = Modifier.clickable {
                                           val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                           // Guarding startActivity keeps a link that no installed
                                           // app can handle from crashing the screen.
                                           try {
                                               context.startActivity(intent)
                                           } catch (e: ActivityNotFoundException) {
                                               // No installed app can open this link; ignore the tap.
                                           }
                                       } ,
                                       color = SunshinePalette.brandBlue,
                                       maxLines = 10,
                                       style = SunshineThemeAccessor.typography.infoText.copy(
                                           textDecoration = TextDecoration.Underline
                                       )
                                   )
                                   // A spacer follows every link, including the last one.
                                   Spacer(
                                       modifier = Modifier.height(AppDimens.spacing(2))
                                   )
                               }
                           }
                       }
               },
               // 設備
               Pair(R.string.restaurant_feature) {
                   // FlowRow wraps the feature chips onto new lines as the width runs out.
                   FlowRow {
                       storeDetail.restaurantFeatures
                           ?.takeIf {
                               it.isNotEmpty()
                           }
                           ?.forEach {featureId->
                               StoreFeatureType.values().map {featureType->
                                   val label = featureType.textType.takeIf {
                                       // Every StoreFeatureType is scanned for each feature id. A
                                       // type matches when the first element of its textType pair
                                       // equals the id after both pass through toInt(), and the
                                       // second element is the string resource shown. Ids with no
                                       // match produce no chip.
                                       featureId?.toInt() == it.first.toInt()
                                   }?.second
                                   // return@map ends only this type's lambda, so the scan goes on
                                   // to the next type. The list that map builds is discarded.
                                   if (label == null) return@map
                                   // The Surface is clipped to slightly rounded corners, so the
                                   // pale-blue background drawn by the inner Text follows that
                                   // shape.
                                   Surface(
                                       modifier = Modifier
                                           .padding(AppDimens.spacing(0.5))
                                           .clip(RoundedCornerShape(3))
                                   ) {
                                       Text(
                                           text = stringResource(label),
                                           modifier = Modifier
                                               .background(SunshinePalette.paleBlue)
                                               .padding(horizontal = AppDimens.spacing(1), vertical = AppDimens.spacing(0.5)),
                                           maxLines = 5,
                                           style = SunshineThemeAccessor.typography.caption
                                       )
                                   }
                               }
                           }
                   }
               }
           )

           // 各行はラベルと内容を並べ、最終行以外の下に区切り線を表示する
           rows.forEachIndexed { index, (labelRes, content) ->
               content?.let {
                   // The label gets 30% of the row width and the content 70%, through the weights
                   // below.
                   Row {
                       Text(
                           text = stringResource(labelRes),
                           modifier = Modifier.weight(0.3f),
                           maxLines = 1,
                           style = SunshineThemeAccessor.typography.label
                       )
                       Box(
                           modifier = Modifier.weight(0.7f)
                       ) {
                           // The body runs with this Box's BoxScope as receiver, matching the
                           // lambda type declared in rows.
                           content()
                       }
                   }
                   // There are eight rows, so indices 0 to 6 each get a divider below them and
                   // index 7 (features) does not.
                   if (index != rows.lastIndex) {
                       ResImage(
                           R.drawable.img_divider_line,
                           modifier = Modifier
                               .fillMaxWidth()
                               .padding(horizontal = AppDimens.spacing(0), vertical = AppDimens.spacing(2))
                       )
                   }
               }
           }

           // スペース確保
           Spacer(Modifier.size(AppDimens.spacing(4)))
       }
   }

}

/**
 * テキストを表示するメソッド
 */
@Composable
private fun SimpleTextNote(
    text :String ,
    modifier: Modifier = Modifier,
    style : TextStyle.() -> TextStyle = { this }
) {
    // Every note is capped at five lines. The style lambda is applied to the shared infoText
    // style, so a caller such as the phone row can copy it with a different color.
    Text(
        text = text ,
        modifier = modifier ,
        maxLines = 5,
        style = SunshineThemeAccessor.typography.infoText.style()
    )
}

/**
 * プロパティを指定してテキストを表示するメソッド。値がnullの場合は何も表示しない
 */
@Composable
private fun SimpleTextNote(
    property: KProperty0<String?> ,
    modifier: Modifier = Modifier,
    style : TextStyle.() -> TextStyle = { this }
) {
    // The bound property is read during composition, and a null value emits nothing.
    property.get()?.let{text->
       SimpleTextNote(
           text = text,
           modifier = modifier,
           style = style
       )
    }
}
