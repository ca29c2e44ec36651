/*
 * Stand-in for ML Kit text recognition (com.google.mlkit.vision.text): TextRecognition, TextRecognizer,
 * Text. No ML Kit models, no network: recognition hands on to Debian's tesseract-ocr
 * (`tesseract <image> stdout -l <lang> tsv`) off the main thread, groups its words into lines and
 * blocks with their bounding boxes, and delivers the Task's result on the main looper.
 */
package com.google.mlkit.vision.text

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.chinese.ChineseTextRecognizerOptions
import com.google.mlkit.vision.text.japanese.JapaneseTextRecognizerOptions
import com.google.mlkit.vision.text.korean.KoreanTextRecognizerOptions
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread

/** The recognizer options of each script (latin, chinese, japanese, korean). */
interface TextRecognizerOptionsInterface

object TextRecognition {
    /** Picks tesseract's language data for the script; eng where that data is not installed. */
    @JvmStatic
    fun getClient(options: TextRecognizerOptionsInterface): TextRecognizer {
        // Each script gets one tesseract language here, while ML Kit's Chinese, Japanese and
        // Korean recognizers also read Latin text.
        val language = when (options) {
            is ChineseTextRecognizerOptions -> "chi_sim"
            is JapaneseTextRecognizerOptions -> "jpn"
            is KoreanTextRecognizerOptions -> "kor"
            else -> "eng"
        }
        return TextRecognizer(if (language in Tesseract.languages) language else "eng")
    }
}

class TextRecognizer internal constructor(private val language: String) {
    fun process(image: InputImage): Task<Text> {
        val task = Task<Text>()
        thread(name = "text-recognition", isDaemon = true) {
            try {
                task.setResult(Tesseract.recognize(image.bytes, language))
            } catch (e: Exception) {
                task.setException(e)
            }
        }
        return task
    }

    /** Nothing is held between scans here: each one runs its own tesseract process. */
    fun close() {}
}

class Text(val text: String, val textBlocks: List<TextBlock>) {
    /**
     * Blocks and lines carry only text and a box here; ML Kit's also expose elements, corner
     * points and the recognized language.
     */
    class TextBlock(val text: String, val boundingBox: Rect?, val lines: List<Line>)

    class Line(val text: String, val boundingBox: Rect?)
}

internal object Tesseract {
    /** The language data installed for tesseract; empty when tesseract is missing. */
    val languages: Set<String> by lazy {
        try {
            val process = ProcessBuilder("tesseract", "--list-langs").redirectErrorStream(true).start()
            val lines = process.inputStream.bufferedReader().readLines()
            process.waitFor()
            lines.drop(1).map { it.trim() }.toSet()
        } catch (e: IOException) {
            emptySet()
        }
    }

    fun recognize(image: ByteArray, language: String): Text {
        val file = File.createTempFile("ocr-", ".img")
        try {
            file.writeBytes(image)
            val process = ProcessBuilder("tesseract", file.path, "stdout", "-l", language, "tsv").start()
            val tsv = process.inputStream.bufferedReader().readText()
            val errors = process.errorStream.bufferedReader().readText()
            if (process.waitFor() != 0) {
                throw IOException("tesseract failed: $errors")
            }
            // Chinese and Japanese are written without spaces between words.
            return parseTsv(tsv, if (language == "chi_sim" || language == "jpn") "" else " ")
        } finally {
            file.delete()
        }
    }

    /**
     * Reads tesseract's TSV (level, page, block, paragraph, line, word, left, top, width, height,
     * confidence, text): the words (level 5) of one block/paragraph/line number make a line, whose
     * box is the union of its words' boxes; the lines of one block number make a block.
     */
    fun parseTsv(tsv: String, wordSeparator: String): Text {
        val blocks = LinkedHashMap<String, LinkedHashMap<String, MutableList<Pair<String, Rect>>>>()
        tsv.lineSequence().drop(1).forEach { row ->
            val columns = row.split('\t', limit = 12)
            if (columns.size < 12 || columns[0] != "5" || columns[11].isBlank()) return@forEach
            val (left, top, width, height) = columns.subList(6, 10).map { it.toInt() }
            val lineKey = "${columns[3]}/${columns[4]}"
            blocks.getOrPut(columns[2]) { LinkedHashMap() }.getOrPut(lineKey) { mutableListOf() }
                .add(columns[11].trim() to Rect(left, top, left + width, top + height))
        }
        val textBlocks = blocks.values.map { lineMap ->
            val lines = lineMap.values.map { words ->
                Text.Line(words.joinToString(wordSeparator) { it.first }, union(words.map { it.second }))
            }
            Text.TextBlock(lines.joinToString("\n") { it.text }, union(lines.mapNotNull { it.boundingBox }), lines)
        }
        return Text(textBlocks.joinToString("\n") { it.text }, textBlocks)
    }

    private fun union(boxes: List<Rect>): Rect = Rect(boxes.first()).apply { boxes.forEach { union(it) } }
}
