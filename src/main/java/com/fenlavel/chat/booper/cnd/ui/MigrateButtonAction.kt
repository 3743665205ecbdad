/*
 * No-argument callback that sends MigrateButtonClick to the view model, passing along the Context
 * it was built with.
 */
package com.fenlavel.chat.booper.cnd.ui

import android.content.Context
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel

internal class MigrateButtonAction(
    private val viewModel: CNDViewModel,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        viewModel.handle(CNDViewModel.Event.MigrateButtonClick, context)
    }
}
