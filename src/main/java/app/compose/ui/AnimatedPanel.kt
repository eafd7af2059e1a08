package app.compose.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize

@Composable
fun AnimatedPanel(
    visible: Boolean,
    alignment: Alignment.Vertical,
    weight: Float = 1F,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // One spring spec drives both enter and exit, so expanding and shrinking share a damping
    // ratio; alignment sets the edge the content grows from and shrinks toward.
    PanelContent(weight = weight) { animationSpec ->
        AnimatedVisibility(
            visible = visible,
            modifier = modifier,
            enter = expandVertically(animationSpec, alignment),
            exit = shrinkVertically(animationSpec, alignment),
            content = { content.invoke() }
        )
    }
}

// Supplies a spring spec whose damping ratio is the given weight
@Composable
private fun PanelContent(
    weight: Float = 1F,
    content: @Composable (FiniteAnimationSpec<IntSize>) -> Unit,
) {
    // A damping ratio of 1 (the default) settles without bouncing; values below 1, such as 0.5,
    // overshoot and bounce before settling.
    content(spring(dampingRatio = weight, visibilityThreshold = IntSize.VisibilityThreshold))
}
