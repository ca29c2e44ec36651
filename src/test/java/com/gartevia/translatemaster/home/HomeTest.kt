/*
 * Launches MainActivity in an ActivityScenario and drives Home's text input: opening it from the
 * hint, typing, the character counter with its cap, clearing, and closing with back. It also
 * covers translating by the button and by the keyboard action, each of which leaves the input for
 * the result. The pro test sets TestStore's purchases before launch and resets them in finally,
 * because that state is shared across tests.
 */
package com.gartevia.translatemaster.home

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.android.billingclient.api.TestStore
import com.gartevia.translatemaster.presentation.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private val hint = "Tap to enter text"
    /**
     * Matches the editable field, which exists only while input is open.
     */
    private val input = hasSetTextAction()

    // The translate and clear buttons are the clickable icons without a description, in that order.
    private fun ComposeTestRule.button(index: Int) =
        onAllNodes(hasClickAction() and hasContentDescription("")).get(index)

    private fun ComposeTestRule.waitForText(text: String) =
        waitUntil(10_000) { onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun inputCountsCutsClearsAndBackCloses() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.onNodeWithText(hint).performClick()
            rule.onNode(input).performTextInput("hello")
            // The counter reads typed length over the limit.
            rule.onNodeWithText("5/500").assertExists()
            // 620 characters are cut to the 500 limit for a non-pro user.
            rule.onNode(input).performTextReplacement("a".repeat(620))
            rule.onNodeWithText("500/500").assertExists()
            // Index 1 is the clear button, which empties the field and resets the counter.
            rule.button(1).performClick()
            rule.onNodeWithText("0/500").assertExists()
            rule.onNode(input).performTextInput("hello")
            // Back with text in the field closes the input and brings back the hint, so the typed
            // text is not kept.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitForIdle()
            rule.onNode(input).assertDoesNotExist()
            rule.onNodeWithText(hint).assertExists()
        }
    }

    @Test
    fun translateByButtonAndKeyboardOpensResult() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.onNodeWithText(hint).performClick()
            rule.onNode(input).performTextInput("good morning")
            rule.button(0).performClick()
            // The result screen shows the source text, which is why the test waits for it.
            rule.waitForText("good morning")
            rule.onNode(input).assertDoesNotExist()
            // Back from the result returns to Home with the input still open, so the replacement
            // below reaches the field.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            rule.waitForIdle()
            rule.onNode(input).performTextReplacement("good night")
            rule.onNode(input).performImeAction()
            rule.waitForText("good night")
            rule.onNode(input).assertDoesNotExist()
        }
    }

    @Test
    fun proUserMayEnter1000Characters() {
        TestStore.setPurchased(listOf("pro"))
        try {
            ActivityScenario.launch(MainActivity::class.java).use {
                rule.onNodeWithText(hint).performClick()
                rule.onNode(input).performTextInput("a".repeat(1200))
                // The pro status comes from billing after launch, so the cap rises to 1000 only
                // after a wait; 1200 characters are cut to 1000.
                rule.waitForText("1000/1000")
            }
        } finally {
            TestStore.setPurchased(emptyList())
        }
    }
}
