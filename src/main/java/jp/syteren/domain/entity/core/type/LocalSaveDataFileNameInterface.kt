/*
 * Contract for producing a save-file name from a string parameter.
 */
package jp.syteren.domain.entity.core.type

interface LocalSaveDataFileNameInterface {
    fun fileName(param: String): String
}
