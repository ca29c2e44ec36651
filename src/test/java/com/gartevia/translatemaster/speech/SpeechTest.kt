/*
 * Robolectric Compose tests of speech: the voice list the app seeds and refreshes in
 * MasterDatabase, and readings played through ShadowMediaPlayer. setUp records every player
 * created. That lets playedAudio find the file the latest player was given in files/cache and
 * compare its bytes with audio rendered directly by EdgeTtsRender. The database instance and the
 * server system property are static, so they outlive a single test.
 */
package com.gartevia.translatemaster.speech

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.gartevia.translatemaster.core.tts.EdgeTtsRender
import com.gartevia.translatemaster.data.db.MasterDatabase
import com.gartevia.translatemaster.presentation.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class SpeechTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private var scenario: ActivityScenario<MainActivity>? = null
    private var player: ShadowMediaPlayer? = null
    /**
     * player is the latest player created and stays null if no reading reaches playback; players
     * keeps all of them in order.
     */
    private val players = ArrayList<ShadowMediaPlayer>()

    @Before
    fun setUp() {
        // MediaInfo(1000, 0) makes each source last 1000 ms with no preparation delay, so a
        // started reading completes after 1000 ms of main-looper time.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow; players += shadow }
    }

    @After
    fun tearDown() {
        scenario?.close()
    }

    private fun start() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
    }

    private fun voices() = runBlocking(Dispatchers.IO) { MasterDatabase.getInstance(app).voiceDao().getAll() }

    private fun shown(matcher: SemanticsMatcher) = rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    private fun loading() = shown(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate))

    /** On the result screen the original's copy icon comes first, then its speech icon. */
    private fun speechIcon() = rule.onAllNodes(hasContentDescription("") and hasClickAction())[1]

    /** Translates [text] from Home and waits until its language is detected (no longer the default source, Chinese). */
    private fun translate(text: String) {
        // The input field appears only after tapping the placeholder; on a second translation it
        // is already there.
        if (!shown(hasSetTextAction())) rule.onNodeWithText("Tap to enter text").performClick()
        rule.onNode(hasSetTextAction()).performTextClearance()
        rule.onNode(hasSetTextAction()).performTextInput(text)
        rule.onNode(hasSetTextAction()).performImeAction()
        rule.waitUntil(20_000) { shown(hasText("Detected language")) && !shown(hasText("Chinese")) }
    }

    /** Translates [text] from Home, then speaks the original. */
    private fun speakOriginal(text: String) {
        translate(text)
        speechIcon().performClick()
    }

    /** Waits until the player plays (loading() first: it lets the main looper run); the audio file it was given. */
    private fun playedAudio(): File {
        rule.waitUntil(20_000) { !loading() && player?.state == ShadowMediaPlayer.State.STARTED }
        // The played file is the one in files/cache whose path equals the player's data source;
        // single() fails if none or several match.
        return File(app.filesDir, "cache").listFiles()!!.single { player!!.dataSource == DataSource.toDataSource(it.path) }
    }

    /** The server's audio for [text] in the first stored English voice of [gender]. */
    private fun serverAudio(text: String, gender: String) = runBlocking {
        // For example, a voice with locale en-US and gender Male; first() throws if none is
        // stored.
        val voice = voices().first { it.locale.startsWith("en-") && it.gender == gender }
        // getAudio gives a file path, and its bytes are what the app should have played for the
        // same text and voice.
        File(EdgeTtsRender(app).getAudio(text, voice.shortName)).readBytes()
    }

    @Test
    fun voicesSeededFromAssetThenRefreshedFromServer() {
        start()
        rule.waitUntil(20_000) { voices().any { it.shortName == "fr-FR-espeak-f" && it.gender == "Female" } }
    }

    @Test
    fun failedRefreshKeepsSeededVoices() {
        // The database instance is static and outlives one test's app here: start from an empty store.
        MasterDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
            .run { (get(null) as MasterDatabase?)?.close(); set(null, null) }
        val server = System.getProperty("translatemaster.server")
        // Points the server at local port 9 so the voice refresh fails; finally restores the
        // earlier value for later tests.
        System.setProperty("translatemaster.server", "http://127.0.0.1:9")
        try {
            start()
            rule.waitUntil(20_000) { voices().isNotEmpty() }
            // Waits a further second after seeding so a failing refresh has time to run; exactly
            // the 6 seeded voices must remain.
            Thread.sleep(1000)
            assertEquals(6, voices().size)
        } finally {
            System.setProperty("translatemaster.server", server)
        }
    }

    @Test
    fun speakPlaysServerAudioThenIdles() {
        start()
        speakOriginal("hello world")
        rule.waitUntil(20_000) { loading() }
        assertArrayEquals(serverAudio("hello world", "Male"), playedAudio().readBytes())
        // 1100 ms is past the 1000 ms length set in setUp, so the first reading completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, player!!.state)
        // Idle again: the speech icon is back and starts a new reading (played out, so no work is left).
        speechIcon().performClick()
        rule.waitUntil(20_000) { loading() }
        // The new reading creates a new player, which the create listener makes the latest.
        playedAudio()
    }

    @Test
    fun readingLeftOrReplacedWhileLoadingNeverPlays() {
        start()
        speakOriginal("hello world")
        rule.waitUntil(20_000) { loading() }
        rule.onNodeWithContentDescription("back").performClick()
        // English to English: every result is the original, so Google's speech icon is the fourth.
        translate("good morning")
        // Its position is read before the first speech icon is clicked, and the tap below goes by
        // that position, not by index.
        val googleSpeech = rule.onAllNodes(hasContentDescription("") and hasClickAction())[3]
            .fetchSemanticsNode().boundsInRoot.center
        speechIcon().performClick()
        rule.onRoot().performTouchInput { click(googleSpeech) }
        playedAudio()
        // Only one player: the readings left or replaced while loading never created one.
        assertEquals(1, players.size)
    }

    @Test
    fun femaleVoiceSettingIsSavedAndUsed() {
        start()
        rule.onNodeWithContentDescription("settings").performClick()
        // The Voice row shows its current value, Male, and this matcher needs both texts in the
        // same node.
        rule.onNode(hasText("Voice") and hasText("Male")).performClick()
        rule.onNodeWithText("Female").performClick()
        rule.waitUntil(5_000) { shown(hasText("Voice") and hasText("Female")) }
        // The default true applies only when the key is missing, so false proves that Female was
        // saved.
        assertFalse(app.getSharedPreferences("local_config", 0).getBoolean("voiceIsMale", true))
        rule.onNodeWithContentDescription("back").performClick()
        speakOriginal("hello world")
        assertArrayEquals(serverAudio("hello world", "Female"), playedAudio().readBytes())
    }

    @Test
    fun languageWithoutVoiceShowsNotSupported() {
        start()
        // Khmer as the target too, so the Khmer text needs no translation.
        rule.onNodeWithText("English").performClick()
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("Khmer"))
        rule.onNodeWithText("Khmer").performClick()
        rule.onNodeWithContentDescription("back").performClick()
        // More than the 6 seeded voices means the server list has arrived, so the verdict below
        // does not rest on the seed alone.
        rule.waitUntil(20_000) { voices().size > 6 }
        speakOriginal("ជំរាបសួរ សូមអរគុណច្រើន")
        rule.waitUntil(20_000) { rule.waitForIdle(); ShadowToast.getTextOfLatestToast() == "Speech is not supported for this language" }
        // Neither a loading state nor a player: the reading never started.
        assertTrue(!loading() && player == null)
    }
}
