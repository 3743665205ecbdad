/*
 * Builds service-level dependencies when Koin asks for them. invoke casts its arguments to the
 * resolving Scope and the call's ParametersHolder, and the fixed index chooses what to return. The
 * results range from the scope's own message processor and message DAO to new view models, a
 * worker and a bundled font.
 */
package com.fenlavel.chat.booper.core.di

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import androidx.work.WorkerParameters
import com.fenlavel.android.R
import com.fenlavel.chat.booper.attachments.BooperAttachmentViewModel
import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor
import com.fenlavel.chat.booper.conversation.SenderRepository
import com.fenlavel.chat.booper.core.work.AttachmentDownloadLaunchReason
import com.fenlavel.chat.booper.core.work.SendMessageWorker
import com.fenlavel.chat.booper.onboarding.login.MigratingScreenViewModel
import com.fenlavel.core.changes.impl.BeeperReactiveData
import com.fenlavel.database.persistent.BeeperRoomDatabase
import com.fenlavel.datastore.BooperDataStore
import kotlinx.coroutines.CoroutineScope
import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName
import com.fenlavel.chat.migration.incoming.BeeperIncomingAppMigrationManager as ToastVerifier

/** Several Koin definitions sharing one class; [index] selects the definition. */
class ServiceDefinitions(@JvmField val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?): Any? {
        val scope = o as Scope
        val params = o1 as ParametersHolder
        when (index) {
            0, 4 -> throw IllegalArgumentException("ServiceDefinitions: indexes 0 and 4 are built by nothing (ServiceDefinitions2Unbuilt.kt)")
            1 -> {
                return ToastVerifier(androidx.compose.foundation.layout.e1_2.c(scope))
            }
            2 -> {
                // Builds nothing and returns the IncomingMessageProcessor the scope already
                // resolves, so this lookup yields whatever that definition gives.
                return scope.get<IncomingMessageProcessor>(null, null)
            }
            3 -> {
                return scope.get<BeeperRoomDatabase>(null, null).messageDao()
            }
            5 -> {
                return SenderRepository()
            }
            6 -> {
                // Parameter 0 must be a no-argument function; it is handed on unchanged to
                // MigratingScreenViewModel as onFinished.
                val onFinished = params.elementAt<() -> Unit>(0, Function0::class)
                return MigratingScreenViewModel(scope.get<Context>(null, null), scope.get<BooperDataStore>(null, null), onFinished)
            }
            7 -> {
                return BooperAttachmentViewModel(params.elementAt<String>(0, String::class), null, scope.get<Application>(null, null), AttachmentDownloadLaunchReason.ATTEMPT_RENDER_INLINE_IMAGE)
            }
            8 -> {
                // Resolves WorkerParameters from the scope, so a WorkerParameters definition must
                // be resolvable in this scope at the moment the worker is built.
                return SendMessageWorker(scope.get<Context>(null, null), scope.get<WorkerParameters>(null, null))
            }
            else -> {
                // Any index outside 0–8 loads the bundled knicknack_bold font; the !! turns a null
                // from getFont into a NullPointerException.
                val typeface: Typeface = androidx.core.content.res.ResourcesCompat.getFont(androidx.compose.foundation.layout.e1_2.c(scope), R.font.knicknack_bold)!!
                return typeface
            }
        }
    }
}
