/*
 * Resolves a dependency through the view model's Koin get when invoked: endIndex 0 yields
 * Analytics, and any other value yields FullyReadMarkerDao.
 */
package com.fenlavel.conversation.ui

import com.fenlavel.analytics.Analytics
import com.fenlavel.database.persistent.chat.FullyReadMarkerDao
import org.koin.core.component.get

final class ConversationAnalyticsProvider(
  private final val viewModel: ConversationViewModel,
  private val endIndex: Int,
) : () -> Any? {
  @Override
  public override fun invoke(): Any? {
    return when (this.endIndex) {
      0 -> viewModel.get<Analytics>()
      else -> viewModel.get<FullyReadMarkerDao>()
    }
  }
}
