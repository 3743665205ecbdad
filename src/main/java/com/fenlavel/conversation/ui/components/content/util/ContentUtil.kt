package com.fenlavel.conversation.ui.components.content.util

/**
 * The conversation content's helper that the conversation module provides (written from its
 * callers: conversationModule creates it once per container; no caller reads a member of it).
 */
class ContentUtil
