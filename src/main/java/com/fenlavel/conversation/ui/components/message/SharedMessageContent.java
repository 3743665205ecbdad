/*
 * Defers one ConversationScreenKt2.ConversationCatchUpWrapper call. A view model, title, subtitle,
 * click callback, modifier and composable content are captured at construction, and each invoke
 * forwards them with the composer.
 */
package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import com.fenlavel.chat.booper.shared.SharedViewModel;

import kotlin.Unit;

public final class SharedMessageContent implements kotlin.jvm.functions.Function2 {
  public final Modifier modifier;
  public final SharedViewModel viewModel;
  public final kotlin.jvm.functions.Function1 onClick;
  public final String title;
  /**
   * changedFlags gets bit 0 set and then goes through ag.m_2.Z on every invoke, so 0 becomes 1 and
   * 4 becomes 5.
   */
  public final int changedFlags;
  public final ComposableLambdaImpl content;
  public final String subtitle;

  public SharedMessageContent(
      SharedViewModel viewModel,
      String title,
      String subtitle,
      kotlin.jvm.functions.Function1 onClick,
      Modifier modifier,
      ComposableLambdaImpl content,
      int changedFlags) {
    super();
    this.viewModel = viewModel;
    this.title = title;
    this.subtitle = subtitle;
    this.onClick = onClick;
    this.modifier = modifier;
    this.content = content;
    this.changedFlags = changedFlags;
  }

  /**
   * @param composer the composer to use for composition
   * @param code the composition code
   */
  @Override
  public Object invoke(Object composer, Object code) {
    Composer composer2 = (Composer) composer;
    // The argument order follows the constructor, not the field declarations.
    ConversationScreenKt2.ConversationCatchUpWrapper(
        viewModel, title, subtitle, onClick, modifier, content, composer2,
        ag.m_2.Z(changedFlags | 1));
    return Unit.INSTANCE;
  }
}
