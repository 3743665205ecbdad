/*
 * Does nothing when called: an action for steps that need no work.
 */
package com.fenlavel.chat.booper.core.di

fun blankStepAction() {
    // No-op.
}
