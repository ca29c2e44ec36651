/*
 * Shows a borderless text field for the text to translate, with its state held by the caller: it
 * displays keyword and passes every edit to onValueChanged. On first composition it takes focus
 * and sends back a copy of keyword with the cursor moved to the end. The IME Done action hides the
 * keyboard, clears focus, then calls onDone. While the text is empty, a faded hint is drawn behind
 * the input.
 */
package com.gartevia.translatemaster.presentation.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.gartevia.translatemaster.R

@Composable
fun TranslateInput(
    modifier: Modifier = Modifier,
    keyword: TextFieldValue,
    onValueChanged: (keyword: TextFieldValue) -> Unit,
    onDone: () -> Unit,
) {
    val focusManager = LocalFocusManager.current
    val softwareKeyboard = LocalSoftwareKeyboardController.current

    // remember keeps a single FocusRequester across recompositions, so the one attached by the
    // modifier below is the one that receives the request.
    val focusRequester = remember { FocusRequester() }
    // The Unit key runs this once each time the field enters composition. It runs after
    // composition, when the focusRequester modifier is already attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Once on entry, move the cursor to the end of the initial text
    DisposableEffect(Unit) {
        // This only takes effect if the caller stores the value it receives. For "hello", the
        // selection becomes TextRange(5), a collapsed cursor after the final letter.
        onValueChanged(keyword.copy(selection = TextRange(keyword.text.length)))
        onDispose { }
    }
    BasicTextField(
        value = keyword,
        onValueChange = onValueChanged,
        modifier = modifier.focusRequester(focusRequester),
        textStyle = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.outline),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = {
            softwareKeyboard?.hide()
            focusManager.clearFocus(true)
            onDone()
        }),
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart
            ) {
                if (keyword.text.isEmpty()) {
                    Text(
                        text = stringResource(R.string.home_translate_hint),
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.outline.copy(alpha = 0.5f),
                        style = MaterialTheme.typography.titleLarge
                    )
                }
                // innerTextField is drawn after the hint, so the cursor and typed text sit on top
                // of it in the Box.
                innerTextField()
            }
        }
    )
}
