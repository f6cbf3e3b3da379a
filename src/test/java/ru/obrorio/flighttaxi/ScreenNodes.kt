package ru.obrorio.flighttaxi

import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString

/**
 * The Compose screens shown in every window (the activity's and its dialogs'), read and used
 * through their semantics, as accessibility does, for tests without a compose test rule: such a
 * rule gives every screen a recomposer whose coroutines resume on the thread that resumes them
 * (a network thread), where the app's own recomposer resumes them on the main thread.
 */
object ScreenNodes {

    /** Every semantics node of the visible Compose views, unmerged. */
    fun all(): List<SemanticsNode> {
        val windows = WindowManagerGlobal.getInstance()
        return windows.viewRootNames.mapNotNull { windows.getRootView(it) }.flatMap(::roots)
            .flatMap { nodes(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    fun withText(text: String): List<SemanticsNode> =
        all().filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }

    /** The text fields. */
    fun editable(): List<SemanticsNode> = all().filter { SemanticsActions.SetText in it.config }

    /**
     * Once a node showing [text] is shown, clicks it (or the parent that makes it clickable); the
     * last one found, on the screen on top.
     */
    fun click(text: String) {
        val target = { withText(text).mapNotNull { node ->
            generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
        }.lastOrNull() }
        AppStartSupport.waitUntil { target() != null }
        target()!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Once a single text field is shown, replaces its text. */
    fun replaceText(text: String) {
        AppStartSupport.waitUntil { editable().size == 1 }
        editable().single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun roots(view: View): List<RootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is RootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
}
