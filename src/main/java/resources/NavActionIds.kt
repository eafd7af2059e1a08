/*
 * The property names are built from fragment pairs, while the ids follow the graph's own action
 * names, so the wording can differ. For example, actionMyPageFragmentToMyPageMemberFragment reads
 * action_myPage_to_member. Where both ends of a flow are listed, the "close" ids return to the
 * my-page screen and the "to" ids leave it.
 */
package resources

import jp.co.my.sunshine.city.R

/**
 * The action ids that the my-page Directions (navigation2) navigate by: the actions of
 * res/navigation/nav_mypage.xml.
 */
object NavActionIds {
    /**
     * Closes the passcode dialog back to my page; the next property leaves for the main screen
     * instead.
     */
    val actionChangeCitizenPasswordDialogFragmentToMyPageFragment = R.id.action_myPage_close_passcode
    val actionChangeCitizenPasswordDialogFragmentToNavMainActivity = R.id.action_myPage_passcode_to_main
    val actionChangeUserInfoFragmentToMyPageFragment = R.id.action_myPage_close_user_info
    val actionCompletedWithdrawalFragmentToNavWebView = R.id.action_myPage_withdrawn_to_web_view
    /**
     * After a withdrawal, this leads to the login action.
     */
    val actionCompletedWithdrawalFragmentWithoutArgs = R.id.action_myPage_withdrawn_to_login
    val actionFaqFragmentToMyPageFragment = R.id.action_myPage_close_faq
    val actionFaqFragmentWithoutArgs = R.id.action_myPage_faq_finish
    val actionMyPageFragmentToFaqFragment = R.id.action_myPage_to_faq
    val actionMyPageFragmentToMyPageMemberFragment = R.id.action_myPage_to_member
    val actionMyPageFragmentToMyPageWebViewFragment = R.id.action_myPage_to_web_view
    val actionMyPageFragmentToMyPageWebViewTermsOfUseFragment = R.id.action_myPage_to_terms
    val actionMyPageFragmentToMyPageWebViewWithChromePrivacyPolicyFragment = R.id.action_myPage_to_privacy
    /**
     * WithoutArgs1 to WithoutArgs4 differ only in their ids: change user info, change passcode,
     * withdrawal and login.
     */
    val actionMyPageFragmentWithoutArgs1 = R.id.action_myPage_to_change_user_info
    val actionMyPageFragmentWithoutArgs2 = R.id.action_myPage_to_change_passcode
    val actionMyPageFragmentWithoutArgs3 = R.id.action_myPage_to_withdrawal
    val actionMyPageFragmentWithoutArgs4 = R.id.action_myPage_to_login
    val actionMyPageMemberFragmentToMyPageFragment = R.id.action_myPage_close_member
    val actionMyPageWebViewFragmentToMyPageFragment = R.id.action_myPage_close_web_view
    val actionMyPageWebViewTermsOfUseFragmentToMyPageFragment = R.id.action_myPage_close_terms
    val actionWithdrawalDialogFragmentToMyPageFragment = R.id.action_myPage_close_withdrawal
    /**
     * Reads the action that follows a finished withdrawal, while the property above closes the
     * dialog back to my page.
     */
    val actionWithdrawalDialogFragmentWithoutArgs = R.id.action_myPage_withdrawal_done
}
