/*
 * Declares typed local-storage keys. Each enum entry supplies a storage key, a default value of
 * the matching type and the save file it belongs to. Entries fall back to the per-user file unless
 * they override saveFile, as TutorialUserId and IsInitBoot do.
 */
package jp.syteren.domain.entity.core.type

/**
 * Key名、デフォルト値、ファイルタイプをまとめた共通クラス
 */
interface LocalDataKey<T> {
    fun key(): kotlin.String
    fun saveFile() = LocalSaveDataFileName.USER_DEFAULT //定義されていない場合のデフォルト
    val defaultValue: T

    enum class String(override val defaultValue: kotlin.String) : LocalDataKey<kotlin.String> {
        Token("") {
            // The key is the constant's own name, here "Token", so renaming the constant changes
            // the stored key.
            override fun key() = name
        },
    }

    enum class Float(override val defaultValue: kotlin.Float) : LocalDataKey<kotlin.Float> {

    }

    enum class Int(override val defaultValue: kotlin.Int) : LocalDataKey<kotlin.Int> {
        UserId(-1) {
            override fun key() = name
        },

        /**
         * チュートリアル利用者ID
         */
        TutorialUserId(0) {
            override fun key() = name

            //ユーザー毎にデータを分けない
            override fun saveFile() = LocalSaveDataFileName.ALL_USER
        }
    }

    enum class Long(override val defaultValue: kotlin.Long) : LocalDataKey<kotlin.Long> {

    }

    enum class Boolean(override val defaultValue: kotlin.Boolean) : LocalDataKey<kotlin.Boolean> {
        IsInitBoot(true) {
            override fun key() = name

            //ユーザー毎にデータを分けない
            override fun saveFile() = LocalSaveDataFileName.ALL_USER
        }
    }
}
