/*
 * Bundles the my-page callbacks: a copy action that takes a string, and navigation entries that
 * each pair a label with a no-argument action. getActionList arranges these entries into groups by
 * user type, and copyAction is never part of any group.
 */
package jp.syteren.domain.entity.myPage.dto

import jp.syteren.domain.entity.core.type.UserType

data class MyPageAction(
    val copyAction: (String) -> Unit,

    val navChangeUserProfile: Pair<String, () -> Unit>,
    val navChangeCitizenPassword: Pair<String, () -> Unit>,
    val navInfoProfile: Pair<String, () -> Unit>,
    val navHelp: Pair<String, () -> Unit>,
    val navInquiry: Pair<String, () -> Unit>,
    val navTermsOfService: Pair<String, () -> Unit>,
    val navPrivacyPolicy: Pair<String, () -> Unit>,
    val navSunshineWebSite: Pair<String, () -> Unit>,
    val navLogout: Pair<String, () -> Unit>,
    val navLeaveApp: Pair<String, () -> Unit>,
    val navLogin: Pair<String, () -> Unit>
) {
    fun getActionList(userType: UserType): List<List<Pair<String, () -> Unit>>> {
        // This when is returned as a value, so it must cover every UserType case. Guest and User
        // are matched by equality, and Worker by type check.
        return when (userType) {
            // Guests get one group. navLogin appears only here, and profile, help, logout and
            // leave entries are left out.
            UserType.Guest -> listOf(
                listOf(
                    navLogin,
                    navInquiry,
                    navTermsOfService,
                    navPrivacyPolicy,
                    navSunshineWebSite
                ),
            )
            // Workers get this same layout with navChangeCitizenPassword added first. Both users
            // and workers get logout and leave in a separate second group.
            UserType.User -> listOf(
                listOf(
                    navChangeUserProfile,
                    navInfoProfile,
                    navHelp,
                    navInquiry,
                    navTermsOfService,
                    navPrivacyPolicy,
                    navSunshineWebSite,
                ),
                listOf(navLogout, navLeaveApp)
            )

            is UserType.Worker -> listOf(
                listOf(
                    navChangeCitizenPassword,
                    navChangeUserProfile,
                    navInfoProfile,
                    navHelp,
                    navInquiry,
                    navTermsOfService,
                    navPrivacyPolicy,
                    navSunshineWebSite,
                ),
                listOf(navLogout, navLeaveApp)
            )
        }
    }
}
