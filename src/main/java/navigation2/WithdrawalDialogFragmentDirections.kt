/*
 * Lists the withdrawal dialog's two exits: an argument-free action whose destination gets an empty
 * Bundle, and a return to MyPage carrying isWorker.
 */
package navigation2

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import resources.NavActionIds

public class WithdrawalDialogFragmentDirections private constructor() {
  private data class ActionWithdrawalDialogFragmentToMyPageFragment(
    private val isWorker: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionWithdrawalDialogFragmentToMyPageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Without this entry MyPageFragmentArgs.fromBundle would throw, since isWorker has no
        // default.
        result.putBoolean("isWorker", this.isWorker)
        return result
      }
  }

  public companion object {
    /**
     * Uses the library's ActionOnlyNavDirections rather than a private class because there are no
     * arguments to pack.
     */
    public fun actionWithoutArgs(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionWithdrawalDialogFragmentWithoutArgs)

    public fun actionToMyPage(isWorker: Boolean): NavDirections =
        ActionWithdrawalDialogFragmentToMyPageFragment(isWorker)
  }
}
