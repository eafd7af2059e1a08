/*
 * Gives the FAQ screen's exits: back to MyPage with an isWorker flag, or an argument-free action
 * whose destination receives an empty Bundle.
 */
package navigation2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.NavActionIds

public class FaqFragmentDirections private constructor() {
  private data class ActionFaqFragmentToMyPageFragment(
    private val isWorker: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionFaqFragmentToMyPageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // This is the same key MyPageFragmentArgs expects; a typo here surfaces there as an
        // IllegalArgumentException.
        result.putBoolean("isWorker", this.isWorker)
        return result
      }
  }

  public companion object {
    public fun actionToMyPage(isWorker: Boolean): NavDirections =
        ActionFaqFragmentToMyPageFragment(isWorker)

    public fun actionWithoutArgs(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionFaqFragmentWithoutArgs)
  }
}
