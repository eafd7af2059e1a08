/*
 * Names the two save files; fileName ignores its parameter and returns the constant name.
 */
package jp.syteren.domain.entity.core.type

enum class LocalSaveDataFileName : LocalSaveDataFileNameInterface {
    USER_DEFAULT {
        override fun fileName(param: String) = name
    },
    ALL_USER {
        override fun fileName(param: String) = name
    }
}
