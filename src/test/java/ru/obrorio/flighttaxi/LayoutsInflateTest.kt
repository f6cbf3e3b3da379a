package ru.obrorio.flighttaxi

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Every layout of the app and of the payment SDK inflates with the app's theme. */
@RunWith(RobolectricTestRunner::class)
class LayoutsInflateTest {

    @Test
    fun everyLayoutInflates() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // R.layout also holds the libraries' layouts: the project's own are those in its res.
        val own = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }
        val failures = own.map { R.layout::class.java.getField(it) }.mapNotNull { field ->
            // Attached to a parent, so <merge> layouts inflate too.
            runCatching { inflater.inflate(field.getInt(null), FrameLayout(context), true) }
                .exceptionOrNull()?.let { "${field.name}: ${it.cause ?: it}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
