/*
 * Collects every navigation request that leaves MyPage: four argument-free actions, one to FAQ
 * carrying isWorker, and four that hand a WebViewArgs to the member, web-view, terms-of-use and
 * privacy-policy destinations. Each private data class pairs one NavActionIds id with a Bundle
 * built from its single field, and the companion factories are the only way to obtain them. The
 * four WebViewArgs actions differ only in their id and share the same Parcelable-or-Serializable
 * packing under the key "webArgs".
 */
package navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.dto.WebViewArgs
import resources.NavActionIds

/**
 * The private constructor makes the class only a namespace for the companion factories.
 */
public class MyPageFragmentDirections private constructor() {
  /**
   * As a data class, two instances with the same isWorker are equal and share a hashCode.
   */
  private data class ActionMyPageFragmentToFaqFragment(
    private val isWorker: Boolean
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMyPageFragmentToFaqFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // FaqFragmentArgs.fromBundle reads this key and throws if it is missing, so the two names
        // must stay in step.
        result.putBoolean("isWorker", this.isWorker)
        return result
      }
  }

  private data class ActionMyPageFragmentToMyPageMemberFragment(
    private val webArgs: WebViewArgs
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMyPageFragmentToMyPageMemberFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test looks at WebViewArgs' class, not the value, so all calls take the same branch.
        // Parcelable is preferred when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
          result.putParcelable("webArgs", this.webArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
          result.putSerializable("webArgs", this.webArgs)
        } else {
          // This is reached only if WebViewArgs is neither Parcelable nor Serializable. The
          // failure happens when navigation reads arguments, not when the factory runs.
          throw UnsupportedOperationException(WebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Same packing as the member action, with only the action id different. A change to how
   * WebViewArgs serialises therefore affects all four WebViewArgs actions alike.
   */
  private data class ActionMyPageFragmentToMyPageWebViewFragment(
    private val webArgs: WebViewArgs
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMyPageFragmentToMyPageWebViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  private data class ActionMyPageFragmentToMyPageWebViewTermsOfUseFragment(
    private val webArgs: WebViewArgs
  ) : NavDirections {
    override val actionId: Int = NavActionIds.actionMyPageFragmentToMyPageWebViewTermsOfUseFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  private data class ActionMyPageFragmentToMyPageWebViewWithChromePrivacyPolicyFragment(
    private val webArgs: WebViewArgs
  ) : NavDirections {
    /**
     * The destination is selected solely by this id; the Bundle has the same shape as in the other
     * WebViewArgs actions.
     */
    override val actionId: Int =
        NavActionIds.actionMyPageFragmentToMyPageWebViewWithChromePrivacyPolicyFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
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

  /**
   * The factories return the NavDirections interface, so callers never see the private classes and
   * pass the result straight to navigation.
   */
  public companion object {
    /**
     * Each numbered argument-free action maps to its own NavActionIds entry and gives the
     * destination an empty Bundle.
     */
    public fun actionWithoutArgs1(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionMyPageFragmentWithoutArgs1)

    public fun actionWithoutArgs2(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionMyPageFragmentWithoutArgs2)

    public fun actionWithoutArgs3(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionMyPageFragmentWithoutArgs3)

    public fun actionToFaq(isWorker: Boolean): NavDirections =
        ActionMyPageFragmentToFaqFragment(isWorker)

    public fun actionToMember(webArgs: WebViewArgs): NavDirections =
        ActionMyPageFragmentToMyPageMemberFragment(webArgs)

    public fun actionToMyPageWebView(webArgs: WebViewArgs): NavDirections =
        ActionMyPageFragmentToMyPageWebViewFragment(webArgs)

    public fun actionToTermsOfUse(webArgs: WebViewArgs): NavDirections =
        ActionMyPageFragmentToMyPageWebViewTermsOfUseFragment(webArgs)

    public fun actionToChromePrivacyPolicy(webArgs: WebViewArgs): NavDirections =
        ActionMyPageFragmentToMyPageWebViewWithChromePrivacyPolicyFragment(webArgs)

    public fun actionWithoutArgs4(): NavDirections =
        ActionOnlyNavDirections(NavActionIds.actionMyPageFragmentWithoutArgs4)
  }
}
