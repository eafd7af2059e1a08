/*
 * Maps a download state to a PDF opener. The state is ignored, and every call returns a new
 * OpenPdfAction for the fragment.
 */
package jp.syteren.app.fragment

import android.app.Activity
import android.net.Uri
import app.state.UiState

/** PDF を開く処理を返す。 */
internal class PdfLauncherFactory(
    private val fragment: HomeFragment,
) : (UiState<Boolean>) -> (Activity, Uri?) -> Unit {
    override fun invoke(state: UiState<Boolean>): (Activity, Uri?) -> Unit = OpenPdfAction(fragment)
}
