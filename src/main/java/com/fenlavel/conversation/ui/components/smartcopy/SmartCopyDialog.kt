/*
 * Shows a dialog with the full message text, followed by shorter fragments of it that the user can
 * copy one at a time. The fragments come from two sources. One is an on-device ML Kit entity
 * extractor, which is built, asked to download its model and then run asynchronously, all inside a
 * remember block. The other is a set of regex scans for emails, URLs and tokens with digits,
 * computed synchronously. The extractor's callbacks write to the parsing and extractedAnnotations
 * state, which triggers recomposition of the merged, deduplicated list. The extractor is closed
 * when the dialog leaves composition.
 */
package com.fenlavel.conversation.ui.components.smartcopy

import B6.j_2
import Z5.p_2
import android.util.Log
import android.util.Patterns
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.google.android.gms.internal.mlkit_code_scanner.x3_2
import com.google.android.gms.internal.mlkit_entity_extraction.E4_2
import com.google.android.gms.internal.mlkit_entity_extraction.Ha_2
import com.google.android.gms.internal.mlkit_entity_extraction.P7_2
import com.google.android.gms.internal.mlkit_entity_extraction.S7_2
import com.google.android.gms.internal.mlkit_entity_extraction.V7_2
import com.google.android.gms.internal.mlkit_entity_extraction.W7_2
import com.google.android.gms.internal.mlkit_entity_extraction.X1_2
import com.google.android.gms.internal.mlkit_entity_extraction.hb_2
import com.google.android.gms.internal.mlkit_entity_extraction.sa_2
import com.google.android.gms.internal.mlkit_entity_extraction.u7_2
import com.google.android.gms.internal.mlkit_entity_extraction.z1_2
import com.google.android.gms.internal.mlkit_entity_extraction.zzbcl
import com.google.android.gms.internal.mlkit_entity_extraction.zzbmc
import com.google.mlkit.common.MlKitException
import com.google.mlkit.nl.entityextraction.internal.downloading.zzd
import f8.b_2
import h8.e_2
import h8.g
import i8.i_2
import java.util.Locale
import java.util.concurrent.Executor
import p0.d_2
import s3.c_2

