package com.fenlavel.chat.booper.inbox.view

import androidx.compose.ui.unit.dp

/** The media card's size bounds in the search results: at least this wide, at most this tall. */
val MediaCardMinWidth = 120.dp
val MediaCardMaxHeight = 240.dp
