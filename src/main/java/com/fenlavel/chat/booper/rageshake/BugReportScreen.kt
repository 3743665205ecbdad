/*
 * Shows the bug-report form and wires it to BugReportViewModel. BugReportRoute collects the
 * model's description, attachments, enabled preference names and SDK-detail flag as Compose state,
 * then passes them with callbacks into the stateless BugReportScreen. Edits, removals, picks and
 * submission go back to model methods. The route also builds an image loader whose interceptor
 * rejects oversized pictures. It keeps two flags, on battery optimization and on background data,
 * which are read on first composition and again on each resume to decide whether a warning button
 * shows.
 */
package com.fenlavel.chat.booper.rageshake

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.config.BuildFlags
import androidx.compose.animation.core.u1_2
import coil3.ImageLoader
import coil3.request.allowHardware
import coil3.size.Precision
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.network.NetworkTool
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Every value comes in as a parameter and every change goes out through a callback, so the caller
 * holds all state. A null setIncludeSdkDetails or onOpenBatterySettings stops the checkbox or the
 * warning button from reacting.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BugReportScreen(
    text: String,
    setText: (String) -> Unit,
    attachments: List<Uri>,
    removeAttachment: (Uri) -> Unit,
    openAttachmentPicker: () -> Unit,
    labsPrefs: List<String>,
    imageLoader: ImageLoader,
    submitBugReport: () -> Unit,
    onBackPressed: () -> Unit,
    includeDetailsEnabled: Boolean,
    includeSdkDetails: Boolean,
    setIncludeSdkDetails: ((Boolean) -> Unit)?,
    showBatteryWarning: Boolean,
    onOpenBatterySettings: (() -> Unit)?,
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The FocusRequester is created once and kept in remembered state, so the text field keeps the
    // same requester across recompositions.
    val focusRequester = remember { mutableStateOf(FocusRequester()) }
    val showMenu = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Thumbnail decode sizes in pixels match the 66×40 dp image slot; at density 3.0 that is 198
    // px high and 120 px wide.
    val thumbnailHeight = with(LocalDensity.current) { 66.dp.roundToPx() }
    val thumbnailWidth = with(LocalDensity.current) { 40.dp.roundToPx() }
    // Labs preferences are listed when any are enabled, and always on internal builds
    val showLabs = labsPrefs.isNotEmpty() || BuildFlags.releaseChannel == UserReleaseChannel.INTERNAL
    val configuration = LocalConfiguration.current
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = { showMenu.value = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(
                        expanded = showMenu.value,
                        onDismissRequest = { showMenu.value = false },
                    ) { }
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        contentColor = MaterialTheme.colorScheme.onSurface,
    ) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The button needs both a true flag and a callback. The null check also smart-casts
            // onOpenBatterySettings so it can be passed as onClick.
            if (showBatteryWarning && onOpenBatterySettings != null) {
                OutlinedButton(onClick = onOpenBatterySettings) {
                    Icon(Icons.Filled.Warning, contentDescription = null)
                }
            }
            OutlinedTextField(
                value = text,
                onValueChange = setText,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(focusRequester.value),
                minLines = if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) 3 else 8,
            )
            LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The count comes from the same list that is handed to AttachmentThumbnail, so
                // every index it receives is valid. A new AttachmentThumbnail is built for each
                // item on each composition and invoked at once.
                items(
                    count = attachments.size,
                    itemContent = {
                        AttachmentThumbnail(
                            attachments,
                            removeAttachment,
                            imageLoader,
                            context,
                            thumbnailWidth,
                            thumbnailHeight,
                        )(this, it)
                    },
                )
            }
            OutlinedButton(onClick = openAttachmentPicker) {
                Icon(Icons.Filled.Add, contentDescription = null)
            }
            // On internal builds showLabs can be true while labsPrefs is empty, and then nothing
            // is drawn here.
            if (showLabs) {
                labsPrefs.forEach { Text(it) }
            }
            // With a null setIncludeSdkDetails the checkbox does not react to taps. Its enabled
            // state follows includeDetailsEnabled, which the route ties to there being a session.
            Checkbox(
                checked = includeSdkDetails,
                onCheckedChange = setIncludeSdkDetails,
                enabled = includeDetailsEnabled,
            )
            // The keyboard is hidden before submitting; if keyboardController is null, only the
            // submit runs.
            ActionButton(
                modifier = Modifier,
                onClick = {
                    keyboardController?.hide()
                    submitBugReport()
                },
            )
        }
    }
}

