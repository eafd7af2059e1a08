/*
 * Holds the terms-of-use screen's single exit to MyPage, reachable only through actionToMyPage.
 * Its Bundle carries just the isWorker flag that MyPageFragmentArgs.fromBundle insists on.
 */
package navigation2

import android.os.Bundle
import androidx.navigation.NavDirections
import resources.NavActionIds

public class WebViewTermsOfUseFragmentDirections private constructor() {
  private data class ActionMyPageWebViewTermsOfUseFragmentToMyPageFragment(
    private val isWorker: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMyPageWebViewTermsOfUseFragmentToMyPageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isWorker", this.isWorker)
        return result
      }
  }

  public companion object {
    public fun actionToMyPage(isWorker: Boolean): NavDirections =
        ActionMyPageWebViewTermsOfUseFragmentToMyPageFragment(isWorker)
  }
}
