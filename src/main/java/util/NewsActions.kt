package util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.fragment.app.Fragment
import jp.co.my.sunshine.city.R

/** Opens the dialer with [tel] filled in. */
fun Fragment.callPhone(tel: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))

/** Says that no app can open the file. */
fun showAppNotFound(activity: Activity) = Toast.makeText(activity, R.string.app_not_found, Toast.LENGTH_LONG).show()

/** Offers [text] to the apps that can share it. */
fun share(context: android.content.Context, text: String) = context.startActivity(
    Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text), null)
)
