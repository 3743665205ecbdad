/*
 * Holds one shared SoundPool and a fixed set of message and reaction sounds, loading them once in
 * the background and playing them on request. prepare launches the loads on an IO scope and stores
 * each returned pool id in that sound's atomic field. playSound reads the field later and skips
 * any sound whose id is still zero. The reaction mappings point at the same sound objects as
 * allSounds, so they see the ids that prepare loaded.
 */
package com.fenlavel.sounds

import android.content.Context
import android.media.AudioAttributes
import android.media.SoundPool
import com.fenlavel.android.R
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

internal object Noises {
  val audioAttributes =
      lazy {
        AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build()
      }

  /**
   * Built when the object is first touched, which forces the lazy attributes at the same moment.
   */
  val soundPool = SoundPool.Builder().setAudioAttributes(audioAttributes.value).build()
  private var ready = true
  val sendSound = LoadableSound(R.raw.sound_send)
  val receiveSound = LoadableSound(R.raw.sound_receive)
  val allSounds: List<LoadableSound>
  val reactionMappings: List<ReactionMapping>

  init {
    val heartSound = LoadableSound(R.raw.sound_react_heart)
    val likeSound = LoadableSound(R.raw.sound_react_like)
    val dislikeSound = LoadableSound(R.raw.sound_react_dislike)
    val questionSound = LoadableSound(R.raw.sound_react_question)
    val emphasizeSound = LoadableSound(R.raw.sound_react_emphasize)
    val hahaSound = LoadableSound(R.raw.sound_react_haha)
    allSounds =
        listOf(
            sendSound,
            receiveSound,
            heartSound,
            likeSound,
            dislikeSound,
            questionSound,
            emphasizeSound,
            hahaSound,
        )
    // Each mapping reuses an instance already in allSounds, so no reaction sound is loaded twice.
    reactionMappings =
        listOf(
            ReactionMapping("❤", heartSound),
            ReactionMapping("👍", likeSound),
            ReactionMapping("👎", dislikeSound),
            ReactionMapping("‼", emphasizeSound),
            ReactionMapping("❓", questionSound),
            ReactionMapping("😂", hahaSound),
        )
  }

  private val prepareStarted = AtomicBoolean(false)
  val scope = CoroutineScope(Dispatchers.IO)

  /**
   * The flag is stored before anything else, so passing true also makes every later playSound call
   * return without playing.
   */
  fun prepare(context: Context, ready: Boolean) {
    Noises.ready = ready
    if (ready) return
    // getAndSet lets only the first call that passes false start loading; later calls are ignored
    // even if that first load threw.
    if (prepareStarted.getAndSet(true)) {
      Timber.tag("Noises").d("Ignore duplicated prepare()")
      return
    }
    scope.launch {
      Timber.tag("Noises")
          .d("Preparing sounds: ${allSounds.joinToString(transform = { describeSound(it) })}")
      // Loads run in list order, so a sound near the end may still read zero while earlier ones
      // are already set.
      allSounds.forEach { s ->
        s.soundID.set(soundPool.load(context.applicationContext, s.resId, 1))
      }
    }
  }

  fun playSound(scope: CoroutineScope, sound: LoadableSound) {
    if (ready) return
    scope.runCatchingIn {
      val id = sound.soundID.get()
      // A zero id means the sound has not been loaded yet
      if (id == 0) {
        Timber.tag("Noises").w("Tried to play unloaded sound, forgot to call prepare()?")
        return@runCatchingIn
      }
      // Plays at full left and right volume, priority 0, no loop and normal rate.
      soundPool.play(id, 1f, 1f, 0, 0, 1f)
    }
  }
}

/**
 * Logs only the numeric resource id.
 */
private fun describeSound(it: LoadableSound): CharSequence {
  return it.resId.toString()
}

/** Launches [block] in this scope and logs any failure instead of propagating it. */
private fun CoroutineScope.runCatchingIn(block: suspend () -> Unit) {
  launch {
    try {
      block()
    } catch (e: Throwable) {
      Timber.e(e, "Failed to run in coroutine")
    }
  }
}
