/*
 * Supplies the return from the MyPage web view to MyPage as a NavDirections. It pairs its
 * NavActionIds id with a Bundle holding only the isWorker flag, which MyPageFragmentArgs requires.
 */
package navigation2

import android.os.Bundle
import androidx.navigation.NavDirections
import resources.NavActionIds

public class MyPageWebViewFragmentDirections private constructor() {
  private data class ActionMyPageWebViewFragmentToMyPageFragment(
    private val isWorker: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMyPageWebViewFragmentToMyPageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isWorker", this.isWorker)
        return result
      }
  }

  public companion object {
    public fun actionToMyPage(isWorker: Boolean): NavDirections =
        ActionMyPageWebViewFragmentToMyPageFragment(isWorker)
  }
}
