package harness

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.BooperApplication
import com.fenlavel.chat.booper.core.UserManager
import com.fenlavel.database.persistent.BeeperRoomDatabase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
@Config(application = BooperApplication::class)
class StartWipeTest {
    /** The log already holds the first UserManager's wipe line when the app's UserManager wipes late. */
    @Test
    fun waitsForTheCurrentUserManagersOwnWipe() {
        val koin = GlobalContext.get().also { awaitUserManagerStart() }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = koin.get<BeeperRoomDatabase>().openHelper.writableDatabase
        val held = CountDownLatch(1)
        // A transaction on another thread holds the next wipe at its table clearing for half a second.
        val holder = thread { database.beginTransaction(); held.countDown(); Thread.sleep(500); database.endTransaction() }
        held.await()
        koin.declare(UserManager(context), allowOverride = true)
        awaitUserManagerStart()
        val written = File(context.filesDir, "attachments/written").apply { parentFile!!.mkdirs(); writeText("kept") }
        holder.join()
        repeat(50) { if (written.exists()) Thread.sleep(20) }
        assertTrue("the wipe deleted what was written after the wait", written.exists())
    }
}
