/*
 * Opens this app's store page in the Play Store app. startActivity throws
 * ActivityNotFoundException when that app is absent.
 */
package app.api

import android.app.Activity
import android.content.Intent
import android.net.Uri

@Suppress("unused")
fun Activity.openInPlayStore() {
    startActivity(Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse("https://play.google.com/store/apps/details?id=${packageName}")
        `package` = "com.android.vending"
    }, null)
}
