/*
 * Builds the navigation requests out of the change-password dialog: one to MyPage carrying an
 * isWorker flag, and one to the main activity carrying a MainActivityControlType. Callers reach
 * them only through the companion factories. Each result rebuilds its arguments Bundle every time
 * it is read.
 */
package navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.type.MainActivityControlType
import resources.NavActionIds

public class ChangeCitizenPasswordDialogFragmentDirections private constructor() {
  private data class ActionChangeCitizenPasswordDialogFragmentToMyPageFragment(
    private val isWorker: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionChangeCitizenPasswordDialogFragmentToMyPageFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match what MyPageFragmentArgs.fromBundle reads, or that destination throws
        // for a missing argument.
        result.putBoolean("isWorker", this.isWorker)
        return result
      }
  }

  private data class ActionChangeCitizenPasswordDialogFragmentToNavMainActivity(
    private val control: MainActivityControlType
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionChangeCitizenPasswordDialogFragmentToNavMainActivity

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is on the declared class, not the value, so every call takes the same branch.
        // Parcelable wins if both interfaces apply, and an enum falls to putSerializable because
        // Java enums are Serializable.
        if (Parcelable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
          result.putParcelable("control", this.control as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MainActivityControlType::class.java)) {
          result.putSerializable("control", this.control)
        } else {
          throw UnsupportedOperationException(MainActivityControlType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToMyPage(isWorker: Boolean): NavDirections =
        ActionChangeCitizenPasswordDialogFragmentToMyPageFragment(isWorker)

    public fun actionToNavMainActivity(control: MainActivityControlType): NavDirections =
        ActionChangeCitizenPasswordDialogFragmentToNavMainActivity(control)
  }
}
