/*
 * Supplies checkbox colors by mapping the enabled flag and ToggleableState to one of the
 * constructor's colors and returning it as Compose State. While enabled, box and border colors
 * animate with a tween of 100 ms toward Off and 50 ms toward On or Indeterminate. When disabled,
 * they switch at once. The checkmark always animates between the two track colors.
 */
package app.dropdown

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.state.ToggleableState
import androidx.compose.material.CheckboxColors
import app.theme.SunshinePalette

/**
 * With the defaults both track colors are pureWhite, so the checkmark color does not visibly
 * change between states.
 */
internal class ToggleColors(
    private val activeTrackColor: Color = SunshinePalette.pureWhite,
    private val inactiveTrackColor: Color = SunshinePalette.pureWhite,
    private val enabledActiveColor: Color = SunshinePalette.brandBlue,
    private val enabledInactiveColor: Color = SunshinePalette.pureWhite,
    private val disabledActiveColor: Color = SunshinePalette.fog,
    private val disabledInactiveColor: Color = SunshinePalette.fog,
    private val disabledIndeterminateColor: Color = Color.Gray,
    private val enabledActiveBorderColor: Color = Color.LightGray,
    private val enabledInactiveBorderColor: Color = SunshinePalette.fog,
    private val disabledBorderColor: Color = SunshinePalette.fog,
    private val disabledIndeterminateBorderColor: Color = Color.Black,
) : CheckboxColors {

    @Composable
    override fun boxColor(
        enabled: Boolean,
        state: ToggleableState,
    ): State<Color> {
        // Enabled Indeterminate reuses enabledActiveColor like On, while disabled Indeterminate
        // gets disabledIndeterminateColor, Gray by default.
        val color = if (enabled) {
            when (state) {
                ToggleableState.On -> enabledActiveColor
                ToggleableState.Indeterminate -> enabledActiveColor
                ToggleableState.Off -> enabledInactiveColor
            }
        } else {
            when (state) {
                ToggleableState.On -> disabledActiveColor
                ToggleableState.Indeterminate -> disabledIndeterminateColor
                ToggleableState.Off -> disabledInactiveColor
            }
        }
        // Only enabled colors are animated; disabled ones switch immediately.
        return if (enabled) {
            // The duration follows the target state, so unchecking animates over 100 ms and
            // checking over 50 ms.
            animateColorAsState(
                color,
                animationSpec = tween(if (state == ToggleableState.Off) 100 else 50),
            )
        } else {
            // rememberUpdatedState still returns State, so callers get the same type either way,
            // tracking the latest color with no transition.
            rememberUpdatedState(color)
        }
    }

    @Composable
    override fun checkmarkColor(state: ToggleableState): State<Color> {
        // There is no enabled parameter here, so the checkmark animates even on a disabled
        // checkbox.
        return animateColorAsState(
            if (state == ToggleableState.Off) {
                inactiveTrackColor
            } else {
                activeTrackColor
            },
            animationSpec = tween(if (state == ToggleableState.Off) 100 else 50),
        )
    }

    @Composable
    override fun borderColor(
        enabled: Boolean,
        state: ToggleableState,
    ): State<Color> {
        val color = if (enabled) {
            when (state) {
                ToggleableState.On -> enabledActiveBorderColor
                ToggleableState.Indeterminate -> enabledActiveBorderColor
                ToggleableState.Off -> enabledInactiveBorderColor
            }
        } else {
            when (state) {
                ToggleableState.On -> disabledBorderColor
                // Disabled On and Off share disabledBorderColor; only Indeterminate differs, Black
                // by default.
                ToggleableState.Indeterminate -> disabledIndeterminateBorderColor
                ToggleableState.Off -> disabledBorderColor
            }
        }
        // Same timing and disabled handling as boxColor.
        return if (enabled) {
            animateColorAsState(
                color,
                animationSpec = tween(if (state == ToggleableState.Off) 100 else 50),
            )
        } else {
            rememberUpdatedState(color)
        }
    }
}
