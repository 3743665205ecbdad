/*
 * Holds only a file-private log tag constant for this file.
 */
package com.fenlavel.chat.booper.connect.viewmodel

private const val TAG = "AccountAutoFill"
