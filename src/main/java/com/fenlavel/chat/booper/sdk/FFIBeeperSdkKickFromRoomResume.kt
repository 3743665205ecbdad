package com.fenlavel.chat.booper.sdk
