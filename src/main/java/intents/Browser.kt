package intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens the url in the browser. */
fun openBrowser(context: Context, url: String) =
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
