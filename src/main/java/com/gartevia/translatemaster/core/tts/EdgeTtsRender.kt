/*
 * Turns text into a WAV file with one WebSocket exchange per call. getAudio bounds receiveAudio
 * with a timeout, and receiveAudio opens the socket, sends the config and the SSML on open, and
 * resumes with the collected audio when the end marker arrives. Binary frames carry a header and
 * audio; the only text frame acted on is the end signal. Success, early close, failure and timeout
 * each end the single continuation once.
 */
package com.gartevia.translatemaster.core.tts

import android.content.Context
import com.gartevia.audible.core.tts.WebSocketException
import com.gartevia.translatemaster.core.constant.Constants
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import timber.log.Timber

/**
 * Renders text to speech over the read-aloud WebSocket: sends the speech config and the SSML for
 * the text and voice, gathers the audio frames until turn.end and writes them to a file under
 * filesDir/cache (cleared at start by ClearCacheUseCase).
 */
class EdgeTtsRender(private val context: Context) {

    /**
     * The path of the audio file for [text] read by [voice] (a voice's ShortName). Throws
     * [WebSocketException] when the connection fails, closes early or takes too long.
     */
    suspend fun getAudio(text: String, voice: String): String = withContext(Dispatchers.IO) {
        // A timeout cancels receiveAudio, whose cancellation handler cancels the socket, and the
        // null becomes a WebSocketException.
        val audio = withTimeoutOrNull(TIMEOUT_MILLIS) { receiveAudio(text, voice) }
            ?: throw WebSocketException()
        // A random UUID name keeps concurrent renders from writing the same file, and mkdirs
        // creates the cache folder if it is missing.
        val file = File(File(context.filesDir, "cache").apply { mkdirs() }, "${UUID.randomUUID()}.wav")
        file.writeBytes(audio)
        file.absolutePath
    }

    /**
     * The socket URL is the voice-list base with its scheme switched to wss or ws, plus the token
     * and a fresh connection id.
     */
    private suspend fun receiveAudio(text: String, voice: String): ByteArray =
        suspendCancellableCoroutine { continuation ->
            val url = Constants.baseUrl(Constants.BASE_VOICE_LIST_URL)
                .replaceFirst("https://", "wss://").replaceFirst("http://", "ws://") +
                "consumer/speech/synthesize/readaloud/edge/v1?TrustedClientToken=$TRUSTED_CLIENT_TOKEN" +
                "&ConnectionId=${requestId()}"
            // Filled by binary frames on OkHttp's reader thread and read only when turn.end
            // arrives.
            val audio = ByteArrayOutputStream()
            val webSocket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
                // The config naming the output format is sent first, then the SSML request.
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    webSocket.send(speechConfig())
                    webSocket.send(ssml(text, voice))
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    if (text.contains("Path:turn.end")) {
                        webSocket.close(1000, null)
                        // isActive keeps a late close or failure callback from resuming a second
                        // time.
                        if (continuation.isActive) continuation.resume(audio.toByteArray())
                    }
                }

                override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                    // 2-byte big-endian header length, the header text, then the audio bytes.
                    if (bytes.size < 2) return
                    // First bytes 0x00 0x80 give a header length of 128, so the header spans bytes
                    // 2 to 129 and the audio starts at byte 130.
                    val headerLength = ((bytes[0].toInt() and 0xFF) shl 8) or (bytes[1].toInt() and 0xFF)
                    // A frame shorter than its stated header is dropped rather than read out of
                    // range.
                    if (headerLength + 2 > bytes.size) return
                    // Only frames whose header names the audio path add bytes; others are skipped.
                    if (bytes.substring(2, 2 + headerLength).utf8().contains("Path:audio")) {
                        audio.write(bytes.substring(2 + headerLength).toByteArray())
                    }
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    Timber.w("tts closed early: $code $reason")
                    webSocket.close(1000, null)
                    // A close before turn.end fails the render; after turn.end, the guard skips
                    // the resume.
                    if (continuation.isActive) continuation.resumeWithException(WebSocketException())
                }

                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                    Timber.e(t, "tts failed")
                    if (continuation.isActive) continuation.resumeWithException(WebSocketException(response))
                }
            })
            // Cancellation, from the timeout or the caller, stops the socket so no more frames
            // feed the buffer.
            continuation.invokeOnCancellation { webSocket.cancel() }
        }

    private fun speechConfig(): String =
        "X-Timestamp:${timestamp()}\r\nContent-Type:application/json; charset=utf-8\r\n" +
            "Path:speech.config\r\n\r\n" +
            "{\"context\":{\"synthesis\":{\"audio\":{\"metadataoptions\":{\"sentenceBoundaryEnabled\":\"false\"," +
            "\"wordBoundaryEnabled\":\"false\"},\"outputFormat\":\"$OUTPUT_FORMAT\"}}}}"

    /**
     * xml:lang is the voice name's first two dash-separated parts, so en-US-SomeName gives en-US.
     */
    private fun ssml(text: String, voice: String): String =
        "X-RequestId:${requestId()}\r\nContent-Type:application/ssml+xml\r\n" +
            "X-Timestamp:${timestamp()}\r\nPath:ssml\r\n\r\n" +
            "<speak version='1.0' xmlns='http://www.w3.org/2001/10/synthesis' " +
            "xml:lang='${voice.split("-").take(2).joinToString("-")}'>" +
            "<voice name='${escape(voice)}'><prosody pitch='+0Hz' rate='+0%' volume='+0%'>" +
            "${escape(text)}</prosody></voice></speak>"

    /**
     * & is replaced first, so the ampersands of the entities added after it are not escaped again;
     * a<b becomes a&lt;b.
     */
    private fun escape(s: String): String = s.replace("&", "&amp;").replace("<", "&lt;")
        .replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;")

    /**
     * A UUID's 32 hex digits without dashes, new for each message and connection.
     */
    private fun requestId(): String = UUID.randomUUID().toString().replace("-", "")

    /**
     * A new formatter per call, as SimpleDateFormat is not thread-safe; the time is formatted in
     * UTC with a fixed GMT+0000 suffix.
     */
    private fun timestamp(): String =
        SimpleDateFormat("EEE MMM dd yyyy HH:mm:ss 'GMT+0000 (Coordinated Universal Time)'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date())

    companion object {
        private const val TRUSTED_CLIENT_TOKEN = "YOUR_TRUSTED_CLIENT_TOKEN"
        // A RIFF wave stream, matching the .wav name given to the file.
        private const val OUTPUT_FORMAT = "riff-22khz-16bit-mono-pcm"
        private const val TIMEOUT_MILLIS = 30_000L
        // One client for all instances, separate from the injected one.
        private val client = OkHttpClient()
    }
}