/**
 * The ViewModel key is built from the route's fields. Each distinct message, room, chat and email
 * gets its own instance, and coming back with the same values reuses it.
 */
@Composable
internal fun BugReportRoute(
    route: ReportBugDestination,
    onBackPressed: () -> Unit,
    model: BugReportViewModel = koinViewModel(
        key = "BugReport:${route.messageId}:${route.roomId}:${route.chatId}:${route.email}",
        parameters = { parametersOf(route) },
    ),
) {
    val description by model.description.collectAsState()
    val attachments by model.attachments.collectAsState()
    val enabledPreferenceNames by model.enabledPreferenceNames.collectAsState()
    val includeSdkDetails by model.includeSdkDetails.collectAsState()
    val context = LocalContext.current
    // remember without keys builds this loader once while the route stays in composition. The
    // interceptor sees every request made through this loader, so a picture it rejects fails to
    // load instead of being decoded.
    val imageLoader = remember {
        Timber.tag("BugReportViewModel").d("Creating ImageLoader")
        ImageLoader(context).newBuilder()
            .components { add(ImagePictureSizeInterceptor(context)) }
            .allowHardware(false)
            .precision(Precision.INEXACT)
            .build()
    }
    val networkTool = remember(context) { NetworkTool(context) }
    // A missing PowerManager counts as ignoring optimizations, so this check alone never raises
    // the battery warning.
    val ignoringBatteryOptimizations = remember(context) {
        val powerManager = context.getSystemService(PowerManager::class.java)
        val ignoring = if (powerManager == null) {
            Timber.tag("BatteryOptimizationUtil").w("PowerManager is null")
            true
        } else {
            powerManager.isIgnoringBatteryOptimizations(context.packageName)
        }
        mutableStateOf(ignoring)
    }
    // This is only the starting value; the resume observer below refreshes it.
    val backgroundDataRestricted = remember(context) {
        mutableStateOf(networkTool.isBackgroundRestricted())
    }
    val lifecycleOwner = LocalLifecycleOwner.current
    // The launcher is remembered across recompositions. The picked URIs are handed on together
    // with the model and context.
    val attachmentPicker = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        u1_2(model, 9, context).invoke(uris)
    }
    // Re-check battery and data restrictions whenever the screen resumes
    DisposableEffect(context, lifecycleOwner) {
        // The observer writes into the same remembered state objects as the first checks, so a
        // change made in system settings shows once the screen resumes. The PowerManager fallback
        // again gives true.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                ignoringBatteryOptimizations.value = context.getSystemService(PowerManager::class.java)
                    ?.isIgnoringBatteryOptimizations(context.packageName) ?: true
                backgroundDataRestricted.value = networkTool.isBackgroundRestricted()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // The observer is removed when the keys change or the route leaves composition, so a stale
        // observer cannot write state afterwards.
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
    BugReportScreen(
        text = description,
        setText = model::setDescription,
        attachments = attachments,
        removeAttachment = model::removeAttachment,
        openAttachmentPicker = { attachmentPicker.launch("image/*") },
        labsPrefs = enabledPreferenceNames,
        imageLoader = imageLoader,
        submitBugReport = { model.submitBugReport(context) },
        onBackPressed = onBackPressed,
        includeDetailsEnabled = model.sessionHolder.session.value != null,
        includeSdkDetails = includeSdkDetails,
        setIncludeSdkDetails = model::setIncludeSdkDetails,
        showBatteryWarning = !ignoringBatteryOptimizations.value || backgroundDataRestricted.value,
        onOpenBatterySettings = {
            context.startActivity(Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS))
        },
    )
}

/**
 * The caller's modifier comes first and fillMaxWidth is appended to it. The 24 dp corner radius
 * and 14 dp vertical padding make a rounded full-width bar.
 */
@Composable
fun ActionButton(modifier: Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 14.dp,
        ),
    ) { }
}
