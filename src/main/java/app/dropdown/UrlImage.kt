/*
 * Loads an image from a URL with Coil and crossfades it in, showing the given placeholder painter
 * both while loading and when loading fails.
 */
package app.dropdown

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext

import coil.compose.AsyncImage
import coil.request.ImageRequest

import java.net.URL

@Composable
fun RemoteImage(
    url: String?,
    placeholder: Painter?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // The cache key leaves out the query and fragment of the URL; unparsable URLs are used as they are
    val urlKey = runCatching { URL(url) }.getOrNull()?.let { it.host + it.authority + it.path } ?: url
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .memoryCacheKey(urlKey)
            .diskCacheKey(urlKey)
            .crossfade(true)
            .build(),
        contentDescription = contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        alignment = alignment,
        contentScale = contentScale
    )
}
