package jp.syteren.domain.entity.myPage.type

/**
 * Step of tutorial information
 */

interface ITutorialStep {
    /**
     * Tutorial content
     */
    val tutorialEntity: TutorialEntity

    /**
     * Label of step group
     */
    val label: TutorialStepGroup?
}
