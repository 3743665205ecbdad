/*
 * Draws a text field whose title sits in a small pill overlapping its top edge, plus a phone
 * variant that fills in a known number once. The phone variant collects ownMobilePhoneNumber from
 * a Koin-provided view model as Compose state. It tracks whether the user has typed anything and
 * pushes the number through onValueChange only while the field is unmodified. Both functions draw
 * through TitlePillTextField, which stacks the pill above an undecorated BasicTextField.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.contentType
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.fenlavel.chat.booper.connect.viewmodel.AccountAutoFillViewModel
import org.koin.androidx.compose.koinViewModel
import preview.SchemesPreviewComposable

/**
 * The value is fixed and the change handler does nothing, so typing in the preview never changes
 * the shown text.
 */
@Composable
@Preview
fun PreviewTitlePillTextField() {
    SchemesPreviewComposable {
        TitlePillTextField(
            title = "Test",
            value = TextFieldValue("Test"),
            onValueChange = {},
            enabled = true,
            keyboardOptions = KeyboardOptions.Default,
            focusRequester = null,
            contentType = ContentType.PhoneNumber
        )
    }
}

/**
 * Single-line phone field that offers the view model's number until the user edits it; the caller
 * keeps ownership of value and onValueChange.
 */
@Composable
fun TitlePillPhoneAutofillTextField(
    title: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
    visualTransformation: VisualTransformation = VisualTransformation.None,
    focusRequester: FocusRequester? = null,
) {
    val accountAutofillViewModel: AccountAutoFillViewModel = koinViewModel()
    // A bare country code prefix does not count as user input, so the own number may still be filled in.
    val wasModified = remember {
        // This is computed once, on first composition: "+44" (trimmed length 3) counts as
        // unmodified, while "+4477" (length 5) or "0151" counts as modified. Later changes to
        // value never recompute it.
        mutableStateOf(
            value.text.isNotEmpty() &&
                    !(value.text.trim()
                        .startsWith("+") && value.text.trim().length <= 4)
        )
    }
    // This stays null until the flow emits, and while it is null the effect below does nothing.
    val ownPhoneNumber = accountAutofillViewModel.ownMobilePhoneNumber.collectAsState(null).value


    // The effect reruns whenever the collected number changes. Setting wasModified afterwards
    // makes the fill happen at most once while this call stays in composition, so a later emission
    // cannot overwrite what is shown.
    LaunchedEffect(ownPhoneNumber) {
        if (ownPhoneNumber != null && !wasModified.value) {
            onValueChange(TextFieldValue(ownPhoneNumber))
            wasModified.value = true
        }
    }


    TitlePillTextField(
        title = title,
        value = value,
        onValueChange = {
            if (it.text.isNotEmpty()) {
                wasModified.value = true
            }
            onValueChange(it)
        },
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        visualTransformation = visualTransformation,
        focusRequester = focusRequester,
        singleLine = true,
        contentType = ContentType.PhoneNumber
    )
}

/**
 * The title pill is offset above the field, and focusRequester and contentType are applied only
 * when they are non-null. contentType has no default, so every caller must pass it, even as null.
 */
@Composable
fun TitlePillTextField(
    title: String,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    focusRequester: FocusRequester? = null,
    singleLine: Boolean = false,
    contentType: ContentType?
) {

    // The 22dp top padding reserves the space the pill moves into with its -22dp offset, and the
    // box takes three quarters of the available width.
    Box(
        modifier = Modifier.fillMaxWidth(.75f).padding(top = 22.dp),
    ) {
        // zIndex 10 draws the pill above the text field. The surface-coloured background with
        // RoundedCornerShape(100) gives the pill fully rounded ends and hides whatever lies behind
        // it.
        Box(
            modifier = Modifier.zIndex(10f).offset(x = 32.dp, y = (-22).dp).background(
                color = MaterialTheme.colorScheme.surface,
                shape = RoundedCornerShape(100)
            )
        ) {
            Text(
                title,
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall
            )
        }
        // decorationBox renders only the inner text field, so BasicTextField adds no border,
        // placeholder or label, and the pill is the only title.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.height(48.dp).focusable(true).fillMaxWidth().run {
                // Both run blocks return the chain unchanged when their argument is null, so
                // optional modifiers are added without branching the whole chain.
                if(focusRequester == null) this else this.focusRequester(focusRequester)
            }.run {
                // The contentType semantics tells autofill what kind of data the field holds, for
                // example PhoneNumber from the phone wrapper above.
                if (contentType == null) this else this.semantics { this.contentType = contentType }
            }.align(Alignment.Center),
            enabled = enabled,
            textStyle = MaterialTheme.typography.titleLarge.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp
            ),
            keyboardOptions = keyboardOptions,
            singleLine = singleLine,
            visualTransformation = visualTransformation,
            cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
            decorationBox = { innerTextField -> innerTextField() }
        )
    }
}
