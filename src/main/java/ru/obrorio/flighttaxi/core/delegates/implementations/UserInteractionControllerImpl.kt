/*
 * Installs a replacement window callback on a dialog that forwards every event to the dialog's
 * previous callback through Kotlin interface delegation. Five dispatch methods are overridden so
 * they call UserInterractionTimer.resetTimer() before forwarding.
 */
package ru.obrorio.flighttaxi.core.delegates.implementations

import android.app.Dialog
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.Window

import ru.obrorio.flighttaxi.core.delegates.interfaces.UserInteractionController
import ru.obrorio.flighttaxi.modules.pincodeauth.UserInterractionTimer

internal class UserInteractionControllerImpl : UserInteractionController {
    // Wraps the dialog's window callback so that any user input resets the inactivity timer
    override fun handleUserInteraction(dialog: Dialog) {
        // If the dialog has no window or its window has no callback, nothing is wrapped.
        val windowCallback = dialog.window?.callback ?: return
        // The old callback is held in a local, so the overrides forward to it and not to
        // themselves; a second call on the same dialog wraps the first wrapper.
        dialog.window?.callback = object : Window.Callback by windowCallback {
            override fun dispatchGenericMotionEvent(event: MotionEvent): Boolean {
                UserInterractionTimer.resetTimer()
                return windowCallback.dispatchGenericMotionEvent(event)
            }

            override fun dispatchKeyEvent(event: KeyEvent): Boolean {
                UserInterractionTimer.resetTimer()
                return windowCallback.dispatchKeyEvent(event)
            }

            override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
                UserInterractionTimer.resetTimer()
                return windowCallback.dispatchKeyShortcutEvent(event)
            }

            override fun dispatchTouchEvent(event: MotionEvent): Boolean {
                // Only the press that starts a touch gesture resets the timer, not each move or up
                // event, but every touch event is still forwarded.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    UserInterractionTimer.resetTimer()
                }
                return windowCallback.dispatchTouchEvent(event)
            }

            override fun dispatchTrackballEvent(event: MotionEvent): Boolean {
                UserInterractionTimer.resetTimer()
                return windowCallback.dispatchTrackballEvent(event)
            }

        }
    }
}
