/*
 * Copies text to the clipboard as a plain-text clip.
 */
package util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

fun copyTextToClipboard(context: Context, text: String) {
    val clipboard = context.getSystemService(ClipboardManager::class.java)
    // The text also serves as the clip's label. If there is no clipboard service, nothing is
    // copied.
    clipboard?.setPrimaryClip(ClipData.newPlainText(text, text))
}
