package com.fenlavel.chat.booper.ui.compose.components
