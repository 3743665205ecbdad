package app.media.picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.util.AppUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The composer's camera picker: the capture is launched with an output the app's file provider serves, in its camera folder. */
@RunWith(RobolectricTestRunner::class)
class CameraCaptureTest {
    @Test
    fun theCameraWritesItsPhotoToAProvidedFileInTheCameraFolder() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val launched = mutableListOf<Intent>()
        val launcher = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) { launched += input }
            override fun unregister() = Unit
            override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
        }

        val uri = CameraCaptureHelper.createCaptureUri(context, AppUtils.captureTarget(context), launcher)

        val intent = launched.single()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, intent.action)
        @Suppress("DEPRECATION")
        assertEquals(uri, intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        assertEquals("${context.packageName}.multipicker.fileprovider", uri.authority)
        context.contentResolver.openOutputStream(uri)!!.use { it.write(byteArrayOf(1, 2, 3)) }
        val photo = File(AppUtils.captureTarget(context), uri.lastPathSegment!!)
        assertEquals(3L, photo.length())
    }
}
