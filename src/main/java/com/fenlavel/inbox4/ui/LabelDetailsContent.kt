/*
 * Renders the label details screen as a column with a top bar, whose back action goes to the
 * navigator, above a lazy list of label colors and icons. The scroll state, expanded section and
 * selected label are passed in as state objects, so the caller owns them and they are shared with
 * LabelDetailsListContent, which draws the list. The color and icon groupings are computed once
 * and handed to that list builder.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsStore
import labels.LabelColors
import labels.LabelIcons

class LabelDetailsContent(
    private val navigator: BeeperNavigationState,
    private val listState: LazyListState,
    private val expandedSection: MutableState<String?>,
    private val selectedLabel: MutableState<String?>,
    private val viewModel: MergeChatSuggestionsStore,
) {
    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) {
        Column(
            modifier = Modifier
                .padding(innerPadding),
        ) {
            EditLabelTopBar(
                title = stringResource(R.string.label_details),
                onBack = navigator::navigateBack
            )

            // Colors paired with their index, split into two rows; icon keys in rows of six
            val colorSections = remember {
                // chunked needs a positive size, so LabelColors must hold at least two entries.
                // With 10 colors, a chunk size of 5 gives two lists of five (index, color) pairs.
                // With 9, the chunk size is 4 and the result is 4, 4 and 1.
                LabelColors.indices.zip(LabelColors).chunked(LabelColors.size / 2)
            }
            // Icon keys are grouped six at a time, so 14 keys become groups of 6, 6 and 2.
            val contactSections = remember { LabelIcons.keys.chunked(6) }
            // The 80dp bottom content padding leaves room below the last list item.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                state = listState,
                contentPadding = PaddingValues(
                    start = 16.dp,
                    top = 12.dp,
                    end = 16.dp,
                    bottom = 80.dp,
                ),
            ) {
                LabelDetailsListContent(
                    colorSections = colorSections,
                    contactSections = contactSections,
                    expandedSection = expandedSection,
                    viewModel = viewModel,
                    selectedLabel = selectedLabel
                )
            }
        }
    }

}
