package com.fenlavel.sounds

/**
 * Links a reaction string to the sound that plays for it.
 */
internal data class ReactionMapping(val base: String, val sound: LoadableSound)
