/*
 * Renders the user-registration form for a RegisterUserInfoRequest held in an InputSource. The
 * current request is read through valueProvider() on every use, and each input writes back through
 * inputEntity.update, passing a function that maps the old request and the new text or choice to
 * the next request. Text inputs go through DescriptionSection or PasscodeSection into ErrorField,
 * and the two date rows go through birthDatePickers. The passcode, workplace and citizen-date
 * fields are shown only while isWorker is on. Validation methods on the request supply the error
 * messages and the button's enabled state, and the button fires registerAction.send.
 */
package app.dropdown

import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import jp.syteren.domain.entity.core.dto.validServerError
import jp.syteren.domain.entity.core.type.GenderType
import jp.syteren.domain.entity.core.userInfo.request.RegisterUserInfoRequest
import jp.syteren.domain.entity.core.userInfo.type.InterestGenreType
import app.compose.ui.AnimatedPanel
import resource.R
import app.state.InputSource
import app.state.IOActionEntity
import app.theme.SunshinePalette
import app.theme.SunshineThemeAccessor
import app.theme.AppDimens.spacing

/**
 * Wraps DescriptionSection for a single description line, so index becomes a one-item list.
 * inputMaxLine is resolved with stringResource and becomes the only entry of the error set. The
 * calls below pass the request's validZip() or validNickname() result in that position. maxChar is
 * forwarded unchanged.
 */
