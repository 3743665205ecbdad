/*
 * Replays one MessageHeaderKt.MemberListContextMenu call as a Function2. contact, onClick,
 * timestamp and content are captured at construction along with two flag words, and each invoke
 * passes them on with the given composer.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;

import com.fenlavel.contacts.ContactState;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class MessageHeaderContent implements kotlin.jvm.functions.Function2 {
  public final int changedFlags;
  public final int changedFlags2;

  public final Function3 content;
  public final ContactState contact;
  public final kotlin.jvm.functions.Function1 onClick;
  /**
   * timestamp is a boxed Long that may hold null; it is forwarded without unboxing.
   */
  public final Long timestamp;

  public MessageHeaderContent(
      ContactState contact,
      kotlin.jvm.functions.Function1 onClick,
      Long timestamp,
      Function3 content,
      int changedFlags,
      int changedFlags2) {
    this.contact = contact;
    this.onClick = onClick;
    this.timestamp = timestamp;
    this.content = content;
    this.changedFlags = changedFlags;
    this.changedFlags2 = changedFlags2;
  }

  /**
   * @param composer the composer to use for composition
   * @param code the composition code
   */
  @Override
  public Object invoke(Object composer, Object code) {
    Composer composer2 = (Composer) composer;
    // Bit 0 is set before the value goes through ag.m_2.Z, so changedFlags 2 becomes 3;
    // changedFlags2 is forwarded as stored.
    int value2 = changedFlags | 1;
    MessageHeaderKt.MemberListContextMenu(
        contact, onClick, timestamp, content, composer2,
        ag.m_2.Z(value2), changedFlags2);
    return Unit.INSTANCE;
  }
}
