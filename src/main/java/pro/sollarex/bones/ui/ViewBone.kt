package pro.sollarex.bones.ui

import android.view.View

import pro.sollarex.bones.Bone

/**
 * Bone whose sibling is an exact view. Such bones identify themselves by the id of the sibling view.
 */
abstract class ViewBone : Bone(persistSibling = true) {
    /**
     * Throws if the sibling is not a View.
     */
    private val siblingId get() = (sibling as View).id
    /**
     * Two view bones are equal when their sibling views share an id.
     */
    override fun equals(other: Any?) = if (other !is ViewBone) false else siblingId == other.siblingId
    override fun hashCode() = siblingId
}
