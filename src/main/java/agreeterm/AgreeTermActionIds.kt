package agreeterm

import jp.co.my.sunshine.city.R

/**
 * Ids of the actions of the sign-in graphs (res/navigation/nav_init.xml and nav_entry.xml).
 */
object AgreeTermActionIds {
    const val webViewAction = R.id.action_to_nav_web_view
    const val nextScreenAction = R.id.action_to_register_user_info
}
