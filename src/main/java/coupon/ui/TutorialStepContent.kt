/*
 * Renders one tutorial step, choosing the output from the concrete type of the step's
 * tutorialEntity.
 */
package coupon.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import jp.syteren.domain.entity.myPage.type.ITutorialStep
import jp.syteren.domain.entity.myPage.type.ImageOnly

@Composable
fun TutorialStepContent(boxScope: BoxScope, tutorialStep: ITutorialStep) {
    // Only ImageOnly entities draw anything. Every other entity type leaves the slot empty.
    when (val step = tutorialStep.tutorialEntity) {
        is ImageOnly -> {
            Image(
                painter = painterResource(step.image),
                modifier = Modifier.fillMaxWidth(),
                contentDescription = null,
                contentScale = ContentScale.FillWidth
            )
        }

        else -> {}
    }
}
