/*
 * Launches MainActivity, picks languages through Home's two pills and the list screen they open,
 * and checks the result on screen and in the app's preferences. Position is read from semantics
 * bounds: the from language lies to the left of the to language. The preferences are read after
 * the scenario closes, and a second launch shows that the choices are restored. A qualifier test
 * checks the defaults on a Chinese device, and the photo test checks that the OCR source list
 * differs from the text list.
 */
package com.gartevia.translatemaster.language

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.translatemaster.presentation.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class LanguageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Yields an empty string when the key is absent, so contains checks fail rather than throw.
     */
    private fun saved(key: String) = ApplicationProvider.getApplicationContext<Context>()
        .getSharedPreferences("local_config", Context.MODE_PRIVATE).getString(key, "")!!

    /**
     * Opens the list from the pill showing side, checks the screen title, scrolls the lazy list to
     * language, picks it and goes back.
     */
    private fun ComposeTestRule.pick(side: String, title: String, language: String) {
        onNodeWithText(side).performClick()
        onNodeWithText(title).assertExists()
        onNode(hasScrollAction()).performScrollToNode(hasText(language))
        onNodeWithText(language).performClick()
        onNodeWithContentDescription("back").performClick()
        // On Home the language shows once, in its pill, so one match means the list is gone.
        waitUntil(10_000) { onAllNodesWithText(language).fetchSemanticsNodes().size == 1 }
    }

    // The left pill's text; Home shows from on the left, to on the right.
    private fun ComposeTestRule.left(a: String, b: String) =
        onNodeWithText(a).fetchSemanticsNode().boundsInRoot.left <
            onNodeWithText(b).fetchSemanticsNode().boundsInRoot.left

    @Test
    fun pickedLanguagesAreSavedShownAndSurviveRestart() {
        ActivityScenario.launch(MainActivity::class.java).use {
            // On a default-locale device Home starts from Chinese to English, so each pick
            // replaces one pill.
            rule.pick("Chinese", "Translate from", "Spanish")
            rule.pick("English", "Translate to", "German")
        }
        // The saved values carry the language code in quotes: "es" for Spanish and "de" for
        // German.
        assertTrue(saved("languageFrom").contains("\"es\"") && saved("languageTo").contains("\"de\""))
        ActivityScenario.launch(MainActivity::class.java).use {
            // The restored choices come back in their places, from on the left.
            assertTrue(rule.left("Spanish", "German"))
        }
    }

    @Test
    @Config(qualifiers = "zh")
    fun chineseDeviceTranslatesFromEnglishToChineseByDefault() {
        ActivityScenario.launch(MainActivity::class.java).use {
            assertTrue(rule.left("English", "Chinese"))
        }
    }

    @Test
    fun switchSwapsFromAndTo() {
        ActivityScenario.launch(MainActivity::class.java).use {
            assertTrue(rule.left("Chinese", "English"))
            // The clickable icons without a description are the camera button, then the switch.
            rule.onAllNodes(hasClickAction() and hasContentDescription(""))[1].performClick()
            rule.waitUntil(10_000) { rule.left("English", "Chinese") }
            // The swap is saved too: from becomes "en" and to becomes "zh".
            assertTrue(saved("languageFrom").contains("\"en\"") && saved("languageTo").contains("\"zh\""))
        }
    }

    @Test
    fun ocrLanguageIsPickedFromTheOcrListOnPhoto() {
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onAllNodes(hasClickAction() and hasContentDescription(""))[0].performClick()
            // The photo screen first shows a tips dialog, which is dismissed with "Got it".
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Got it").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Got it").performClick()
            // From (the OCR language) and to are both English at first; from is on the left.
            rule.onAllNodesWithText("English")[0].performClick()
            rule.onNodeWithText("Translate from").assertExists()
            // Arabic is in the text list but not in the OCR list, so its absence shows that the
            // OCR list is open.
            rule.onNodeWithText("Arabic").assertDoesNotExist()
            rule.onNode(hasScrollAction()).performScrollToNode(hasText("Filipino"))
            rule.onNodeWithText("Filipino").performClick()
            rule.onNodeWithContentDescription("back").performClick()
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Filipino").fetchSemanticsNodes().isNotEmpty() }
            // Filipino is saved under the code "tl" in the separate ocrLanguage key.
            assertTrue(rule.left("Filipino", "English") && saved("ocrLanguage").contains("\"tl\""))
        }
    }
}
