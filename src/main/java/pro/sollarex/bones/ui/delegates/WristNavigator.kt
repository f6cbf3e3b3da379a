package pro.sollarex.bones.ui.delegates

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Wrist
import pro.sollarex.bones.ui.WristNavigatorInterface

/**
 * Shows the active bone of a wrist in the container.
 *
 * @param keepFingers when true the fragments of the other tabs are hidden, not removed, so each
 * tab comes back as it was left.
 */
class WristNavigator<T : Wrist>(containerId: Int, private val keepFingers: Boolean) :
    ContainerNavigator<T>(containerId), WristNavigatorInterface<T> {

    override fun shownBones(): List<Bone> = listOf(bone.activeBone)

    override fun keptBones(): List<Bone> = if (keepFingers) bone.fingers.filter { it !== bone.activeBone } else emptyList()
}
