/*
 * Offers one request, toNextScreen, that moves on by the action id
 * AgreeTermActionIds.nextScreenAction alone and carries an empty argument set.
 */
package app.nav.webview

import agreeterm.AgreeTermActionIds
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

class TermsNavDirections private constructor() {
  
  public companion object {
    public fun toNextScreen(): NavDirections =
        ActionOnlyNavDirections(AgreeTermActionIds.nextScreenAction)
  }
}
