package pro.sollarex.bones

/**
 * The root of the tree: its first bone (the vertebra it was made with) is the base screen, and
 * modal bones (dialogs, bottom sheets) are presented over it. The last one, the skull, is in
 * front; all stay shown.
 */
open class Spine(root: Bone) : NavigationBone() {

    enum class TransitionType { Present, Dismiss }

    /**
     * Told of every present and dismiss of a spine above it (or of itself).
     */
    interface Listener {
        fun boneSwitched(transition: TransitionType)
    }

    init {
        descendants += root
        adopt(root)
    }

    /**
     * The base bone first, then the presented ones in order.
     */
    val vertebrae: List<Bone>
        get() = descendants.toList()

    val skull: Bone
        get() = descendants.last()

    override fun isChildPrimary(child: Bone) = child === skull

    /**
     * Shows [bone] over everything else; a bone already presented stays where it is.
     */
    fun present(bone: Bone) {
        if (descendants.any { it === bone }) return
        descendants += bone
        adopt(bone)
        changed(TransitionType.Present)
    }

    /**
     * Dismisses the skull; the base bone is never dismissed.
     */
    fun dismiss() {
        if (descendants.size > 1) dismiss(skull)
    }

    /**
     * Dismisses [bone] alone, wherever it is among the presented bones.
     */
    fun dismiss(bone: Bone) {
        val index = descendants.indexOfFirst { it === bone }
        if (index <= 0) return
        descendants.removeAt(index)
        orphan(bone)
        changed(TransitionType.Dismiss)
    }

    private fun changed(transition: TransitionType) {
        structureChanged()
        (arrayOf<Bone>(this) + parents).filterIsInstance<Listener>().forEach { it.boneSwitched(transition) }
    }
}
