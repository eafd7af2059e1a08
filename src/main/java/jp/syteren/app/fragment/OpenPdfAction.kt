/*
 * Opens a PDF URI in an external app through an ACTION_VIEW intent, and shows an app-not-found
 * message when the launch fails.
 */
package jp.syteren.app.fragment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import util.showAppNotFound

/** 受け取った PDF を外部アプリで開く。 */
internal class OpenPdfAction(
    private val fragment: Fragment,
) : (Activity, Uri?) -> Unit {
    fun openPdf(activity: Activity, uri: Uri?) {
        // A null URI does nothing.
        uri?.let {
            val intent = Intent(Intent.ACTION_VIEW)
            // Assigning flags replaces any others. The read grant lets the receiving app open the
            // URI.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            intent.setDataAndType(it, "application/pdf")?.also { target ->
                runCatching { fragment.startActivity(target) }.fold(
                        onSuccess = { },
                        onFailure = { showAppNotFound(activity) },
                    )
            }
        }
    }

    override fun invoke(activity: Activity, uri: Uri?) = openPdf(activity, uri)
}
