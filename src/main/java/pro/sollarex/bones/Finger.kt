package pro.sollarex.bones

/**
 * A stack of screens: only the top one, the fingertip, is shown.
 */
open class Finger(rootPhalanx: Bone) : NavigationBone() {

    enum class TransitionType { Push, Pop, Replace }

    /**
     * Told of every change of the stack of a finger below it (or of itself).
     */
    interface Listener {
        fun phalanxSwitched(transition: TransitionType)
    }

    init {
        descendants += rootPhalanx
        adopt(rootPhalanx)
    }

    /**
     * The stack, bottom first.
     */
    val phalanxes: List<Bone>
        get() = descendants.toList()

    val rootPhalanx: Bone
        get() = descendants.first()

    val fingertip: Bone?
        get() = descendants.lastOrNull()

    override fun isChildActive(child: Bone) = child === fingertip

    override fun isChildPrimary(child: Bone) = child === fingertip

    fun push(bone: Bone) {
        descendants += bone
        adopt(bone)
        changed(TransitionType.Push, emptyList())
    }

    fun show(bone: Bone) = push(bone)

    /**
     * Removes the fingertip; the root phalanx stays.
     */
    fun pop() {
        if (descendants.size < 2) return
        changed(TransitionType.Pop, listOf(descendants.removeAt(descendants.lastIndex)))
    }

    fun goBack() = pop()

    /**
     * Removes everything above [bone]; nothing happens if [bone] is not in the stack.
     */
    fun popTo(bone: Bone) {
        val index = descendants.indexOfFirst { it === bone }
        if (index < 0 || index == descendants.lastIndex) return
        changed(TransitionType.Pop, takeFrom(index + 1))
    }

    fun popToRoot() = popTo(rootPhalanx)

    /**
     * Puts [with] in place of [what] and of everything above it; a null [what] replaces the whole
     * stack. Nothing happens if [what] is not in the stack (callers may pass any value here, e.g.
     * the result of a takeIf on a coroutine scope).
     */
    fun replace(what: Any? = fingertip, with: Bone) {
        val index = if (what == null) 0 else descendants.indexOfFirst { it === what }
        if (index < 0) return
        val removed = takeFrom(index).filter { it !== with }
        descendants += with
        adopt(with)
        changed(TransitionType.Replace, removed)
    }

    private fun takeFrom(index: Int): List<Bone> {
        val removed = descendants.subList(index, descendants.size).toList()
        descendants.subList(index, descendants.size).clear()
        return removed
    }

    private fun changed(transition: TransitionType, removed: List<Bone>) {
        removed.forEach { orphan(it) }
        structureChanged()
        (arrayOf<Bone>(this) + parents).filterIsInstance<Listener>().forEach { it.phalanxSwitched(transition) }
    }
}
