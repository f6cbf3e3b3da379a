package pro.sollarex.bones.ui

import pro.sollarex.bones.Finger
import pro.sollarex.bones.extensions.processBackPress

/**
 * The finger pops only when its fingertip does not handle the back press.
 */
interface FingerNavigatorInterface<T : Finger> : ContainerFragmentSibling<T> {
    /**
     * Back press goes to the fingertip first, then the finger pops;
     * true is returned when nothing was popped.
     */
    override fun processBackPress(): Boolean {
        val fingertip = bone.fingertip
        // The fingertip handled the press, so the finger stays as it is.
        if (fingertip != null && !processBackPress(fingertip)) return false

        val previousFingertip = bone.fingertip
        bone.pop()
        // An unchanged fingertip means pop removed nothing, so the press is passed on.
        return previousFingertip == bone.fingertip
    }
}
