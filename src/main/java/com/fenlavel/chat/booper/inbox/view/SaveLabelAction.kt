/*
 * Exposes the view model's saveLabel as a plain callback bound to this instance.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

fun saveLabelAction(viewModel: InboxViewModel): () -> Unit = viewModel::saveLabel
