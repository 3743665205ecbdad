/*
 * A shared no-op lambda that does nothing when invoked.
 */
package com.fenlavel.chat.booper.snc.view

private val EmptyContactRowAction = {}
