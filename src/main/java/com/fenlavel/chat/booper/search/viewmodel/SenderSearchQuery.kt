/*
 * Pairs a possibly null sender query with its active flag.
 */
package com.fenlavel.chat.booper.search.viewmodel

data class SenderSearchQuery(val query: String?, val isActive: Boolean)
