package harness

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.UserManager
import org.koin.core.context.GlobalContext
import java.io.File

/**
 * Waits for the start's UserManager, which BooperApplication.onCreate makes: on the IO dispatcher it
 * resumes the stored session or, with none stored (as in a fresh test), wipes the data store, every table
 * and the attachment directories, taking with them what a test has already written. The wait follows the
 * current app's own UserManager (its Koin graph's): the log lines are no sign, as every app's log tree takes
 * every line of the process, an earlier test's wipe among them. Its start has ended when the last lookup of
 * either path (resume: crash logging data, wipe: review prompts) has been made and no thread is still in
 * resumeSession or clearStorage (nothing suspends after those lookups).
 */
fun awaitUserManagerStart() {
    val userManager = GlobalContext.get().get<UserManager>()
    val lastLookups = listOf("_crashLoggingDataProvider", "_reviewPromptRepository").map { name ->
        UserManager::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }.get(userManager) as Lazy<*>
    }
    repeat(1500) {
        if (lastLookups.any { it.isInitialized() } && Thread.getAllStackTraces().values.none { it.any(::inUserManagerStart) }) return
        Thread.sleep(20)
    }
    throw AssertionError("UserManager's start did not finish")
}

private fun inUserManagerStart(frame: StackTraceElement) = frame.className.substringBefore('$') == UserManager::class.java.name &&
    listOf("resumeSession", "clearStorage").any { it in frame.className || it in frame.methodName }

/**
 * Makes a UserManager by [start] (as `{ koin.get<UserManager>() }`) and waits for its own wipe: with no session
 * stored it clears every table and then deletes filesDir/attachments, made here first, and the directories after
 * it (the generated thumbnails last), so rows and files written after this stay.
 */
fun <T> awaitOwnWipe(start: () -> T): T {
    val attachments = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "attachments").apply { mkdirs() }
    val made = start()
    repeat(500) {
        if (!attachments.exists() && Thread.getAllStackTraces().values.none { it.any(::inUserManagerStart) }) return made
        Thread.sleep(20)
    }
    throw AssertionError("UserManager's wipe did not finish")
}
