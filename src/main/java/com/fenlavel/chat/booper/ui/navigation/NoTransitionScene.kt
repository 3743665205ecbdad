package com.fenlavel.chat.booper.ui.navigation

/** Marks a scene that is switched to and from without an animation. */
interface NoTransitionScene
