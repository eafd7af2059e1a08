/*
 * Defines nine tutorial pages, each showing one drawable wrapped in ImageOnly so it fits
 * ITutorialStep's TutorialEntity. No page passes a label, so each group stays null.
 */
package jp.syteren.domain.entity.myPage.type

import jp.syteren.domain.entity.myPage.R

/**
 * Tutorial information data only has image resource id
 *
 * @property tutorialEntity
 */
enum class TutorialStepEStamp(
    override val label: TutorialStepGroup? = null,
    override val tutorialEntity: TutorialEntity
) : ITutorialStep {
    /**
     * A named argument is needed because the defaulted label comes first; declaration order gives
     * ordinals 0 for Page1 through 8 for Page9.
     */
    Page1(tutorialEntity = ImageOnly(R.drawable.ic_tutorial_step_image_only)),
    Page2(tutorialEntity = ImageOnly(R.drawable.ic_tutorial_step2_image_only)),
    Page3(tutorialEntity = ImageOnly(R.drawable.ic_tutorial_step3_image_only)),
    Page4(tutorialEntity = ImageOnly(R.drawable.ic_tutorial_step4_image_only)),
    Page5(tutorialEntity = ImageOnly(R.drawable.ic_tutorial_step5_image_only)),
    Page6(tutorialEntity = ImageOnly(R.drawable.ic_tutorial_step6_image_only)),
    Page7(tutorialEntity = ImageOnly(R.drawable.ic_tutorial_step7_image_only)),
    Page8(tutorialEntity = ImageOnly(R.drawable.ic_tutorial_step8_image_only)),
    Page9(tutorialEntity = ImageOnly(R.drawable.ic_tutorial_step9_image_only))
}
