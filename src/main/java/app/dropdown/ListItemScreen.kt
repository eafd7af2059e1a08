/*
 * Renders a generic card for one list item as an elevated white surface inside the Sunshine theme,
 * and a tap on it passes the item to toDetail. The caller's imageWidget receives a lambda that
 * calls RemoteImage with a placeholder drawable, crop scaling and a 1.65 width-to-height ratio.
 * The description slot sits below the image, and the trailing slot is drawn over both.
 */
package app.dropdown

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import oe.R
import app.theme.SunshineColorsFactory
import app.theme.AppDimens

@Composable
fun <T> ListItem(
    item: T,
    modifier: Modifier = Modifier,
    imageWidget: @Composable (@Composable (url: String) -> Unit) -> Unit,
    descriptionWidget: @Composable BoxScope.(T) -> Unit,
    trailingWidget: @Composable BoxScope.(T) -> Unit = {},
    toDetail: (T) -> Unit,
) = AppDimens.provideTheme(SunshineColorsFactory.create()) {
    // The Int overload of RoundedCornerShape takes a percent, so the corners are 6 percent of the
    // shorter side, not 6 dp.
    Surface(
        modifier = Modifier.then(modifier),
        shape = RoundedCornerShape(6),
        color = Color.White,
        elevation = 4.dp) {
        Box(modifier = Modifier.clickable(onClick = { toDetail(item) }), contentAlignment = Alignment.TopStart) {
            Column {
                // imageWidget decides whether to call the url lambda; if it never does, no image
                // is drawn and the description moves to the top.
                imageWidget { url ->
                    RemoteImage(
                        url,
                        painterResource(R.drawable.placeholder),
                        null,
                        Modifier.aspectRatio(1.65f).align(Alignment.CenterHorizontally),
                        contentScale = ContentScale.Crop,
                    )
                }
                // Full width keeps the description as wide as the image above it.
                Box(modifier = Modifier.fillMaxWidth().padding(AppDimens.spacing(1))) {
                    descriptionWidget(item)
                }
            }
            // Drawn in the outer box, on top of the image and description
            trailingWidget(item)
        }
    }
}
