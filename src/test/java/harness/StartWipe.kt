package harness

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File

/**
 * Waits for the start's UserManager, which BooperApplication.onCreate makes: on the IO dispatcher it
 * resumes the stored session or, with none stored (as in a fresh test), wipes the data store and
 * every table, taking with them what a test has already written. Either step's log line reaches the
 * app's log file (FileLogTree, filesDir/logs), the wipe's after the tables are cleared. Every app's log
 * tree takes every line of the process, so a test whose app makes a UserManager waits for it here: a wipe
 * still running when its test ends would log into the next test's file and end that test's wait early.
 */
fun awaitUserManagerStart() {
    val logs = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "logs")
    repeat(300) {
        val text = logs.listFiles { file -> file.name.endsWith(".txt") }.orEmpty().joinToString("") { it.readText() }
        if ("Deleting attachment directories" in text || "Resuming saved session" in text) return
        Thread.sleep(100)
    }
    throw AssertionError("UserManager's start did not finish")
}

/**
 * Makes a UserManager by [start] (as `{ koin.get<UserManager>() }`) and waits for its own wipe: with no session
 * stored it clears every table and then deletes filesDir/attachments, made here first, so rows written after this
 * stay. awaitUserManagerStart alone can be ended early by an earlier test's wipe, which logs into every log tree.
 */
fun <T> awaitOwnWipe(start: () -> T): T {
    val attachments = File(ApplicationProvider.getApplicationContext<Context>().filesDir, "attachments").apply { mkdirs() }
    val made = start()
    repeat(500) {
        if (!attachments.exists()) return made
        Thread.sleep(20)
    }
    throw AssertionError("UserManager's wipe did not finish")
}
