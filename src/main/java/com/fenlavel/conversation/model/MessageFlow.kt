/*
 * Abstract base for message flows of T, extending e_2.
 */
package com.fenlavel.conversation.model

abstract class MessageFlow<T> : kotlinx.coroutines.flow.e_2<T>
