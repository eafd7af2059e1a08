/*
 * Provides the one route from the member screen back to MyPage, writing isWorker under the key
 * MyPageFragmentArgs.fromBundle treats as required. A fresh Bundle is built on each read of
 * arguments.
 */
package navigation2

import android.os.Bundle
import androidx.navigation.NavDirections
import resources.NavActionIds

public class MyPageMemberFragmentDirections private constructor() {
  private data class ActionMyPageMemberFragmentToMyPageFragment(
    private val isWorker: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMyPageMemberFragmentToMyPageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isWorker", this.isWorker)
        return result
      }
  }

  public companion object {
    public fun actionToMyPage(isWorker: Boolean): NavDirections =
        ActionMyPageMemberFragmentToMyPageFragment(isWorker)
  }
}
