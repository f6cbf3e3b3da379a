package pro.sollarex.bones.ui.delegates

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.ui.FingerNavigatorInterface

/**
 * Shows the fingertip of a finger in the container.
 */
class FingerNavigator<T : Finger>(containerId: Int) : ContainerNavigator<T>(containerId), FingerNavigatorInterface<T> {
    override fun shownBones(): List<Bone> = listOfNotNull(bone.fingertip)
}
