/*
 * Offers two exits from the completed-withdrawal screen: an argument-free action and a move to the
 * web-view destination carrying a WebViewArgs. Both come from companion factories and are handed
 * to navigation as NavDirections.
 */
package navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.dto.WebViewArgs
import resources.NavActionIds

public class CompletedWithdrawalFragmentDirections private constructor() {
  private data class ActionCompletedWithdrawalFragmentToNavWebView(
    private val webArgs: WebViewArgs
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionCompletedWithdrawalFragmentToNavWebView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch depends only on WebViewArgs' class. A WebViewArgs that is neither Parcelable
        // nor Serializable therefore throws each time arguments is read, not when
        // actionToNavWebView builds the object.
        if (Parcelable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
          result.putParcelable("webArgs", this.webArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
          result.putSerializable("webArgs", this.webArgs)
        } else {
          throw UnsupportedOperationException(WebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * ActionOnlyNavDirections carries just the id, so the destination receives an empty argument
     * Bundle.
     */
    public fun actionWithoutArgs(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionCompletedWithdrawalFragmentWithoutArgs)

    public fun actionToNavWebView(webArgs: WebViewArgs): NavDirections =
        ActionCompletedWithdrawalFragmentToNavWebView(webArgs)
  }
}
