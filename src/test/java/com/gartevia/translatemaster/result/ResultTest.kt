/*
 * Each test goes from Home through the target list and the text input to the result screen. The
 * Google and Bing sections are read from semantics text, and the DeepL and Yandex requests from
 * the URLs of the WebViews that MainActivity hosts. Waits allow up to a minute because the first
 * language detection is slow. Further tests cover recreation, copying and sharing, reading a DeepL
 * page, an unsupported target with retry, and translating into the source's own language.
 */
package com.gartevia.translatemaster.result

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.gartevia.translatemaster.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The result screen from the app's start: Home, pick the target language, type, translate. */
@RunWith(RobolectricTestRunner::class)
class ResultTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private val english = "The cat is in the house."

    /**
     * The "English" pill is Home's target; the first match of the chosen language is picked from
     * the list before going back to type.
     */
    private fun translate(text: String, to: String) {
        rule.onNodeWithText("English").performClick()
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(to))
        rule.onAllNodesWithText(to)[0].performClick()
        rule.onNodeWithContentDescription("back").performClick()
        rule.onNodeWithText("Tap to enter text").performClick()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNode(hasSetTextAction()).performImeAction()
    }

    /**
     * substring lets partial text such as "El gato" match the longer translations.
     */
    private fun count(text: String, substring: Boolean = false) =
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().size

    // The first language detection loads the detector's profiles: slow on a busy machine.
    private fun waitFor(text: String, n: Int = 1, substring: Boolean = false) =
        rule.waitUntil(60_000) { count(text, substring) >= n }

    /**
     * Collects the WebViews in the classic view tree depth-first; an empty list means no page was
     * requested.
     */
    private fun webViews(view: View = rule.activity.window.decorView): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun englishToSpanishShowsEachEngineAndDetectedLanguage() {
        translate(english, "Spanish")
        // Google and Bing: Spanish from the stub server; the source Chinese is replaced by the detected English.
        waitFor("El gato", 2, substring = true)
        rule.onNodeWithText("English").assertExists()
        // No node still reads Chinese, so the source pill shows the detected English instead.
        assertEquals(0, count("Chinese"))
        // DeepL and Yandex: the request reaches the hidden WebViews MainActivity hosts.
        rule.waitUntil(60_000) { webViews().size == 2 }
        val urls = webViews().map { shadowOf(it).lastLoadedUrl }
        // Spaces are percent-encoded as %20 in both page URLs.
        val q = "The%20cat%20is%20in%20the%20house."
        assertTrue(urls.toString(), "https://www.deepl.com/en/translator#en/es/$q" in urls)
        assertTrue(urls.toString(), "https://translate.yandex.com/en/?source_lang=en&target_lang=es&text=$q" in urls)
    }

    @Test
    fun recreationKeepsResultsAndRequestsAndCountsNoVisit() {
        translate(english, "Spanish")
        waitFor("El gato", 2, substring = true)
        rule.waitUntil(60_000) { webViews().size == 2 }
        rule.activityRule.scenario.recreate()
        waitFor("El gato", 2, substring = true)
        // The DeepL and Yandex requests stand, so the recreated activity hosts their pages again.
        rule.waitUntil(10_000) { webViews().size == 2 }
        // Recreation counts no translation: the counter stays 0 without leaving the result.
        assertEquals(0, rule.activity.getSharedPreferences("local_config", 0).getInt("translateCount", 0))
    }

    @Test
    fun copyAndShare() {
        translate(english, "Spanish")
        waitFor("El gato", 2, substring = true)
        // The full Google section text, read from the first "El gato" node.
        val google = rule.onAllNodesWithText("El gato", substring = true)[0]
            .fetchSemanticsNode().config[SemanticsProperties.Text].joinToString()
        // Icons in order: original copy, speech; Google copy, speech; ...
        rule.onAllNodes(hasContentDescription("") and hasClickAction())[2].performScrollTo().performClick()
        val clipboard = rule.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The Google copy icon puts that section's text on the clipboard.
        assertEquals(google, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast())

        rule.onNodeWithContentDescription("share").performScrollTo().performClick()
        val chooser = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Original:\n$english"))
        assertTrue(text, "Google: \n$google" in text && "Bing: \nEl gato" in text)
    }

    @Test
    fun deepLPageReadShowsAlternativesAndSwitches() {
        translate(english, "Spanish")
        rule.waitUntil(60_000) { webViews().size == 2 }
        val deepL = webViews().first { "deepl" in shadowOf(it).lastLoadedUrl }
        // Robolectric's WebView loads nothing, so page-finished is invoked by hand to start the
        // app's page read.
        shadowOf(deepL).webViewClient.onPageFinished(deepL, shadowOf(deepL).lastLoadedUrl)
        // Lets the main looper run the posted page read, so its JavaScript callback is registered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // The page's body as evaluateJavascript hands it back: a JSON string literal.
        val body = "<body><d-textarea></d-textarea><d-textarea><p>Un gato</p></d-textarea>" +
            "<div class=\"TargetTextAlternatives-module--container--x\"><button>Una gata</button></div></body>"
        shadowOf(deepL).lastEvaluatedJavascriptCallback
            .onReceiveValue("\"" + body.replace("<", "\\u003C").replace("\"", "\\\"") + "\"")
        waitFor("Una gata")
        val order = { rule.onAllNodes(hasText("Un gato") or hasText("Una gata") or hasText("Alternatives"))
            .fetchSemanticsNodes().map { it.config[SemanticsProperties.Text].joinToString() } }
        // The chosen translation comes first, then the "Alternatives" heading and the other
        // option.
        assertEquals(listOf("Un gato", "Alternatives", "Una gata"), order())
        rule.onNodeWithText("Una gata").performScrollTo().performClick()
        // Clicking an alternative swaps it with the shown translation.
        rule.waitUntil { order() == listOf("Una gata", "Alternatives", "Un gato") }
    }

    @Test
    fun unsupportedPairShowsHintsAndErrorWithRetry() {
        translate(english, "Zulu")
        waitFor("DeepL does not support Zulu")
        waitFor("Yandex does not support Zulu")
        // Google and Bing: the stub server answers the pair as an error.
        waitFor("Translation failed", 2)
        // After a retry both engines fail again, so the error stays at two.
        rule.onAllNodesWithText("Retry")[0].performScrollTo().performClick()
        waitFor("Translation failed", 2)
        // Unsupported pairs never load a DeepL or Yandex page.
        assertEquals(0, webViews().size)
    }

    @Test
    fun sameLanguageFillsEveryEngineWithTheSource() {
        val spanish = "El gato está durmiendo en la casa de mi abuela."
        translate(spanish, "Spanish")
        // The original and all four engines.
        waitFor(spanish, 5)
        // When the source is already the target, no page is loaded.
        assertEquals(0, webViews().size)
    }
}
