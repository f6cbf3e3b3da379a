/*
 * Navigator for Wrist bones that hands each back press entirely to the wrist's active bone.
 */
package pro.sollarex.bones.ui

import pro.sollarex.bones.Wrist
import pro.sollarex.bones.extensions.processBackPress

interface WristNavigatorInterface<T : Wrist> : ContainerFragmentSibling<T> {
    override fun processBackPress(): Boolean = processBackPress(bone.activeBone)
}