@Composable
internal fun InputTextSection(
    columnScope: ColumnScope,
    isDescForDate: Boolean,
    inputEntity: InputSource<RegisterUserInfoRequest>,
    list: Int,
    index: Int,
    value: String,
    inputMaxLine: Int = R.string.empty,
    maxChar: Int = R.string.empty,
    onValueChanged: (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest,
) {
    DescriptionSection(
        columnScope,
        isDescForDate,
        inputEntity,
        list,
        listOf(index),
        value,
        setOf(stringResource(inputMaxLine)),
        maxChar,
        onValueChanged,
    )
}

/**
 * Draws a titled text input: spacing, then a required or optional title, then the description
 * lines, then an ErrorField showing value with errorList under it.
 */
@Composable
fun DescriptionSection(
    columnScope: ColumnScope,
    isDescForDate: Boolean,
    inputEntity: InputSource<RegisterUserInfoRequest>,
    titleId: Int,
    descriptionIdList: List<Int>,
    value: String,
    errorList: Set<String> = emptySet(),
    maxChar: Int = R.string.empty,
    onValueChanged: (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest,
) {
    Spacer(Modifier.padding(spacing(1)))
    // The isDescForDate flag only selects between the RequiredTitle and OptionalTitle styles.
    if (isDescForDate) {
        RequiredTitle(titleId)
    } else {
        OptionalTitle(titleId)
    }
    // Each description id is resolved and the strings are joined with newlines into one Text. For
    // example, two ids give two lines.
    Text(descriptionIdList.map { stringResource(it) }.joinToString(separator = "\n"))
    // Each edit runs onValueChanged on the latest request inside update, so the field's value
    // comes back through the value parameter on the next composition.
    ErrorField(value, Modifier.padding(top = spacing(0.5)), maxChar, errorList) { text ->
        inputEntity.update { onValueChanged(it, text) }
    }
}

/**
 * Builds the whole form column. The gender, genre and worker controls update the request directly
 * with copy or updateInterestedGenre. The text and date inputs get an updater object that copies
 * the typed string into the matching field.
 */
@Composable
internal fun RegisterContent(
    buttonText: String,
    inputEntity: InputSource<RegisterUserInfoRequest>,
    fullWidthButton: Boolean = true,
    registerAction: IOActionEntity<Any>,
    modifier: Modifier = Modifier,
    shouldFocusOnHeader: Boolean,
) {
    Column(modifier = modifier) {
        Text(stringResource(R.string.register_user_info_description))
        Spacer(Modifier.size(spacing(6)))
        // Gender Type Section
        RequiredTitle(R.string.gender)
        Spacer(Modifier.size(spacing(1)))
        Row(verticalAlignment = Alignment.CenterVertically) {
            // One radio entry is drawn per GenderType value. An entry is selected when the
            // request's genderType equals that value, so exactly one is selected once any is
            // chosen.
            GenderType.values().forEach { gender ->
                val onSelect: () -> Unit = { inputEntity.update { it.copy(genderType = gender) } }
                // The whole row and the radio button share onSelect, so tapping the label also
                // selects that gender.
                Row(modifier = Modifier.clickable(onClick = onSelect)) {
                    RadioButton(
                        selected = inputEntity.valueProvider().genderType == gender,
                        onClick = onSelect,
                        colors = RadioButtonDefaults.colors(
                            selectedColor = SunshinePalette.brandBlue,
                            unselectedColor = SunshinePalette.silver,
                        ),
                    )
                    Spacer(Modifier.size(spacing(1)))
                    Text(stringResource(gender.genderType))
                    Spacer(Modifier.size(spacing(2)))
                }
            }
        }
        Spacer(Modifier.size(spacing(3)))
        RequiredTitle(R.string.birth_date)
        Spacer(Modifier.size(spacing(1)))
        // The birth year options come from the request's birthYearRange. The chosen year and month
        // are written through BirthYearUpdater and BirthMonthUpdater.
        birthDatePickers(
            inputEntity,
            inputEntity.valueProvider().birthYearRange,
            inputEntity.valueProvider().birthYearInput,
            BirthYearUpdater,
            inputEntity.valueProvider().birthMonthInput,
            BirthMonthUpdater,
        )
        Spacer(Modifier.size(spacing(3)))
        // These positional arguments line up with InputTextSection's parameters. validZip() fills
        // inputMaxLine and becomes the error message, and R.string.zip_code_hint fills maxChar.
        InputTextSection(
            this,
            true,
            inputEntity,
            R.string.zip_code,
            R.string.zip_code_description,
            inputEntity.valueProvider().zip,
            inputEntity.valueProvider().validZip(),
            R.string.zip_code_hint,
            ZipUpdater,
        )
        // Nick Name Section
        InputTextSection(
            this,
            false,
            inputEntity,
            R.string.nickname,
            R.string.nickname_description,
            inputEntity.valueProvider().nickname,
            inputEntity.valueProvider().validNickname(),
            onValueChanged = NicknameUpdater,
        )
        Spacer(Modifier.size(spacing(2)))
        // Interested Genre Type List, two genres per row
        OptionalTitle(R.string.interested_genre)
        Text(stringResource(R.string.interested_genre_description))
        // The genres are split into pairs, one Row per pair. For example, five genres give rows of
        // 2, 2 and 1. Each toggle gets weight 1f, and checking or unchecking one calls
        // updateInterestedGenre with that genre.
        InterestGenreType.values().toList().chunked(2).forEach { subList ->
            Row {
                subList.forEachIndexed { index, genre ->
                    ToggleRow(
                        inputEntity.valueProvider().interestedGenreType.contains(genre),
                        stringResource(genre.genreType),
                        SunshinePalette.paleBlue,
                        Modifier.weight(1f),
                    ) { checked -> inputEntity.update { it.updateInterestedGenre(checked, genre) } }
                    // The gap follows the first item of a row, between the two toggles of a pair.
                    if (index == 0) {
                        Spacer(Modifier.size(spacing(2)))
                    }
                    // A lone genre keeps half of the row width
                    if (subList.size == 1) {
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
        Spacer(Modifier.size(spacing(3)))
        // isWorker Toggle Button
        OptionalTitle(R.string.worker)
        // The worker toggle's background and text style both switch with isWorker: white and the
        // text-field style when on, mist and the plain text style when off.
        inputEntity.valueProvider().let { request ->
            ToggleRow(
                request.isWorker,
                stringResource(R.string.worker_toggle),
                if (request.isWorker) Color.White else SunshinePalette.mist,
                Modifier.fillMaxWidth(),
                if (request.isWorker) {
                    SunshineThemeAccessor.typography.textFieldValue
                } else {
                    SunshineThemeAccessor.typography.text
                },
            ) { checked -> inputEntity.update { it.copy(isWorker = checked) } }
        }
        // The panel's content is composed only while isWorker is true, so the passcode, workplace
        // and citizen-date inputs appear only then.
        AnimatedPanel(inputEntity.valueProvider().isWorker, Alignment.Bottom) {
            Column {
                // Server-side errors reported for the passcode field
                val serverErrors = registerAction.result?.exception?.validServerError("passcode") ?: emptyList()
                // When shouldFocusOnHeader is true, it overrides both the local and the server
                // errors and shows only the single passcode_error message. Otherwise the branches
                // below decide what to show. For example, a local error and one server message
                // produce a set of two.
                PasscodeSection(
                    this,
                    true,
                    inputEntity,
                    R.string.passcode,
                    listOf(R.string.passcode_description_1, R.string.passcode_description_2),
                    inputEntity.valueProvider().passcode,
                    inputEntity.valueProvider().validPasscode().let { errorId ->
                        when {
                            shouldFocusOnHeader -> setOf(stringResource(R.string.passcode_error))
                            // When validPasscode returns R.string.empty_message and the server has
                            // reported errors, only the server messages are shown. Otherwise the
                            // local message comes first. toSet removes duplicates.
                            errorId == R.string.empty_message && serverErrors.isNotEmpty() -> serverErrors
                            else -> setOf(stringResource(errorId)) + serverErrors
                        }
                    }.toSet(),
                    onValueChanged = PasscodeUpdater,
                )
                // This input is required-styled. Its error is the request's validWorkplaceName()
                // result, and its edits go through WorkplaceNameUpdater.
                InputTextSection(
                    this,
                    true,
                    inputEntity,
                    R.string.workplace_name,
                    R.string.workplace_name_description,
                    inputEntity.valueProvider().workplaceName,
                    inputEntity.valueProvider().validWorkplaceName(),
                    onValueChanged = WorkplaceNameUpdater,
                )
                Spacer(Modifier.size(spacing(3)))
                RequiredTitle(R.string.citizen_date)
                Text(stringResource(R.string.citizen_date_description))
                Text(stringResource(R.string.citizen_date_note))
                // The same picker row as the birth date, fed by citizenYearRange and written
                // through the citizen year and month updaters.
                birthDatePickers(
                    inputEntity,
                    inputEntity.valueProvider().citizenYearRange,
                    inputEntity.valueProvider().citizenYearInput,
                    CitizenYearUpdater,
                    inputEntity.valueProvider().citizenMonthInput,
                    CitizenMonthUpdater,
                )
            }
        }
        Spacer(Modifier.size(spacing(4)))
        // The button is enabled only when validRequired() passes and fullWidthButton is true. A
        // tap calls registerAction.send.
        ButtonWithContent(
            onClick = registerAction.send,
            enabled = inputEntity.valueProvider().validRequired() && fullWidthButton,
            text = buttonText,
            modifier = Modifier.align(Alignment.CenterHorizontally),
        )
        Spacer(Modifier.size(spacing(2)))
    }
}

/**
 * Same layout as DescriptionSection; the passcode is typed, masked, into the same ErrorField.
 */
@Composable
fun PasscodeSection(
    columnScope: ColumnScope,
    isDescForDate: Boolean,
    inputEntity: InputSource<RegisterUserInfoRequest>,
    titleId: Int,
    descriptionIdList: List<Int>,
    value: String,
    errorList: Set<String> = emptySet(),
    maxChar: Int = R.string.empty,
    onValueChanged: (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest,
) {
    Spacer(Modifier.padding(spacing(1)))
    if (isDescForDate) {
        RequiredTitle(titleId)
    } else {
        OptionalTitle(titleId)
    }
    Text(descriptionIdList.map { stringResource(it) }.joinToString(separator = "\n"))
    // PasswordVisualTransformation only changes how the text is displayed. The stored passcode
    // still passes through onValueChanged, which is PasscodeUpdater in RegisterContent.
    ErrorField(value, Modifier.padding(top = spacing(0.5)), maxChar, errorList, PasswordVisualTransformation()) { text ->
        inputEntity.update { onValueChanged(it, text) }
    }
}

/**
 * Renders a year dropdown and a month dropdown, each followed by its unit label. The year items
 * come from list, with charCount 4. The month items always come from the current request's
 * monthRange(), for both the birth date and the citizen date.
 */
@Composable
private fun birthDatePickers(
    inputEntity: InputSource<RegisterUserInfoRequest>,
    list: List<String>,
    value: String,
    updateValue: (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest,
    monthValue: String,
    monthSub: (RegisterUserInfoRequest, String) -> RegisterUserInfoRequest,
) {
    // Bottom alignment keeps the unit labels level with the base of the dropdowns.
    Row(verticalAlignment = Alignment.Bottom) {
        // Year
        DropdownField(items = list, charCount = 4, selectedValue = value) { selected ->
            inputEntity.update { updateValue(it, selected) }
        }
        // The larger end padding separates the year group from the month dropdown that follows.
        Text(stringResource(R.string.year), Modifier.padding(start = spacing(1), end = spacing(3)))
        // Month
        DropdownField(
            items = inputEntity.valueProvider().monthRange(),
            charCount = 2,
            selectedValue = monthValue,
        ) { selected ->
            inputEntity.update { monthSub(it, selected) }
        }
        Text(stringResource(R.string.month), Modifier.padding(start = spacing(1), end = spacing(3)))
    }
}
