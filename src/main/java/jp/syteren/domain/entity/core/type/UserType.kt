/*
 * Classifies an account as a worker, a regular user or a guest; decision returns one of the
 * singleton objects, and each Worker's typeValue equals the user.type code that selects it.
 */
package jp.syteren.domain.entity.core.type

import jp.syteren.domain.entity.core.response.AuthenticationData

/**
 * 利用者やワーカーを判別する
 */
sealed interface UserType {
    companion object {
        fun decision(
            user: jp.syteren.domain.entity.core.userInfo.response.User,
            authenticationData: AuthenticationData?
        ): UserType {
            when {
                // The !! throws on a null type. Codes 1 to 3 give a worker, but other values under
                // 4, such as 0, skip the authentication check and become Guest.
                user.type!! < 4 -> {
                    when (user.type) {
                        1 -> return Worker.OfficeWorker
                        2 -> return Worker.StaffWorker
                        3 -> return Worker.ElseWorker
                    }
                }

                // Reached only for type 4 or above: type 5 with non-guest authentication gives
                // User, and with null authentication gives Guest.
                authenticationData != null && !authenticationData.isGuest -> {
                    return User
                }
            }
            return Guest
        }
    }

    /**
     * ワーカーユーザー判定
     */
    sealed interface Worker : UserType {
        val typeValue: Int

        /**
         * 事務員のワーカーID
         */
        object OfficeWorker : Worker {
            override val typeValue: Int
                get() = 1
        }

        /**
         * 店員のワーカーID
         */
        object StaffWorker : Worker {
            override val typeValue: Int
                get() = 2
        }

        /**
         * それ以外のワーカーID
         */
        object ElseWorker : Worker {
            override val typeValue: Int
                get() = 3
        }
    }

    /**
     * 利用者
     */
    object User : UserType

    /**
     * ゲストユーザー
     */
    object Guest : UserType
}