@Composable
fun SmartCopyDialog(
    textContent: String,
    onContentCopied: (String) -> Unit,
    onDialogDismissed: () -> Unit,
) {
    // Starts true, so the spinner shows until a callback clears it. The success, failure and
    // cancel callbacks of the annotation task each clear it, as does the .d callback on the
    // download chain. Nothing sets it back to true.
    val parsing = remember { mutableStateOf(true) }
    // This is evaluated on every recomposition. The model lookup below uses it only once, because
    // the extractor is remembered without keys.
    val languageTag = (d_2.a.a().a().a.c as Locale).toLanguageTag()
    nb.a_2.a.a(languageTag)
    // Holds the extracted substrings, longest first. It stays empty when annotation fails or is
    // canceled, which makes the candidate list fall back to the regex results.
    val extractedAnnotations = remember { mutableStateOf(emptyList<String>()) }
    // Entity type ids the extraction is limited to
    val params = remember {
        // This remember has no key, so it keeps the textContent of the first composition. A later
        // textContent passed to the same dialog instance is not re-extracted.
        h8.d_2(textContent, setOf(1, 2, 3, 8, 10, 9, 7, 11))
    }

    // This setup runs once per entry into composition. Its value is the extractor that onDispose
    // closes.
    val entityExtractor: h8.f_2 = remember {
        val lowercaseTag = languageTag.lowercase(Locale.US)
        // Look up the model whose language tag matches, falling back to English
        val modelName = g.b.entries.firstOrNull { (it.value as String) == lowercaseTag }?.key as String? ?: "english"
        val options = g(modelName)
        val component = com.google.mlkit.common.sdkinternal.h_2.c()
            .a(com.google.mlkit.nl.entityextraction.internal.a_2.a_3::class.java)
        val model = component.a.l(options) as i_2
        val executor = component.c.a.get() as Executor
        val extractor = com.google.mlkit.nl.entityextraction.internal.a_2(model, component.b, executor)
        val modelReference = extractor.c
        (modelReference.get() as i_2).b.incrementAndGet()
        val downloadConditions = b_2(true)
        val currentModel = modelReference.get() as i_2?
        // Download the extraction model if needed
        val downloadTask = if (currentModel == null) {
            // When the reference is empty, the download step is skipped and a task carrying
            // MlKitException with code 14 stands in. The .d callback below still clears parsing on
            // this path.
            B6.k_2.d(MlKitException("EntityExtractorModel has been closed.", 14))
        } else {
            val modelKey = e_2(currentModel.g)
            val modelManager = currentModel.e
            val eventLogger = modelManager.c
            val modelKeyName = modelKey.c
            val modelInfo = zzd.zzp.get(modelKeyName) as zzd?
            p_2.h(modelInfo)
            // The model key name must have an entry in zzd.zzp; if it does not, this !! throws
            // inside remember during composition.
            modelInfo!!

            // Record that the model download has started
            val eventBuilder = P7_2.C()
            val downloadInfoBuilder = W7_2.C()
            val modelInfoBuilder = S7_2.C()
            val firstInfoText = modelInfo.zzc()
            // Each write to the builder's .d message comes after an n() call, and r() produces the
            // finished message. Keep that pairing when adding or reordering fields.
            modelInfoBuilder.n()
            S7_2.I(modelInfoBuilder.d as S7_2, firstInfoText)
            modelInfoBuilder.n()
            S7_2.K(modelInfoBuilder.d as S7_2)
            modelInfoBuilder.n()
            S7_2.F(modelInfoBuilder.d as S7_2, modelKeyName)
            val infoNumber = modelInfo.zza()
            modelInfoBuilder.n()
            S7_2.J(modelInfoBuilder.d as S7_2, infoNumber)
            val secondInfoText = modelInfo.zzd()
            modelInfoBuilder.n()
            S7_2.H(modelInfoBuilder.d as S7_2, secondInfoText)
            modelInfoBuilder.n()
            S7_2.G(modelInfoBuilder.d as S7_2)
            downloadInfoBuilder.n()
            W7_2.F(downloadInfoBuilder.d as W7_2, modelInfoBuilder.r() as S7_2)
            val optionsBuilder = V7_2.C()
            optionsBuilder.n()
            V7_2.F(optionsBuilder.d as V7_2)
            optionsBuilder.n()
            V7_2.G(optionsBuilder.d as V7_2, true)
            downloadInfoBuilder.n()
            W7_2.G(downloadInfoBuilder.d as W7_2, optionsBuilder.r() as V7_2)
            eventBuilder.n()
            P7_2.F(eventBuilder.d as P7_2, downloadInfoBuilder.r() as W7_2)
            eventBuilder.n()
            P7_2.H(eventBuilder.d as P7_2, zzbcl.STARTED)
            val logEventBuilder = u7_2.D()
            logEventBuilder.n()
            u7_2.J(logEventBuilder.d as u7_2, eventBuilder.r() as P7_2)
            val logEvent = c_2(logEventBuilder)
            val eventName = zzbmc.ON_DEVICE_ENTITY_EXTRACTION_DOWNLOAD
            val logSink = eventLogger.b
            val cachedValueTask = logSink.e
            // The tag is taken from cachedValueTask when o() reports true; otherwise it is
            // computed from logSink.g.
            val logTag = if (cachedValueTask.o()) cachedValueTask.k() as String else Z5.l_2.c.a(logSink.g)
            // The event is handed to a shared executor, so logging runs off the composition
            // thread.
            com.google.mlkit.common.sdkinternal.f_2.c().execute(sa_2(logSink, logEvent, eventName, logTag))
            Log.i("MddModelManager", "download(): Download for model $modelKey")

            val timing = X1_2.a(z1_2.a)
            val downloadStep = Ha_2(modelManager, downloadConditions, modelKey)
            val scheduler = modelManager.d
            val backgroundExecutor = modelManager.b
            // The download step runs on the manager's scheduler and background executor.
            val downloadFuture = hb_2.a(E4_2.i(scheduler, downloadStep, backgroundExecutor))
            // The continuation needs the same manager, key, conditions and timing as the download
            // itself. The result of the chain becomes downloadTask for this branch.
            val continuation = x3_2()
            continuation.c = modelManager
            continuation.d = modelKey
            continuation.f = downloadConditions
            continuation.g = timing
            downloadFuture.i(backgroundExecutor, continuation).p(i8.g.c)
        }
        // Annotate the text once the model is available
        downloadTask
            .f {
                // Extraction starts only after the download chain reaches .f, and it uses the
                // params remembered above.
                val annotationTask = extractor.v1(params)
                // Each annotation is cut from its text by start and end index. For example, with
                // the text "Call 555-1234 now", b=5 and c=13 give "555-1234". The results are
                // sorted longest first.
                annotationTask.g(j_2.a) { annotations ->
                    extractedAnnotations.value = annotations
                        .map { it.a.substring(it.b, it.c) }
                        .sortedByDescending { it.length }
                    parsing.value = false
                }
                // Failure and cancellation are logged and clear the spinner, leaving the
                // annotation list empty.
                annotationTask.e(j_2.a) {
                    nb.a_2.a.k("Smart copy annotation failed")
                    parsing.value = false
                }
                annotationTask.a(j_2.a) {
                    nb.a_2.a.k("Smart copy annotation canceled")
                    parsing.value = false
                }
            }
            .d { parsing.value = false }
        extractor
    }

    val emails = remember {
        // The email and URL lists are computed once, but the merge below uses them only when no
        // annotations were extracted.
        Patterns.EMAIL_ADDRESS.toRegex()
            .findAll(textContent)
            .map { it.value }
            .toList()
    }
    val urls = remember {
        Patterns.WEB_URL.toRegex()
            .findAll(textContent)
            .map { it.value }
            .toList()
    }

    // Words containing at least two digits
    val numbers = remember {
        // The lookarounds bound each match to a whitespace-delimited token, and the filter keeps
        // tokens of five characters or more. For example, "A1B2" has two digits but is four
        // characters long, so it is dropped; "555" has no room to pass; "12:30pm" is kept.
        Regex("(?<!\\S)\\S*\\d\\S*\\d\\S*(?!\\S)")
            .findAll(textContent)
            .filter { it.value.length >= 5 }
            .map { it.value }
            .toList()
    }
    val cleanedNumbers = remember(numbers, extractedAnnotations.value) {
        // Removes any token that contains an annotation or is contained in one. For example, the
        // annotation "555-1234" removes the token "555-1234," and the reverse case holds as well.
        numbers.filter { n -> extractedAnnotations.value.none { a -> a.contains(n) || n.contains(a) } }
    }

    val all = remember(extractedAnnotations.value, cleanedNumbers, urls, emails) {
        when {
            // Once any annotation exists, the regex URLs and emails are left out entirely and only
            // the leftover digit tokens are added.
            extractedAnnotations.value.isNotEmpty() -> extractedAnnotations.value + cleanedNumbers
            else -> (urls + emails + cleanedNumbers)
        }
    }
    // Recomputed whenever all changes. Equal strings have equal hash codes, so duplicates collapse
    // before the list is sorted longest first.
    val stuff = remember(all) {
        mutableStateOf(
            all
                .distinctBy { it.hashCode() }
                .sortedByDescending { it.length }
        )
    }

    Dialog(
        onDismissRequest = { onDialogDismissed() },
    ) {
        // The scroll modifier comes before clip and background, so the whole rounded card scrolls
        // as one piece.
        Box(
            modifier = Modifier
                .widthIn(min = 600.dp)
                .verticalScroll(rememberScrollState())
                .clip(RoundedCornerShape(16.dp))
                .background(MaterialTheme.colorScheme.surface)
                .padding(16.dp)
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = stringResource(2131886450),
                    modifier = Modifier
                        .padding(bottom = 8.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 22.sp
                )

                // The full text is always shown first, with its own copy action forwarded
                // unchanged.
                SmartCopyTextContent(
                    text = textContent,
                    onContentCopied = { onContentCopied(it) }
                )

                // The new state fades in over 240 ms after a 90 ms delay, which is exactly the
                // fade-out time, so the two states do not overlap.
                AnimatedContent(
                    targetState = parsing.value,
                    transitionSpec = {
                        fadeIn(tween(durationMillis = 240, delayMillis = 90)) togetherWith
                            fadeOut(tween(durationMillis = 90))
                    },
                    label = "parsingLabel"
                ) { isParsing ->
                    if (isParsing) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Spacer(modifier = Modifier.height(16.dp))
                            CircularProgressIndicator(modifier = Modifier.size(48.dp))
                        }
                    } else {
                        Column(modifier = Modifier.fillMaxWidth()) {
                            stuff.value.forEach {
                                // Candidates at least as long as the full text are skipped. For
                                // example, a message that is just one URL is not repeated below
                                // itself.
                                if (it.length < textContent.length) {
                                    Spacer(modifier = Modifier.height(16.dp))
                                    SmartCopyTextContent(
                                        text = it,
                                        onContentCopied = { copiedContent -> onContentCopied(copiedContent) }
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // With a Unit key this runs once, so the extractor is closed exactly when the dialog leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            entityExtractor.close()
        }
    }
}
