/*
 * Builds the request from the terms agreement screen to the web view. It passes a WebViewArgs
 * under the "webArgs" key, with the action id taken from AgreeTermActionIds.
 */
package app.nav.webview

import agreeterm.AgreeTermActionIds
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import jp.syteren.domain.entity.core.dto.WebViewArgs

class AgreeTermFragmentDirections private constructor() {
  
  public companion object {
    public fun toNavWebView(webArgs: WebViewArgs): NavDirections = ActionAgreeTermFragmentToNavWebView(webArgs)
  }
  
  
  private data class ActionAgreeTermFragmentToNavWebView(
    private val webArgs: WebViewArgs,
  ) : NavDirections {
    public override val actionId: Int = AgreeTermActionIds.webViewAction
    
    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The test runs on the declared class WebViewArgs, so every value takes the same branch.
        // Parcelable is tried first, so a class that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
          result.putParcelable("webArgs", this.webArgs as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewArgs::class.java)) {
          result.putSerializable("webArgs", this.webArgs as Serializable)
        } else {
          // Every read of arguments throws only if WebViewArgs implements neither interface.
          throw UnsupportedOperationException(WebViewArgs::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
