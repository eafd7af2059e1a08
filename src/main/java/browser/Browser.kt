package browser

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens [url] in the device's browser (or whatever app handles it).
 */
fun openInBrowser(context: Context, url: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
