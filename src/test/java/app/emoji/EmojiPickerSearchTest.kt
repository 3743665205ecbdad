package app.emoji

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.fenlavel.chat.booper.core.startup.KoinInitializer
import com.fenlavel.conversation.ui.components.messagecomposer.emojipicker.EmojiSearchViewModel
import im.vector.app.features.rageshake.FileLogTree
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import timber.log.Timber

/** The composer's emoji picker over the app's emoji data: its categories, and a search across them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmojiPickerSearchTest {
    private val handler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun stop() {
        stopKoin()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }

    @Test
    fun aSearchListsTheBestMatchesOfEveryCategoryInOneGroup() {
        val koin = KoinInitializer().create(ApplicationProvider.getApplicationContext<Application>()).koin
        Timber.uproot(koin.get<FileLogTree>())
        val picker = koin.get<EmojiSearchViewModel>()
        val categories = await { picker.searchResults.value.takeIf { it.isNotEmpty() } }!!
        assertEquals(listOf("Smileys & Emotion", "People & Body", "Animals & Nature", "Food & Drink", "Travel & Places", "Activities", "Objects"), categories.map { it.first })

        picker.updateSearch("dog")
        val found = await { picker.searchResults.value.singleOrNull()?.takeIf { it.first == "" } }!!.second
        // Exact names and shortcodes first (DOG FACE's shortcode is "dog", DOG's name), then partial matches (HOT DOG's "hotdog").
        assertEquals(listOf("\uD83D\uDC36", "\uD83D\uDC15", "\uD83C\uDF2D"), found.take(3).map { it.unicode })
    }

    /** Waits (10 s at most, the main looper running the view model's work) until the value is not null. */
    private fun <T> await(value: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
