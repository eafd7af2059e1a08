/*
 * Supplies the single navigation request from the user-info screen back to MyPage, passing
 * isWorker under the key that MyPageFragmentArgs.fromBundle requires; the private constructor
 * leaves the companion factory as the only entry point.
 */
package navigation2

import android.os.Bundle
import androidx.navigation.NavDirections
import resources.NavActionIds

public class ChangeUserInfoFragmentDirections private constructor() {
  private data class ActionChangeUserInfoFragmentToMyPageFragment(
    private val isWorker: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionChangeUserInfoFragmentToMyPageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isWorker", this.isWorker)
        return result
      }
  }

  public companion object {
    public fun actionToMyPage(isWorker: Boolean): NavDirections =
        ActionChangeUserInfoFragmentToMyPageFragment(isWorker)
  }
}
