/*
 * Shows a dialog that offers pieces of a text for copying, drawn from entity extraction and from
 * Android's email, web-URL and digit-token patterns. On first composition showEntityDialog stores
 * a loading flag set to true, an empty entity list, the extraction params, and an extractor whose
 * model download task gets an EntityExtractionHandler holding both states; it also computes the
 * pattern matches once. Whenever the entities or tokens change, it drops tokens that overlap an
 * entity and merges the rest with the entities, or with emails and URLs if there are none. It then
 * removes repeats by hash and sorts longest first. That list, the text, the flag and
 * onContentCopied go to the dialog body.
 */
package app.ui2

import app.tasks.MultiCallback
import android.util.Log
import android.util.Patterns
import androidx.camera.camera2.internal.y_2
import androidx.compose.foundation.lazy.layout.g2_2
import androidx.compose.material.n_2
import androidx.compose.runtime.internal.k_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.window.AndroidDialog_androidKt
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsNavLambda
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsSheetLambda
import com.fenlavel.conversation.ui.components.lightbox.EntityExtractionHandler
import com.google.android.gms.internal.mlkit_code_scanner.v7_2
import com.google.android.gms.internal.mlkit_entity_extraction.er_2
import com.google.android.gms.internal.mlkit_entity_extraction.h5_2
import com.google.android.gms.internal.mlkit_entity_extraction.k4_2
import com.google.android.gms.internal.mlkit_entity_extraction.of_2
import com.google.android.gms.internal.mlkit_entity_extraction.pl_2
import com.google.android.gms.internal.mlkit_entity_extraction.rl_2
import com.google.android.gms.internal.mlkit_entity_extraction.ss
import com.google.android.gms.internal.mlkit_entity_extraction.ul_2
import com.google.android.gms.internal.mlkit_entity_extraction.ur_2
import com.google.android.gms.internal.mlkit_entity_extraction.vk_2
import com.google.android.gms.internal.mlkit_entity_extraction.vl_2
import com.google.android.gms.internal.mlkit_entity_extraction.zzbhf
import com.google.android.gms.internal.mlkit_entity_extraction.zzbsa
import com.google.android.gms.internal.mlkit_vision_label.db_2
import com.google.mlkit.common.MlKitException
import com.google.mlkit.nl.entityextraction.internal.downloading.zzd
import java.util.Locale
import java.util.concurrent.Executor

object EntityExtractionDialog {

