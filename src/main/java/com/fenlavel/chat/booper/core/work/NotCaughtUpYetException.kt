/*
 * Singleton runtime exception meaning sync timestamps do not yet show a catch-up.
 */
package com.fenlavel.chat.booper.core.work

data object NotCaughtUpYetException : RuntimeException("Not caught up yet according to sync timestamps")
