package com.fenlavel.chat.booper.attachments

import java.util.concurrent.atomic.AtomicBoolean

// Reads the flag's current value on each call.
private fun flagReader(flag: AtomicBoolean): () -> Boolean = flag::get
