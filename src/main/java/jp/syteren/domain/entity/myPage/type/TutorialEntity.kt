package jp.syteren.domain.entity.myPage.type

/**
 * Tutorial content sealed class
 *
 * @constructor Create empty Tutorial entity
 */
sealed class TutorialEntity
