/*
 * Draws a fragment screen as a column: a header with an optional settings icon, an optional
 * centered title and a back icon, followed by the caller's content. Both callbacks receive the
 * fragment itself. Insets keep the header below the status bar and the column above the navigation
 * bar.
 */
package ui.fragment

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.fragment.app.Fragment
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import app.carousel.IconLabel
import app.theme.SunshineThemeAccessor
import app.theme.AppDimens
import jp.co.my.sunshine.city.R

@Composable
fun Fragment.composeFragmentContent(
    tag: String = "",
    onAction: ((Fragment) -> Unit)? = null,
    onBack: ((Fragment) -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Kept in a val because inside the Column and Box lambdas `this` refers to their scopes, not
    // the fragment.
    val fragment = this
    // Only the top corners are rounded and the surface adds no fill of its own, so whatever is
    // behind it shows through.
    Surface(
        shape = RoundedCornerShape(topStart = AppDimens.spacing(2), topEnd = AppDimens.spacing(2)),
        color = Color.Transparent
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding()
        ) {
            // Header: optional action icon, optional title and the back button
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .statusBarsPadding()
                    .padding(horizontal = AppDimens.spacing(2))
                    .padding(top = AppDimens.spacing(2), bottom = AppDimens.spacing(1))
            ) {
                // The settings icon is drawn and clickable only when onAction is non-null; it sits
                // at the top-left of the header.
                if (onAction != null) {
                    IconLabel(
                        R.drawable.ic_setting,
                        Modifier
                            .align(Alignment.TopStart)
                            .clickable { onAction(fragment) }
                            .padding(AppDimens.spacing(1))
                    )
                }

                // The default empty tag, or one made only of spaces, shows no title; a long title
                // is cut to one line with an ellipsis.
                if (tag.isNotBlank()) {
                    Text(
                        text = tag,
                        modifier = Modifier.align(Alignment.Center),
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = SunshineThemeAccessor.typography.text
                    )
                }

                // Falls back to the activity's back handling when no onBack is given
                IconLabel(
                    R.drawable.ic_back,
                    Modifier
                        .align(Alignment.CenterEnd)
                        .clickable {
                            onBack?.invoke(fragment) ?: fragment.requireActivity().onBackPressed()
                        }
                )
            }
            // Runs in the Column's scope, so caller content is laid out below the header.
            content()
        }
    }
}
