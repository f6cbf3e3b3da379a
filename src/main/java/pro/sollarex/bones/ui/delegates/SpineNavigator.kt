package pro.sollarex.bones.ui.delegates

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Spine
import pro.sollarex.bones.ui.SpineNavigatorInterface

/**
 * Shows the base bone of a spine in the container and the presented bones over it: those whose
 * fragments are DialogFragments as dialogs, the others in the container on top.
 */
class SpineNavigator<T : Spine>(containerId: Int) : ContainerNavigator<T>(containerId), SpineNavigatorInterface<T> {

    override fun shownBones(): List<Bone> = bone.vertebrae

    override fun isModal(child: Bone) = child !== bone.vertebrae.first()
}