    /** Closes the entity extractor when the dialog leaves the composition. */
    class CloseExtractorOnDispose(@JvmField val extractor: sk.f_2) : DisposableEffectResult {
        override fun dispose() {
            extractor.close()
        }
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun showEntityDialog(text: String, onContentCopied: (String) -> Unit, onDialogDismissed: () -> Unit, composer: Composer, i: Int) {
        val composerI = composer.i(-1697437423)
        // i2 merges the caller's i with one bit per argument: 4 or 2 for text from composerI.O, 32
        // or 16 for onContentCopied and 256 or 128 for onDialogDismissed from composerI.D.
        val i2 = i or (if (composerI.O(text)) 4 else 2) or (if (composerI.D(onContentCopied)) 32 else 16) or
            (if (composerI.D(onDialogDismissed)) 256 else 128)
        // The second argument is false only when the bits under 0x93 equal 146. With i = 0 and
        // nothing changed, i2 = 2|16|128 = 146, giving false. A changed text gives 4|16|128 = 148,
        // which masks to 144 and gives true.
        if (composerI.s(i2 and 1, (i2 and 0x93) != 146)) {
            var objB = composerI.B()
            val empty = Composer.a_2.a
            if (objB === empty) {
                // The flag starts true and is created once; it is passed to the handler, to
                // MultiCallback and to the dialog body.
                objB = o_2.k(true)
                composerI.t(objB)
            }
            val isDownloading = objB as MutableState<Boolean>
            // Takes the language tag of the Locale at index 0, so only that first locale decides
            // the model.
            val tag = r2.c_2.a.a().c[0].a.toLanguageTag()
            qs.a_2.a.a(tag)
            var objB2 = composerI.B()
            if (objB2 === empty) {
                objB2 = o_2.k(emptyList<String>())
                composerI.t(objB2)
            }
            val entitiesState = objB2 as MutableState<List<String>>
            var objB3 = composerI.B()
            if (objB3 === empty) {
                // Stored only when the slot is empty, so params keep the text from the first
                // composition even if text later differs.
                val params = sk.d_2(text, setOf(1, 2, 3, 8, 10, 9, 7, 11))
                composerI.t(params)
                objB3 = params
            }
            val params = objB3 as sk.d_2
            var objB4 = composerI.B()
            if (objB4 === empty) {
                // Pick the extraction model matching the current locale, falling back to English
                val strLowerCase = tag.lowercase(Locale.US)
                val iterator = sk.g_2.b.entries.zze_2()
                var displayName: String?
                while (true) {
                    if (!iterator.hasNext()) {
                        displayName = null
                        break
                    }
                    val entry = iterator.next() as Map.Entry<*, *>
                    if ((entry.value as String) == strLowerCase) {
                        displayName = entry.key as String
                        break
                    }
                }
                val options = sk.g_2(displayName ?: "english")
                val extractorFactory = com.google.mlkit.common.sdkinternal.h_2.c()
                    .a(com.google.mlkit.nl.entityextraction.internal.a_2.a_3::class.java) as com.google.mlkit.nl.entityextraction.internal.a_2.a_3
                val model = extractorFactory.a.g(options) as tk.d_2
                val executor = extractorFactory.c.a.get() as Executor
                val extractor = com.google.mlkit.nl.entityextraction.internal.a_2(model, extractorFactory.b, executor)
                val modelRef = extractor.c
                (modelRef.get() as tk.d_2).b.incrementAndGet()
                val conditions = qk.b_2(true)
                val currentModel = modelRef.get() as tk.d_2?
                val task: ph.i_2
                // A null model gives a task carrying MlKitException code 14 instead of a download;
                // the same handler and callback are still attached to it below.
                if (currentModel == null) {
                    task = ph.l_2.d(MlKitException("EntityExtractorModel has been closed.", 14))
                } else {
                    val modelSpec = sk.e_2(currentModel.g)
                    val modelManager = currentModel.e
                    val downloadExecutor = modelManager.b
                    val downloadLogger = modelManager.c as uk.a_2
                    val modelName = modelSpec.c
                    val modelInfo = zzd.zzp.get(modelName) as zzd?
                    lg.q_2.f(modelInfo)
                    // Builds nested log messages from the inside out: model details into rl_2,
                    // that plus the download options into vl_2, that with STARTED into pl_2, and
                    // pl_2 into vk_2. Each builder's o() is called before every setter on its .d
                    // message.
                    val eventBuilder = pl_2.C()
                    val downloadBuilder = vl_2.C()
                    val modelBuilder = rl_2.C()
                    val strZzc = modelInfo!!.zzc()
                    modelBuilder.o()
                    rl_2.D(modelBuilder.d as rl_2, strZzc)
                    modelBuilder.o()
                    rl_2.I(modelBuilder.d as rl_2)
                    modelBuilder.o()
                    rl_2.E(modelBuilder.d as rl_2, modelName)
                    val jZza = modelInfo.zza()
                    modelBuilder.o()
                    rl_2.F(modelBuilder.d as rl_2, jZza)
                    val strZzd = modelInfo.zzd()
                    modelBuilder.o()
                    rl_2.G(modelBuilder.d as rl_2, strZzd)
                    modelBuilder.o()
                    rl_2.H(modelBuilder.d as rl_2)
                    downloadBuilder.o()
                    vl_2.E(downloadBuilder.d as vl_2, modelBuilder.u() as rl_2)
                    val optionsBuilder = ul_2.C()
                    optionsBuilder.o()
                    ul_2.D(optionsBuilder.d as ul_2)
                    optionsBuilder.o()
                    ul_2.E(optionsBuilder.d as ul_2, true)
                    downloadBuilder.o()
                    vl_2.D(downloadBuilder.d as vl_2, optionsBuilder.u() as ul_2)
                    eventBuilder.o()
                    pl_2.G(eventBuilder.d as pl_2, downloadBuilder.u() as vl_2)
                    val started = zzbhf.STARTED
                    eventBuilder.o()
                    pl_2.E(eventBuilder.d as pl_2, started)
                    val logBuilder = vk_2.D()
                    logBuilder.o()
                    vk_2.G(logBuilder.d as vk_2, eventBuilder.u() as pl_2)
                    val logger = downloadLogger.a
                    val logRecord = a9.j(logBuilder)
                    val eventName = zzbsa.ON_DEVICE_ENTITY_EXTRACTION_DOWNLOAD
                    val versionTask = logger.e
                    val version: String = if (versionTask.o()) {
                        versionTask.k() as String
                    } else {
                        lg.m_2.c.a(logger.g)
                    }
                    // Passed to f_2.c().execute before the download task exists, so the STARTED
                    // record is submitted whatever the download's outcome.
                    com.google.mlkit.common.sdkinternal.f_2.c().execute(er_2(logger, logRecord, eventName, version))
                    Log.i("MddModelManager", "download(): Download for model $modelSpec")
                    val stopwatch = h5_2.a(k4_2.a)
                    // The download goes through modelManager.d with the conditions from
                    // qk.b_2(true). The v7_2 continuation is given the manager, the spec, the
                    // conditions and the stopwatch.
                    val downloadTask = ss.a(of_2.m(modelManager.d, ur_2(modelManager, conditions, modelSpec), downloadExecutor))
                    val continuation = v7_2()
                    continuation.c = modelManager
                    continuation.d = modelSpec
                    continuation.f = conditions
                    continuation.g = stopwatch
                    task = downloadTask.i(downloadExecutor, continuation).q(db_2())
                }
                val handler = EntityExtractionHandler(extractor, params, entitiesState, isDownloading)
                // Both objects attached to task get isDownloading. The handler also gets
                // entitiesState, the only entity source that the filtering below reads.
                task.g(y_2(handler, 13)).e(MultiCallback(isDownloading, 13))
                // The slot keeps the extractor, not the task, so this whole setup and the download
                // run only while the slot is empty, and later passes just read extractorHandle.
                composerI.t(extractor)
                objB4 = extractor
            }
            val extractorHandle = objB4 as sk.f_2
            var objB5 = composerI.B()
            if (objB5 === empty) {
                val pattern = Patterns.EMAIL_ADDRESS
                // Emails, URLs and numbers below are each computed from text only while their slot
                // is empty, so they are not recomputed when text changes.
                objB5 = pattern.toRegex().findAll(text).map(com.materialkolor.dynamiccolor.y_2(8)).toList()
                composerI.t(objB5)
            }
            val emails = objB5 as List<String>
            var objB6 = composerI.B()
            if (objB6 === empty) {
                val pattern = Patterns.WEB_URL
                objB6 = pattern.toRegex().findAll(text).map(com.materialkolor.dynamiccolor.c1_2(2)).toList()
                composerI.t(objB6)
            }
            val urls = objB6 as List<String>
            var objB7 = composerI.B()
            if (objB7 === empty) {
                // Tokens containing at least two digits
                objB7 = Regex("(?<!\\S)\\S*\\d\\S*\\d\\S*(?!\\S)").findAll(text)
                    .filter(com.materialkolor.dynamiccolor.v_2(7))
                    .map(com.materialkolor.dynamiccolor.z0_2(3))
                    .toList()
                composerI.t(objB7)
            }
            val numbers = objB7 as List<String>
            val entities = entitiesState.value
            val numbersChanged = composerI.O(numbers)
            // Reading entities here lets composerI.O compare the current list, so the filter
            // reruns whenever the entities or numbers differ.
            val filterChanged = composerI.O(entities) or numbersChanged
            var objB8 = composerI.B()
            if (filterChanged || objB8 === empty) {
                // Drop tokens that overlap an extracted entity
                val filtered = ArrayList<String>()
                outer@ for (str in numbers) {
                    for (str2 in entitiesState.value) {
                        // Overlap means either string contains the other. Entity "2012" drops
                        // token "12", and entity "5551234" drops token "5551234,". An empty entity
                        // string would drop every token.
                        if (!str2.contains(str) && !str.contains(str2)) {
                            continue
                        }
                        continue@outer
                    }
                    filtered.add(str)
                }
                objB8 = filtered
                composerI.t(objB8)
            }
            val filteredNumbers = objB8 as List<String>
            val combineChanged = composerI.O(entitiesState.value) or composerI.O(filteredNumbers) or composerI.O(urls) or
                composerI.O(emails)
            var objB9 = composerI.B()
            if (combineChanged || objB9 === empty) {
                // Emails and URLs are left out once any entity exists, and the numbers always come
                // first.
                objB9 = if (entitiesState.value.isNotEmpty()) {
                    filteredNumbers + entitiesState.value
                } else {
                    filteredNumbers + (emails + urls)
                }
                composerI.t(objB9)
            }
            val combined = objB9 as List<String>
            val combinedChanged = composerI.O(combined)
            var objB10 = composerI.B()
            if (combinedChanged || objB10 === empty) {
                val seen = HashSet<Int>()
                val arrayList = ArrayList<String>()
                for (str3 in combined) {
                    if (seen.add(str3.hashCode())) {
                        arrayList.add(str3)
                    }
                }
                objB10 = o_2.k(arrayList.sortedByDescending { it.length })
                composerI.t(objB10)
            }
            val suggestions = objB10 as MutableState<List<String>>
            // Mask 0x380 covers 128, 256 and 512, so this is true only when
            // composerI.D(onDialogDismissed) set 256 and the caller's i sets neither 128 nor 512.
            val dismissChanged = (i2 and 0x380) == 256
            var objB11 = composerI.B()
            if (dismissChanged || objB11 === empty) {
                objB11 = ChatAccountsNavLambda(6, onDialogDismissed)
                composerI.t(objB11)
            }
            // The body lambda receives the same text, onContentCopied, isDownloading and
            // suggestions built above.
            AndroidDialog_androidKt.a(
                objB11 as Function0<*>,
                null,
                k_2.c(498824680, ChatAccountsSheetLambda(text, onContentCopied, isDownloading, suggestions, 2), composerI),
                composerI,
                384,
                2,
            )
            val extractorChanged = composerI.D(extractorHandle)
            var objB12 = composerI.B()
            // g2_2 wraps extractorHandle and is rebuilt only when composerI.D reports that the
            // handle changed; p0_2.a then receives it together with Unit.
            if (extractorChanged || objB12 === empty) {
                objB12 = g2_2(extractorHandle, 15)
                composerI.t(objB12)
            }
            p0_2.a(Unit, objB12 as Function1<*, *>, composerI)
        } else {
            // When the check at the top is false, none of the states, the extraction or the dialog
            // code runs in this call.
            composerI.H()
        }
        val scope = composerI.a0()
        if (scope != null) {
            // n_2 receives the caller's original i, not i2, together with the three arguments.
            scope.d = n_2(text, onContentCopied, onDialogDismissed, i, 5)
        }
    }
}
