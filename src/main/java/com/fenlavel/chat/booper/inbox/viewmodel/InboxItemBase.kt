/*
 * Declares an empty abstract base type with no members.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

abstract class InboxItemBase
