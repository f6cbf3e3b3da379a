package pro.sollarex.bones

/**
 * Tabs: a set of bones (usually fingers) of which one, the active bone, is shown.
 */
open class Wrist(vararg bones: Bone) : NavigationBone() {

    enum class TransitionType { Forward, Backward }

    /**
     * Told of every tab switch of a wrist below it (or of itself).
     */
    interface Listener {
        fun fingerSwitched(transition: TransitionType)
    }

    /**
     * Index of the shown tab; setting the same index again does nothing.
     */
    @set:JvmName("assignActiveBoneIndex")
    var activeBoneIndex: Int = 0
        set(value) {
            if (field == value) return
            val transition = if (value > field) TransitionType.Forward else TransitionType.Backward
            field = value
            structureChanged()
            (arrayOf<Bone>(this) + parents).filterIsInstance<Listener>().forEach { it.fingerSwitched(transition) }
        }

    fun setActiveBoneIndex(index: Int) {
        activeBoneIndex = index
    }

    init {
        bones.forEach {
            descendants += it
            adopt(it)
        }
    }

    val fingers: List<Bone>
        get() = descendants.toList()

    val activeBone: Bone
        get() = descendants[activeBoneIndex]

    override fun isChildActive(child: Bone) = child === activeBone

    override fun isChildPrimary(child: Bone) = child === activeBone
}
