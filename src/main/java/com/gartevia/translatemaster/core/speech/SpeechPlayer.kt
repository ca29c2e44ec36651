/*
 * Turns text into speech audio through EdgeTtsRender and plays the returned file with a
 * MediaPlayer, publishing the current source and status through two MutableProducer values.
 * speech() tears down any earlier request, starts a coroutine that marks LOADING, fetches the
 * audio file name, then switches to Main to build, prepare and start a player. The completion
 * listener resets both values, while release() stops everything from outside.
 */
package com.gartevia.translatemaster.core.speech

import android.content.Context
import android.media.MediaPlayer
import com.gartevia.translatemaster.core.producer.MutableProducer
import com.gartevia.translatemaster.core.tts.EdgeTtsRender
import com.gartevia.translatemaster.data.vo.SpeechPlayStatus
import com.gartevia.translatemaster.data.vo.SpeechPlayingSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class SpeechPlayer
@Inject constructor(
    @ApplicationContext
    private val context: Context
) {

    // A fresh instance is assigned on every speech() call before the coroutine starts, so getAudio
    // never reads it uninitialized.
    private lateinit var edgeTtsRender: EdgeTtsRender

    private var mediaPlayer: MediaPlayer? = null
    private val scope = CoroutineScope(Dispatchers.IO + Job())
    // Handle of the latest request, so the next speech() or release() can cancel a request still
    // waiting on getAudio.
    private var job: Job? = null

    // Set when a request starts and reset to NONE on completion or release().
    var currentPlayingType = MutableProducer<SpeechPlayingSource>(SpeechPlayingSource.NONE)
    private var playStatus = MutableProducer<SpeechPlayStatus>(SpeechPlayStatus.IDLE)
    fun getPlayStatus() = playStatus

    // The returned string is used directly as the MediaPlayer data source.
    private suspend fun getAudio(text: String, voice: String): String {
        return edgeTtsRender.getAudio(text, voice)
    }

    // Any earlier request is cancelled and any earlier player is stopped and released first, so a
    // new request replaces the one loading or playing.
    fun speech(text: String, voice: String, speechPlayingSource: SpeechPlayingSource) {
        job?.cancel()
        if (mediaPlayer?.isPlaying == true) {
            mediaPlayer?.stop()
        }
        mediaPlayer?.release()
        mediaPlayer = null

        edgeTtsRender = EdgeTtsRender(context)
        currentPlayingType.update(speechPlayingSource)
        job = scope.launch(Dispatchers.IO) {
            playStatus.update(SpeechPlayStatus.LOADING)
            val fileName = getAudio(text, voice)
            Timber.d("fileName = $fileName")
            // prepare() is synchronous, so it runs on the main thread until the file is ready.
            withContext(Dispatchers.Main) {
                mediaPlayer = MediaPlayer()
                mediaPlayer?.also {
                    it.setDataSource(fileName)
                    // Both values are reset only when playback ends naturally.
                    it.setOnCompletionListener {
                        currentPlayingType.update(SpeechPlayingSource.NONE)
                        playStatus.update(SpeechPlayStatus.IDLE)
                    }
                    it.prepare()
                    it.start()
                    // Marked PLAYING only after start() returns.
                    playStatus.update(SpeechPlayStatus.PLAYING)
                }
            }
        }
    }

    // Cancels a request still loading and resets the source to NONE, while playStatus keeps its
    // last value.
    fun release() {
        job?.cancel()
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
        currentPlayingType.update(SpeechPlayingSource.NONE)
    }
}
