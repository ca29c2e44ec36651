/*
 * TestMediaStore answers the app's gallery queries with whatever rows the test inserts. The tests
 * open the photo screen from Home's camera button and cover the camera permission and the one-time
 * tips dialog. They also run a full scan of a drawn PNG, whose translated text is read back from
 * the classic TextViews in the overlay, and the daily scan limit. Native graphics let centrePixel
 * compare real pixel colours, so the tinted overlay can be told apart from the bare image while
 * compare is held.
 */
package com.gartevia.translatemaster.photo

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.provider.MediaStore.Images.ImageColumns
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.gartevia.translatemaster.R
import com.gartevia.translatemaster.presentation.MainActivity
import java.io.File
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The gallery MediaStore answers in the test: the rows inserted into it. */
class TestMediaStore : ContentProvider() {
    /**
     * Kept for the provider's lifetime; insert appends and query returns every row.
     */
    private val rows = ArrayList<ContentValues>()
    override fun onCreate() = true
    /**
     * A null values argument throws here; the uri is returned unchanged as the inserted row's uri.
     */
    override fun insert(uri: Uri, values: ContentValues?) = uri.also { rows += values!! }
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
        MatrixCursor(projection).apply { rows.forEach { row -> addRow(projection!!.map { row.get(it) }) } }
    override fun getType(uri: Uri): String? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}

/**
 * Native graphics mode makes drawing produce real pixels, which the pixel check and the drawn text
 * need.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoTranslateTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use queries the current screen's icon buttons afresh.
     */
    private val blankButtons get() = rule.onAllNodes(hasClickAction() and hasContentDescriptionExactly(""))

    private fun openPhoto() {
        blankButtons[0].performClick() // Home's camera button
        rule.waitForIdle()
    }

    /**
     * Walks the classic view tree depth-first; Compose text is not a TextView, so only the
     * overlay's views are counted.
     */
    private fun overlayTexts(view: View = rule.activity.window.decorView): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { overlayTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun centrePixel(): Int {
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Only the red channel is kept, which is enough to tell a white image from a tinted one.
        return Color.red(bitmap.getPixel(view.width / 2, view.height / 2))
    }

    @Test
    fun photoScreenAsksCameraPermissionAndShowsHintOnce() {
        openPhoto()
        // The camera permission is the only one requested when the screen opens.
        val requested = shadowOf(rule.activity).lastRequestedPermission.requestedPermissions
        assertEquals(listOf(Manifest.permission.CAMERA), requested.toList())
        rule.onNodeWithText("Tips for photo translation").assertExists()
        rule.onNodeWithText("Got it").performClick()
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        openPhoto()
        // The tips dialog appears only on the first visit.
        rule.onNodeWithText("Tips for photo translation").assertDoesNotExist()
    }

    /** Picks [to] as the target on Home, opens the photo screen and scans the one gallery image. */
    private fun scanGalleryImage(to: String) {
        val file = File(app.cacheDir, "sign.png")
        // A 900 × 300 white image with two lines of English, one line per overlay text.
        val bitmap = Bitmap.createBitmap(900, 300, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            drawColor(Color.WHITE)
            val paint = Paint().apply { textSize = 40f; isAntiAlias = true }
            drawText("The weather is very nice today.", 30f, 100f, paint)
            drawText("My brother bought a new house.", 30f, 200f, paint)
        }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Registered under MediaStore's authority so the app's gallery query reaches
        // TestMediaStore.
        Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
        app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // These are the columns the app's gallery query reads; the row points at the PNG
            // written above.
            put(ImageColumns._ID, 1L); put(ImageColumns.DATA, file.path); put(ImageColumns.DATE_MODIFIED, 1L)
            put(ImageColumns.WIDTH, 900); put(ImageColumns.HEIGHT, 300)
        })
        // Granting both permissions up front keeps the photo and gallery screens from stopping at
        // a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES)
        // On Home the "English" pill is the target, so this opens the target list.
        rule.onNodeWithText("English").performClick() // Home's target language
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(to))
        rule.onNodeWithText(to).performClick()
        rule.activity.onBackPressedDispatcher.onBackPressed()
        rule.waitForIdle()
        openPhoto()
        rule.onNodeWithText("Got it").performClick()
        // The photo screen shows the target chosen on Home.
        rule.onNodeWithText(to).assertExists()
        blankButtons[0].performClick() // the gallery button
        rule.waitForIdle()
        // The gallery's blank buttons end with the image tiles, and the one inserted image is
        // last.
        blankButtons.onLast().performClick() // the one gallery image
    }

    @Test
    fun galleryImageIsRecognizedTranslatedComparedAndSent() {
        scanGalleryImage("Spanish")
        val spanish = listOf("El tiempo es muy bueno hoy.", "Mi hermano compró una casa nueva.")
        rule.waitUntil(20_000) { overlayTexts() == spanish } // Google's overlay
        val tinted = centrePixel()
        rule.onNodeWithContentDescription("compare").performTouchInput { down(center) }
        rule.waitForIdle()
        // While compare is held the white image shows untinted, so its red value rises by more
        // than 30.
        assertTrue("compare shows the bare image", centrePixel() > tinted + 30)
        rule.onNodeWithContentDescription("compare").performTouchInput { up() }
        // Switching to Bing repeats the translation and must rebuild the same overlay.
        rule.onNodeWithText("Bing").performClick()
        rule.waitForIdle()
        rule.waitUntil(10_000) { overlayTexts() == spanish } // Bing's overlay

        rule.onNodeWithContentDescription("text").performClick()
        rule.waitForIdle()
        // The recognized lines are joined with a newline in the text view.
        rule.onAllNodesWithText("The weather is very nice today.\nMy brother bought a new house.")
            .onFirst().assertExists()
    }

    @Test
    fun failedTranslationKeepsTheOverlayInErrorNotAnEmptySuccess() {
        scanGalleryImage("French") // the stub server translates English to Spanish only
        // An indeterminate progress bar is the overlay's waiting spinner.
        val spinner = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        rule.waitUntil(20_000) { rule.onAllNodes(spinner).fetchSemanticsNodes().isNotEmpty() }
        // The server answers at once; an error keeps the spinner, an empty success would drop it.
        assertThrows(ComposeTimeoutException::class.java) {
            rule.waitUntil(5_000) { rule.onAllNodes(spinner).fetchSemanticsNodes().isEmpty() }
        }
        // No TextViews are added, so a failed translation leaves the overlay empty.
        assertEquals(emptyList<String>(), overlayTexts())
    }

    @Test
    fun fourthScanOfTheDayShowsLimitToastUntilTheDayIsOver() {
        openPhoto()
        rule.onNodeWithText("Got it").performClick()
        // Three scans fit in the daily limit, so no toast appears.
        repeat(3) { rule.onNodeWithContentDescription("record").performClick() }
        rule.waitForIdle()
        assertEquals(0, ShadowToast.shownToastCount())
        rule.onNodeWithContentDescription("record").performClick()
        assertEquals(app.getString(R.string.photo_limit_hint), ShadowToast.getTextOfLatestToast())
        // 25 hours back moves the last scan time past a day, which resets the limit.
        val dayAgo = System.currentTimeMillis() - 25 * 60 * 60 * 1000L
        app.getSharedPreferences("local_config", 0).edit().putLong("lastOcrTime", dayAgo).commit()
        rule.onNodeWithContentDescription("record").performClick()
        // Still one toast, so the fifth press was allowed.
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
