/*
 * Ties entity extraction and reactions to Compose state through two callables.
 * EntityExtractionAction, called with a string, clears two MutableState flags and then sends that
 * string as a reaction to the input item's message through the view model. EntityExtractionHandler
 * starts an annotate task on the extractor's current model, or uses a failed task if the model is
 * gone. It then attaches success, failure and cancel listeners that run on the main thread and
 * capture the input state.
 */
package com.fenlavel.conversation.ui.components.lightbox

import android.os.SystemClock
import androidx.compose.material3.l8_2
import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.ConversationViewModel
import com.google.mlkit.common.MlKitException
import entityextraction.EntityExtractionParams
import entityextractor.AnnotateTask
import entityextractor.EntityExtractorModel
import entityextractor.InferenceLogger
import java.util.concurrent.Executor
import listeners.ListenerAdapter
import tasks.TaskExecutors
import tasks.Tasks

class EntityExtractionAction(
    val visibleState: MutableState<Boolean>,
    val viewModel: ConversationViewModel,
    val input: MediaItemState,
    val inputState: MutableState<Boolean>,
) : (String) -> Unit {

    override fun invoke(value: String) {
        // Both flags are cleared before react is called, so they end up false even if react
        // throws.
        this.visibleState.value = false
        this.inputState.value = false
        this.viewModel.react(this.input.message, value)
    }
}

class EntityExtractionHandler(
    val viewModel: com.google.mlkit.nl.entityextraction.internal.a_2,
    val input: EntityExtractionParams,
    val visibleState: MutableState<*>,
    val inputState: MutableState<*>,
) : (Void?) -> Unit {

    override fun invoke(p1: Void?) {
        val extractor = this.viewModel
        val params = this.input
        val model = extractor.c.get() as EntityExtractorModel?
        // A closed model yields a failed task, which still reaches the listeners below.
        val task = if (model == null) {
            Tasks.forException(MlKitException("EntityExtractorModel has been closed.", 14))
        } else {
            val executor: Executor = extractor.f
            // Taken just before model.run on the elapsedRealtime clock so the InferenceLogger
            // attached below receives the start time of this run.
            val inferenceStartTimeMs = SystemClock.elapsedRealtime()
            val inference = model.run(executor, AnnotateTask(model, params), extractor.g.a)
            inference.addOnCompleteListener(InferenceLogger(extractor, model, params, inferenceStartTimeMs))
            inference
        }
        val inputState = this.inputState
        // The success path wraps l8_2, built from visibleState and inputState, in a
        // ListenerAdapter, while the failure and cancel listeners capture only inputState.
        val onResult = l8_2(visibleState, 12, inputState)
        val successListener = ListenerAdapter(onResult, 9)
        // All three listeners are registered with TaskExecutors.MAIN_THREAD, so they run on the
        // main thread whichever thread finishes the task.
        val mainExecutor = TaskExecutors.MAIN_THREAD
        task.addOnSuccessListener(mainExecutor, successListener)
        task.addOnFailureListener(mainExecutor, androidx.camera.camera2.internal.u_2(inputState, 7))
        val canceledListener = androidx.constraintlayout.compose.z_2(inputState, 9)
        task.addOnCanceledListener(TaskExecutors.MAIN_THREAD, canceledListener)
    }
}
