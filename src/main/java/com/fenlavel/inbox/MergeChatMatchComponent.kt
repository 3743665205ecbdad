/*
 * Groups room ids with the MergeChatMatch entries that connect them.
 */
package com.fenlavel.inbox

import java.util.ArrayList

data class MergeChatMatchComponent(
  val roomIds: List<String>,
  val matches: ArrayList<MergeChatMatch>,
)
