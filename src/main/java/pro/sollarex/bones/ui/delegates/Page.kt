package pro.sollarex.bones.ui.delegates

import pro.sollarex.bones.Phalanx
import pro.sollarex.bones.ui.ScreenInterface

/**
 * The sibling part of a single screen: it only holds the bone.
 */
class Page<T : Phalanx> : ScreenInterface<T> {
    override lateinit var bone: T
}
