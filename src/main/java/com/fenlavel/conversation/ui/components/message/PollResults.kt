/*
 * Renders a poll message with its question, one row per answer parsed from JSON, a vote total and
 * a bottom sheet listing voters. PollMessageContent reduces the raw responses to each sender's
 * newest one, builds a voter list per answer id and the user's own selections, and passes each
 * option to PollOptionItem. Each option gets real results or zeroed values depending on whether
 * the poll is disclosed or closed. Taps on an option are sent back through onVote as the complete
 * next selection. PollOptionItem draws one option with its background, radio icon, animated
 * percentage, up to three overlapping avatars and a progress bar.
 */
package com.fenlavel.conversation.ui.components.message

import android.widget.Toast
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.fenlavel.android.R
import com.fenlavel.contacts.ContactState
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.database.persistent.messages.PollAnswer
import com.fenlavel.database.persistent.messages.PollKind
import com.fenlavel.database.persistent.messages.PollResponseEntity
import kotlinx.serialization.json.Json

/**
 * Stateless about votes: every count is recomputed from reactions, and the only local state is
 * whether the voters sheet is open and which option ids it was opened for.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PollMessageContent(
    modifier: Modifier,
    reactions: kotlinx.collections.immutable.ImmutableList<PollResponseEntity>?,
    pollAnswers: List<String>?,
    contactsStateHolderProvider: ((String) -> ContactsStateHolder?)?,
    questionText: String,
    pollKind: PollKind?,
    maxSelections: Int,
    isPollClosed: Boolean,
    onVote: ((List<String>) -> Unit)?,
    canChangeVote: Boolean,
    isVotingEnabled: Boolean,
) {
    // This returns before any composable is emitted, so a message without answers draws nothing at
    // all, not even the question.
    if (pollAnswers == null) return

    val context = LocalContext.current

    // Answer id to answer text
    val options = remember(pollAnswers) {
        // ignoreUnknownKeys lets answer objects carry extra fields without failing to decode.
        val json = Json { ignoreUnknownKeys = true }
        try {
            // mapNotNull drops a malformed entry and keeps the rest. toMap keeps answer order, and
            // for a repeated id the later text replaces the earlier one at the first position.
            pollAnswers.mapNotNull { answerJson ->
                try {
                    val answer = json.decodeFromString(PollAnswer.serializer(), answerJson)
                    answer.id to answer.text
                } catch (e: Exception) {
                    qs.a.a.l(e, "Failed to parse poll answer JSON: $answerJson")
                    null
                }
            }.toMap()
        } catch (e: Exception) {
            qs.a.a.e(e, "Failed to parse poll answers")
            emptyMap()
        }
    }

    val isDisclosed = pollKind == PollKind.DISCLOSED
    // maxSelections is only used to choose between toggle and replace behaviour; it caps nothing
    // below.
    val isMultipleChoice = maxSelections > 1

    // Only the latest response of each sender counts
    val latestResponses = remember(reactions) {
        // Only each sender's newest response counts. Ties on timestamp fall back to responseId, so
        // the same response wins on every recomposition. groupBy never yields an empty group, so
        // maxWith cannot throw.
        reactions
            ?.groupBy { it.senderId }
            ?.map { (_, responses) ->
                responses.maxWith(compareBy<PollResponseEntity>({ it.timestamp }, { it.responseId }))
            }
            ?: emptyList()
    }

    // Responses are grouped by their exact answerIds, fanned out to one pair per answer id, then
    // regrouped by answer id. distinctBy on responseId keeps a response counted once per option
    // even if its answerIds names that option twice.
    val votesByOption = remember(latestResponses) {
        latestResponses
            .groupBy { it.answerIds }
            .mapValues { it.value }
            .flatMap { (answerIds, responses) -> answerIds.map { answerId -> answerId to responses } }
            .groupBy({ it.first }, { it.second })
            .mapValues { (_, responseLists) -> responseLists.flatten().distinctBy { it.responseId } }
    }

    // This takes every isSentByMe sender's latest answers, so it is empty until the user has voted.
    val mySelections = remember(latestResponses) {
        latestResponses.filter { it.isSentByMe }.flatMap { it.answerIds }.toSet()
    }

    // This counts option picks, not people. If A picks x and y and B picks x, votes are x:2 and
    // y:1, so totalVotes is 3. Votes for ids not present in options are counted here but get no
    // row.
    val totalVotes = votesByOption.values.sumOf { it.size }

    // showVotesSheet and sheetOptionIds are remembered observable state, so changing them from a
    // click recomposes and shows or hides the sheet.
    val showVotesSheet = remember { mutableStateOf(false) }
    val sheetOptionIds = remember { SnapshotStateList<String>() }

    Column(
        modifier = Modifier
            .fillMaxWidth(1f)
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = questionText,
            style = MaterialTheme.typography.titleLarge.copy(
                color = LocalContentColor.current,
                fontWeight = FontWeight.Bold,
            ),
        )
        Column(
            modifier = modifier.fillMaxWidth(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            for ((answerId, answerText) in options) {
                val optionVoters = votesByOption[answerId] ?: emptyList()
                val voteCount = optionVoters.size
                // With the example above, x gets 2 / 3 * 100 = 66.67 and y gets 33.33. Across
                // options the percents add to 100 whenever any vote exists.
                val percent = if (totalVotes > 0) {
                    voteCount.toFloat() / totalVotes * 100
                } else {
                    0f
                }
                val isSelected = mySelections.contains(answerId)
                // A hidden poll passes zero percent, zero total and no voters, so PollOptionItem
                // shows neither counts nor avatars nor bar until it is disclosed or closed.
                val showResults = isDisclosed || isPollClosed
                // Every option tied at the highest count is marked as a winner. An option with no
                // votes never is, even when all counts are zero.
                val isWinner = showResults && voteCount > 0 &&
                    voteCount == votesByOption.values.maxOfOrNull { it.size }
                PollOptionItem(
                    text = answerText,
                    percent = if (showResults) percent else 0f,
                    isSelected = isSelected,
                    isWinner = isWinner,
                    totalVotes = if (showResults) totalVotes else 0,
                    voters = if (showResults) optionVoters else emptyList(),
                    showResults = showResults,
                    isMultipleChoice = isMultipleChoice,
                    contactsStateHolderProvider = contactsStateHolderProvider,
                    onShowVoters = if (showResults) {
                        { _, _ ->
                            sheetOptionIds.clear()
                            // The lambda ignores the voters and text it receives and records only
                            // this option's id for the sheet.
                            sheetOptionIds.add(answerId)
                            showVotesSheet.value = true
                        }
                    } else {
                        null
                    },
                    onClick = if (isVotingEnabled && onVote != null) {
                        {
                            // A closed poll still accepts taps when voting is enabled, but only to
                            // show the closed-status toast.
                            if (isPollClosed) {
                                Toast.makeText(context, R.string.poll_closed_status, Toast.LENGTH_SHORT).show()
                            } else if (canChangeVote || mySelections.isEmpty()) {
                                val nextSelection = if (isMultipleChoice) {
                                    // Multiple choice toggles the tapped id. With {x, y} selected,
                                    // tapping y sends [x] and tapping z sends [x, y, z]. Single
                                    // choice always sends only the tapped id, even if it is
                                    // already selected.
                                    if (answerId in mySelections) mySelections - answerId else mySelections + answerId
                                } else {
                                    setOf(answerId)
                                }
                                onVote(nextSelection.toList())
                            }
                        }
                    } else {
                        null
                    },
                )
            }
            Row(modifier = Modifier.fillMaxWidth(1f)) {
                // Opening the sheet from here leaves sheetOptionIds as it is, which is empty after
                // any dismissal because onDismissRequest clears it.
                if (isDisclosed || isPollClosed) {
                    Text(
                        text = stringResource(R.string.poll_view_votes),
                        modifier = Modifier.clickable { showVotesSheet.value = true },
                        color = LocalContentColor.current,
                        fontWeight = FontWeight.ExtraBold,
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // The plural is chosen by totalVotes, so the label shows option picks rather than
                // the number of voters.
                var voteCountText = pluralStringResource(R.plurals.poll_vote_count, totalVotes, totalVotes)
                if (isPollClosed) {
                    voteCountText = "$voteCountText (${stringResource(R.string.poll_closed_status)})"
                }
                Text(
                    text = voteCountText,
                    modifier = Modifier.padding(top = 4.dp),
                    color = LocalContentColor.current,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The hint appears exactly when results are hidden, the opposite of the "view votes"
            // condition above.
            if (!isDisclosed && !isPollClosed) {
                Text(
                    text = stringResource(R.string.poll_results_will_be_displayed_when_ended),
                    modifier = Modifier.padding(top = 4.dp),
                    color = LocalContentColor.current.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }

    // The sheet state is remembered outside the if, so it survives while the sheet is hidden.
    val sheetState = rememberModalBottomSheetState()
    // Dismissing clears sheetOptionIds before hiding, so the next opening starts without a
    // previously chosen option.
    if (showVotesSheet.value) {
        ModalBottomSheet(
            onDismissRequest = {
                sheetOptionIds.clear()
                showVotesSheet.value = false
            },
            sheetState = sheetState,
        ) {
            // The sheet receives the full options and votesByOption maps rather than the zeroed
            // values passed to the rows.
            PollVotesSheetContent(questionText, options, votesByOption, contactsStateHolderProvider, sheetOptionIds)
        }
    }
}

/**
 * Draws a single option from values already decided by the caller. A null onClick makes the row
 * not clickable, and showResults gates every result element.
 */
