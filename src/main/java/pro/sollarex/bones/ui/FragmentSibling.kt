package pro.sollarex.bones.ui

import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneSibling

/**
 * Base of all fragment-backed siblings.
 */
interface FragmentSibling<T : Bone> : BoneSibling<T> {
    /**
     * Возвращает false, если нажатие "назад" обработано здесь, и true, если его нужно передать дальше.
     */
    open fun processBackPress(): Boolean = true
}
