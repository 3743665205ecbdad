/*
 * Lets the UI submit a map of field values as one SubmitDynamicUserInput event, through a plain
 * function-typed callback.
 */
package com.fenlavel.chat.booper.cnd.ui

import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel
import com.fenlavel.chat.booper.cnd.viewmodel.CNDViewModel.Event

class DynamicUserInputSubmitHandler(
    private val viewModel: CNDViewModel
) : (Map<String, String>) -> Unit {
    override fun invoke(input: Map<String, String>) {
        viewModel.handle((Event.SubmitDynamicUserInput(input)))
    }
}