@Composable
internal fun PollOptionItem(
    text: String,
    percent: Float,
    isSelected: Boolean,
    isWinner: Boolean,
    totalVotes: Int,
    voters: List<PollResponseEntity>,
    showResults: Boolean,
    isMultipleChoice: Boolean,
    contactsStateHolderProvider: ((String) -> ContactsStateHolder?)?,
    onShowVoters: ((List<PollResponseEntity>, String) -> Unit)?,
    onClick: (() -> Unit)?,
) {
    // A selected option takes the primary container even when it is also a winner. The winner
    // colour needs results shown and a nonzero total.
    val bgColor = if (isSelected) {
        MaterialTheme.colorScheme.primaryContainer
    } else if (isWinner && totalVotes > 0 && showResults) {
        MaterialTheme.colorScheme.tertiaryContainer
    } else {
        MaterialTheme.colorScheme.surfaceVariant
    }
    val contentColor = if (isSelected) {
        MaterialTheme.colorScheme.onPrimaryContainer
    } else if (isWinner && totalVotes > 0 && showResults) {
        MaterialTheme.colorScheme.onTertiaryContainer
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }

    var optionModifier: Modifier = Modifier
        .fillMaxWidth(1f)
        .background(bgColor, RoundedCornerShape(8.dp))
    // The click is attached before the inner padding, so the padded area is part of the tap
    // target.
    if (onClick != null) {
        optionModifier = optionModifier.clickable { onClick() }
    }

    Box(modifier = optionModifier.padding(12.dp)) {
        Column {
            Row(
                modifier = Modifier.fillMaxWidth(1f),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = if (isSelected) i1.o.a() else Icons.Outlined.RadioButtonUnchecked,
                    contentDescription = null,
                    modifier = Modifier.padding(end = 4.dp),
                    tint = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    text = text,
                    modifier = Modifier.weight(1f),
                    color = contentColor,
                    style = MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                    ),
                )
                Spacer(modifier = Modifier.width(16.dp))
                // The percentage and avatar group appears only for options with at least one
                // voter, so an option with no votes shows no "0%".
                if (voters.isNotEmpty() && showResults) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // percent.toInt() truncates, so 66.67 animates to 66. Across options the
                        // shown numbers can add up to less than 100.
                        val animatedPercent = animateIntAsState(
                            targetValue = if (totalVotes > 0 && showResults) percent.toInt() else 0,
                            animationSpec = tween(durationMillis = 300),
                            label = "pollPercent",
                        )
                        // Within this group totalVotes is always positive when a voter exists,
                        // since the caller zeroes both together.
                        if (totalVotes > 0) {
                            Text(
                                text = "${animatedPercent.value}%",
                                color = contentColor,
                                style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium),
                            )
                        }
                        // Overlapping avatars; earlier voters are drawn on top
                        Row(
                            horizontalArrangement = Arrangement.spacedBy((-6).dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // Only the first three voters in votesByOption order are drawn. The
                            // rest are summarised by the "+N" label.
                            voters.take(3).forEachIndexed { index, response ->
                                val contactsStateHolder = remember(response.senderId) {
                                    // The holder lookup is remembered per sender id, so
                                    // recomposition does not call the provider again for the same
                                    // avatar.
                                    contactsStateHolderProvider?.invoke(response.senderId)
                                }
                                // Collecting the holder's state recomposes the avatar whenever
                                // that contact's state changes.
                                val contactState = contactsStateHolder?.state?.collectAsState()
                                // A missing provider, a null holder or an absent value all fall
                                // back to a Loading state for the sender.
                                val contact = contactState?.value ?: ContactState.Loading(response.senderId)
                                MessageAvatar(contact, Modifier.zIndex(-index * 1f), 20f)
                            }
                            // With five voters the label reads "+2". Clicking it passes the full
                            // voter list and this option's text to onShowVoters.
                            if (voters.size > 3) {
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = "+" + (voters.size - 3),
                                    modifier = Modifier
                                        .padding(start = 8.dp)
                                        .clickable { onShowVoters?.invoke(voters, text) },
                                    color = MaterialTheme.colorScheme.onSurface,
                                    style = MaterialTheme.typography.bodySmall.copy(fontSize = 10.sp),
                                )
                            }
                        }
                    }
                }
            }
            // The bar is skipped when results are hidden, because the caller then passes zero for
            // totalVotes.
            if (totalVotes > 0 && showResults) {
                Spacer(modifier = Modifier.height(4.dp))
                // percent is on a 0 to 100 scale, and the bar needs 0 to 1. A 66.67 percent option
                // draws about two thirds of the track.
                val animatedProgress = animateFloatAsState(
                    targetValue = percent / 100f,
                    animationSpec = tween(durationMillis = 400),
                    label = "pollProgress",
                )
                // The bar colour follows the same order as the background: selected first, then
                // winner, then the neutral outline colour.
                LinearProgressIndicator(
                    progress = { animatedProgress.value },
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .height(4.dp),
                    color = if (isSelected) {
                        MaterialTheme.colorScheme.primary
                    } else if (isWinner) {
                        MaterialTheme.colorScheme.secondary
                    } else {
                        MaterialTheme.colorScheme.outline
                    },
                    trackColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.3f),
                    drawStopIndicator = {},
                )
            }
        }
    }
}
