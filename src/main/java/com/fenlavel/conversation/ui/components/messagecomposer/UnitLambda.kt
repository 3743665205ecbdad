/*
 * One shared do-nothing () -> Unit callback, kept for reuse as a default.
 */
package com.fenlavel.conversation.ui.components.messagecomposer

val UnitLambda: () -> Unit = { Unit }
