package ru.obrorio.flighttaxi

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.conf.global
import org.kodein.di.direct
import org.kodein.di.generic.instance
import org.kodein.di.Kodein
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import ru.obrorio.flighttaxi.services.repositories.envoironments.IEnvoironmentRepository
import java.io.File
import java.time.Duration

/**
 * The program's start on these machines, where Robolectric is the host (README: "Start the
 * program"). It does the host's part only: the backend stand-in listens on 127.0.0.1, the app's
 * preferences point it there (apiBaseUrl, settingsUrl) before the real App starts, as on a device
 * where the onboarding was seen once (FirstLaunchTest goes through it); RootActivity starts from
 * the manifest, the main looper runs the splash, and what the screen shows is printed.
 * Not part of the test suite (the pom excludes it): it runs only with -Dtest=StartApp -Dstart=true.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        assumeTrue("the program's start runs with -Dstart=true", System.getProperty("start") == "true")
        val backend = AppStartSupport.backend
        try {
            AppStartSupport.writePreferences("onBoardingWasShown" to true)
            println("Backend stand-in: ${backend.baseUrl} (settings: ${backend.settingsUrl})")

            val activity = Robolectric.buildActivity(RootActivity::class.java).setup().get()
            val seconds = System.getProperty("startSeconds")?.toLongOrNull() ?: 12
            repeat((seconds * 10).toInt()) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
            }
            val root = activity.window.decorView
            val environments = Kodein.global.direct.instance<IEnvoironmentRepository>().environments
            println("Environments from the settings server: ${environments.map { it.title }}")
            println("---- Screen after ${seconds}s ----")
            printTree(root, "")
            screenshot(root)
        } finally {
            backend.stop()
        }
    }

    private fun printTree(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val name = view.javaClass.simpleName
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() }
        val description = view.contentDescription?.toString()?.takeIf { it.isNotBlank() }
        if (text != null || id != null) {
            println("$indent$name${id?.let { " #$it" } ?: ""}${text?.let { " \"$it\"" } ?: ""}${description?.let { " ($it)" } ?: ""}")
        }
        if (view is RootForTest) printSemantics(view.semanticsOwner.unmergedRootSemanticsNode, "$indent  ")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }

    private fun printSemantics(node: SemanticsNode, indent: String) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text }
        val description = node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        val clickable = node.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        if (texts != null || description != null) {
            println("$indent[compose] ${texts ?: ""}${description?.let { " ($it)" } ?: ""}${if (clickable) " [clickable]" else ""}")
        }
        node.children.forEach { printSemantics(it, "$indent  ") }
    }

    private fun screenshot(root: View) {
        runCatching {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(System.getProperty("screenshot") ?: "target/start-screen.png").apply { parentFile?.mkdirs() }
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${file.absolutePath}")
        }.onFailure { println("No screenshot: $it") }
    }
}
