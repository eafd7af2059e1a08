/*
 * Renders a single-line text field with its error messages listed underneath. It comes in two
 * variants: one shows errors whenever any are present, the other only while the field has focus.
 * Both wrap a TextField in FocusTextField, attaching the requester and interaction source it
 * provides. A message counts as an error only if it differs from the empty_message string, and
 * that one flag drives the tinted background, the isError styling and the message text.
 */
@file:OptIn(ExperimentalFoundationApi::class)

package app.dropdown

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import resource.R
import app.compose.ui.FocusTextField
import app.theme.AppDimens
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor

/**
 * The caller's modifier goes on the TextField, not the Column, between fillMaxWidth and the error
 * background, so the background is drawn within whatever bounds that modifier leaves.
 */
@Composable
fun ErrorField(
    text: String,
    modifier: Modifier = Modifier,
    errorId: Int = R.string.empty_message,
    errors: Set<String> = setOf(),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    onValueChanged: (String) -> Unit,
) {
    // An empty errors set makes all() true, so a field with no messages is never flagged.
    Column(modifier = Modifier.fillMaxWidth()) {
        // An error is shown unless every message equals the "no error" text.
        val isError = !errors.all { it == stringResource(R.string.empty_message) }
        // Only the TextField sits inside the FocusTextField lambda here; the spacer and message
        // follow it in the Column.
        FocusTextField { relocationRequester: BringIntoViewRequester, interactionSource: MutableInteractionSource ->
            TextField(
                value = text,
                interactionSource = interactionSource,
                modifier = (
                    Modifier
                        .fillMaxWidth()
                        .then(modifier)
                        .background(
                            if (isError) SunshinePalette.blush else Color.Transparent,
                            MaterialTheme.shapes.small,
                        )
                ).bringIntoViewRequester(relocationRequester),
                isError = isError,
                onValueChange = onValueChanged,
                placeholder = {
                    Text(stringResource(errorId))
                },
                singleLine = true,
                maxLines = 1,
                colors = SunshineThemeAccessor.typography.outLinedTextFieldStyle(),
                visualTransformation = visualTransformation,
            )
        }
        Spacer(AppDimens.spacing(0.5))
        // With errors = {empty_message text, "Required"}, isError is true and the joined text
        // shows both entries on separate lines, since joinToString does not drop the no-error
        // string.
        if (isError) {
            Text(
                text = errors.joinToString("\n"),
                style = SunshineThemeAccessor.typography.errorMessage,
            )
        }
    }
}

/**
 * Same error test as ErrorField, but the tint, isError styling and message appear only while the
 * field holds focus; it takes no visual transformation.
 */
@Composable
fun ErrorFieldOnFocus(
    text: String,
    modifier: Modifier = Modifier,
    errorId: Int = R.string.empty_message,
    errors: Set<String> = setOf(),
    onValueChanged: (String) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The spacer and message sit inside this lambda because they read isFocused, which comes
        // from the interaction source that is only available here.
        FocusTextField { relocationRequester: BringIntoViewRequester, interactionSource: MutableInteractionSource ->
            val isError = !errors.all { it == stringResource(R.string.empty_message) }
            // Gaining or losing focus updates this State and recomposes the block, so the error
            // appears or hides even though the errors set is unchanged.
            val isFocused = interactionSource.collectIsFocusedAsState()
            TextField(
                value = text,
                interactionSource = interactionSource,
                modifier = (
                    Modifier
                        .fillMaxWidth()
                        .then(modifier)
                        .background(
                            if (isError && isFocused.value) SunshinePalette.blush else Color.Transparent,
                            MaterialTheme.shapes.small,
                        )
                ).bringIntoViewRequester(relocationRequester),
                isError = isError && isFocused.value,
                onValueChange = onValueChanged,
                placeholder = {
                    Text(stringResource(errorId))
                },
                singleLine = true,
                maxLines = 1,
                colors = SunshineThemeAccessor.typography.outLinedTextFieldStyle(),
            )

            Spacer(AppDimens.spacing(0.5))
            if (isError && isFocused.value) {
                Text(
                    text = errors.joinToString("\n"),
                    style = SunshineThemeAccessor.typography.errorMessage,
                )
            }
        }
    }
}
