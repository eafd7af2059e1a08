package app.carousel

import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.dropdown.RemoteImage

/** The images side by side, each as wide as the row, scrolled sideways. */
@Composable
fun UrlCarousel(images: List<String>, modifier: Modifier = Modifier) = LazyRow(modifier) {
    items(images) { RemoteImage(it, null, null, Modifier.fillParentMaxWidth()) }
}
