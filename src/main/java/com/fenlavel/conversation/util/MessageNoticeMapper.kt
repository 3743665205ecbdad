/*
 * Turns a stored message entity that is not a regular chat message into a RenderedMessage for
 * display, choosing the wrapper subtype and its text parts from the entity's content type. Every
 * branch other than Unknown returns at once with a one-element immutable list holding a string
 * resource with template arguments, a raw string, or Matrix-formatted text. Membership and
 * expiry-timer changes fill templates with the sender name, and the expiry branch also adds a
 * duration string built through the context. The mapper holds no state, so calls can come in any
 * order.
 */
package com.fenlavel.conversation.util

import android.content.Context
import com.fenlavel.android.R
import com.fenlavel.conversation.model.MatrixFormattedNoticeMessage
import com.fenlavel.conversation.model.MessageText
import com.fenlavel.conversation.model.RenderedMessage
import com.fenlavel.conversation.model.StringNoticeMessage
import com.fenlavel.conversation.model.StringResNoticeMessage
import com.fenlavel.database.persistent.messages.MembershipChangeType
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.datetime.DurationFormatter
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.immutableListOf

/**
 * A stateless singleton whose only entry point is buildNotice; the Context is used only in the
 * expiry branch, for the duration formatter and string lookups.
 */
object MessageNoticeMapper {
  /**
   * Builds the display text for a non-regular message. sender fills the name argument of the
   * templated strings, and any content type not handled here becomes Unknown.
   */
  fun buildNotice(context: Context, sender: String, messageEntity: MessageEntity): RenderedMessage {
    // Read once up front and may be null; the NOTICE branch and the branch for nudges from others
    // turn null into the empty-notice resource instead of failing.
    val content = messageEntity.textContent
    val isSentByMe = messageEntity.isSentByMe

    // Each branch returns directly, so this when is a statement, and its else branch ends the
    // function for any content type not listed.
    when (messageEntity.type) {
      MessageContentType.MEMBERSHIP -> {
        val mem = messageEntity.membershipChangeContent
        // A null membership payload, or a change type not listed here, becomes Unknown.
        when (mem?.type) {
          // The subtype differs by change: JOINED yields EmptyMessage, INVITED yields
          // CompositeMessage, and the other listed changes yield InfoMessage; every one passes
          // sender as its only template argument.
          MembershipChangeType.JOINED ->
            return RenderedMessage.EmptyMessage(
              immutableListOf(
                StringResNoticeMessage(R.string.message_notice_join, false, immutableListOf(sender)),
              ),
            )
          MembershipChangeType.LEFT ->
            return RenderedMessage.InfoMessage(
              immutableListOf(
                StringResNoticeMessage(R.string.message_notice_leave, false, immutableListOf(sender)),
              ),
            )
          MembershipChangeType.INVITED ->
            return RenderedMessage.CompositeMessage(
              immutableListOf(
                StringResNoticeMessage(R.string.message_notice_invite, false, immutableListOf(sender)),
              ),
            )
          MembershipChangeType.MY_USER_LEFT ->
            return RenderedMessage.InfoMessage(
              immutableListOf(
                StringResNoticeMessage(R.string.message_notice_my_user_left, false, immutableListOf(sender)),
              ),
            )
          MembershipChangeType.MY_USER_KICKED ->
            return RenderedMessage.InfoMessage(
              immutableListOf(
                StringResNoticeMessage(R.string.message_notice_my_user_kicked, false, immutableListOf(sender)),
              ),
            )
          MembershipChangeType.KICKED ->
            return RenderedMessage.InfoMessage(
              immutableListOf(
                StringResNoticeMessage(R.string.message_notice_kicked, false, immutableListOf(sender)),
              ),
            )
          MembershipChangeType.INVITE_CANCELLED ->
            return RenderedMessage.InfoMessage(
              immutableListOf(
                StringResNoticeMessage(R.string.message_notice_invite_cancelled, false, immutableListOf(sender)),
              ),
            )
          MembershipChangeType.INVITE_DECLINED ->
            return RenderedMessage.InfoMessage(
              immutableListOf(
                StringResNoticeMessage(R.string.message_notice_invite_declined, false, immutableListOf(sender)),
              ),
            )
          else -> return RenderedMessage.Unknown
        }
      }
      // Tombstone, state and transcription events all render as ErrorMessage; tombstone and
      // transcription use a fixed resource with no arguments.
      MessageContentType.TOMBSTONE -> {
        return RenderedMessage.ErrorMessage(
          immutableListOf(
            StringResNoticeMessage(R.string.cv_message_fallback_tombstone),
          ),
        )
      }
      MessageContentType.STATE -> {
        val stateContent = messageEntity.stateChangeContent
        // Either the state payload or its content may be null, and both cases fall back to the
        // unknown-state resource, so a state event always produces exactly one part.
        val stateText = stateContent?.content
        val messageText =
          if (stateText != null) StringNoticeMessage(stateText)
          else StringResNoticeMessage(R.string.message_notice_unknown_state_event)
        return RenderedMessage.ErrorMessage(immutableListOf(messageText))
      }
      MessageContentType.TRANSCRIPTION ->
        return RenderedMessage.ErrorMessage(
          immutableListOf(
            StringResNoticeMessage(R.string.transcription_title),
          ),
        )
      // Nudges from this user show a fixed self resource and ignore the text content; nudges from
      // others are built the same way as a NOTICE below.
      MessageContentType.NUDGE ->
        if (isSentByMe) {
          return RenderedMessage.NoticeMessage(
            immutableListOf(
              StringResNoticeMessage(R.string.message_notice_nudge_self),
            ),
          )
        } else {
          val messageText: MessageText =
            if (content != null) {
              val text = content.content
              val formattedText = content.formattedContent
              // When formatted text exists, the part keeps the formatted body together with
              // plainText and the raw content; otherwise only the raw content is kept as a plain
              // string.
              if (formattedText != null)
                MatrixFormattedNoticeMessage(formattedText, content.plainText, text)
              else StringNoticeMessage(text)
            } else {
              StringResNoticeMessage(R.string.message_notice_empty_notice)
            }
          return RenderedMessage.NoticeMessage(immutableListOf(messageText))
        }
      MessageContentType.NOTICE -> {
        val messageText: MessageText =
          if (content != null) {
            val text = content.content
            val formattedText = content.formattedContent
            if (formattedText != null)
              MatrixFormattedNoticeMessage(formattedText, content.plainText, text)
            else StringNoticeMessage(text)
          } else {
            StringResNoticeMessage(R.string.message_notice_empty_notice)
          }
        return RenderedMessage.NoticeMessage(immutableListOf(messageText))
      }
      MessageContentType.MESSAGE_EXPIRY_SETTING -> {
        // Generally the format for each display string would be something of the following
        // example
        // format:
        // Sender: set message disappearance to 1hr
        val timeoutMs = messageEntity.messageExpirySettingChangeEntity?.timer
        // A missing expiry setting entity and a null timer both read as null here, so either case
        // shows the cleared notice.
        if (timeoutMs == null) {
          // message expiry timer is turned off
          val notice =
            if (isSentByMe) {
              immutableListOf(
                StringResNoticeMessage(R.string.message_expiry_setting_cleared_by_self),
              )
            } else {
                // Only the variant for another sender passes sender as a template argument; the
                // self variant takes none.
                immutableListOf(
                  StringResNoticeMessage(
                    R.string.message_expiry_setting_cleared_by_other,
                    false,
                    immutableListOf(sender),
                  ),
                )
            }
          return RenderedMessage.FallbackMessage(notice)
        }
        // human-readable duration string
        val durationParts = DurationFormatter.describeDuration(context, timeoutMs.toDuration(DurationUnit.MILLISECONDS))
        // The formatter receives the timer as a Duration built from milliseconds, for example
        // 3600000 ms becomes one hour. Its parts are joined with single spaces, so parts a and b
        // give "a b", and an empty result falls back to the immediately resource.
        val durationString =
          // timer value was set to 0
          if (durationParts.isEmpty()) context.getString(R.string.immediately)
          else durationParts.joinToString(" ")

        val notice =
          if (isSentByMe) {
            // With a timer set, the self variant gets only the duration string, while the variant
            // for another sender gets sender first and the duration second.
            immutableListOf(
              StringResNoticeMessage(
                R.string.message_expiry_setting_change_by_self,
                false,
                immutableListOf(durationString),
              ),
            )
          } else {
            immutableListOf(
              StringResNoticeMessage(
                R.string.message_expiry_setting_change_by_other,
                false,
                immutableListOf(sender, durationString),
              ),
            )
          }
        // Both the cleared and the set expiry notices are wrapped as FallbackMessage.
        return RenderedMessage.FallbackMessage(notice)
      }
      else -> return RenderedMessage.Unknown
    }
  }
}
