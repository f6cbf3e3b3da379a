package pro.sollarex.bones.extensions

import pro.sollarex.bones.Bone
import pro.sollarex.bones.Finger
import pro.sollarex.bones.Spine
import pro.sollarex.bones.ui.FragmentSibling

/**
 * Presents [bone] on the nearest spine of [from] (itself or a parent).
 */
@JvmName("presentFrom")
fun present(from: Bone, bone: Bone) {
    (arrayOf(from) + from.parents).firstNotNullOfOrNull { it as? Spine }?.present(bone)
}

infix fun Bone.present(bone: Bone) = present(this, bone)

/**
 * Dismisses the presented bone that holds [bone] (or is it); a bone that is not presented on a
 * spine stays.
 */
@JvmName("dismissBone")
fun dismiss(bone: Bone) {
    var child = bone
    for (parent in bone.parents) {
        if (parent is Spine) {
            parent.dismiss(child)
            return
        }
        child = parent
    }
}

fun Bone.dismiss() = dismiss(this)

/**
 * Pushes [bone] on the nearest finger of this bone (itself or a parent).
 */
fun Bone.show(bone: Bone) {
    (arrayOf(this) + parents).firstNotNullOfOrNull { it as? Finger }?.push(bone)
}

/**
 * Leaves this screen: the nearest finger where it is not the root pops back below it, or the
 * spine dismisses it if it was presented.
 */
fun Bone.goBack() {
    var child: Bone = this
    for (parent in parents) {
        if (parent is Finger && child !== parent.rootPhalanx) {
            val phalanxes = parent.phalanxes
            parent.popTo(phalanxes[phalanxes.indexOfFirst { it === child } - 1])
            return
        }
        if (parent is Spine && child !== parent.vertebrae.first()) {
            parent.dismiss(child)
            return
        }
        child = parent
    }
}

/**
 * Hands a back press to the sibling of [bone]. Returns false if it was handled there, true if it
 * should go on.
 */
fun processBackPress(bone: Bone): Boolean = (bone.sibling as? FragmentSibling<*>)?.processBackPress() ?: true
