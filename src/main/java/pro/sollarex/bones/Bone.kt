package pro.sollarex.bones

import androidx.fragment.app.Fragment

import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * A node of the screen tree. A bone knows its parent chain, whether it is active (its sibling may
 * be on screen) and primary (it is the one in front), and its sibling: the Fragment or View that
 * shows it.
 *
 * @param persistSibling when false the sibling is dropped as soon as the bone turns inactive, and
 * the navigators build a new one through [seed] when it is needed again.
 */
abstract class Bone(persistSibling: Boolean = false) {

    /**
     * Stays the same for the whole life of the bone; siblings save it to find their bone again
     * with [Bone.get] after they are recreated.
     */
    val id: String = UUID.randomUUID().toString()

    init {
        registry[id] = WeakReference(this)
    }

    /**
     * Builds the sibling that shows this bone; bones shown by views they do not create have none.
     */
    open val seed: (() -> BoneSibling<*>)? = null

    private var persistSibling = persistSibling

    fun setPersistSibling(value: Boolean) {
        persistSibling = value
    }

    /**
     * The Fragment, View or Activity that shows this bone.
     */
    @set:JvmName("assignSibling")
    var sibling: BoneSibling<*>? = null

    infix fun setSibling(sibling: BoneSibling<*>?) {
        this.sibling = sibling
    }

    var parent: Bone? = null
        private set

    /**
     * The parent chain, nearest first: the parent, its parent, and so on up to the root.
     */
    val parents: Array<Bone>
        get() = generateSequence(parent) { it.parent }.toList().toTypedArray()

    /**
     * The children of this bone, in order; the subclasses name them (phalanxes, fingers,
     * vertebrae).
     */
    protected val descendants = mutableListOf<Bone>()

    /**
     * A copy of the children, so it can be walked while bones are dismissed.
     */
    val descendantsStore: List<Bone>
        get() = descendants.toList()

    /**
     * Whether this bone is in the shown part of the tree. Setting it on the root activates or
     * deactivates the whole tree; below the root the parents set it.
     */
    open var isActive: Boolean = false
        set(value) {
            if (field == value) return
            if (!value && parent == null) updatePrimacy(false)
            field = value
            changeState(Activeness(value))
            updateDescendants()
            if (value && parent == null) updatePrimacy(true)
            if (!value && !persistSibling) sibling = null
        }

    var active: Boolean
        get() = isActive
        @JvmName("setActiveFlag")
        set(value) {
            isActive = value
        }

    /**
     * Whether this bone is the one in front: active, and nothing is shown over it.
     */
    @get:JvmName("getPrimacy")
    var isPrimary: Boolean = false
        private set

    fun isPrimary(): Boolean = isPrimary

    /**
     * Adds the bone of a view shown by this bone's sibling, so it reaches the tree; it shares this
     * bone's state.
     */
    fun add(bone: Bone) {
        if (descendants.any { it === bone }) return
        descendants += bone
        adopt(bone)
        structureChanged()
    }

    /**
     * Called on every change of [isActive] or [isPrimary], before the sibling hears of it.
     */
    open fun onStateChange(state: BoneStateValue) {}

    /**
     * Called when the bone is put into the tree.
     */
    open fun onAdopted() {}

    /**
     * Called when the bone leaves the tree.
     */
    open fun onOrphaned() {}

    /**
     * Tells the sibling that the data of this bone changed.
     */
    fun notifyChange() {
        sibling?.onBoneChanged()
    }

    /**
     * This bone or the nearest of its parents that is a [T].
     */
    inline fun <reified T> oneOf(): T? = (arrayOf(this) + parents).firstOrNull { it is T } as T?

    /**
     * Whether [child] is shown while this bone is active.
     */
    protected open fun isChildActive(child: Bone): Boolean = true

    /**
     * Whether [child] is in front while this bone is.
     */
    protected open fun isChildPrimary(child: Bone): Boolean = true

    protected fun adopt(child: Bone) {
        child.parent = this
        child.onAdopted()
    }

    protected fun orphan(child: Bone) {
        child.applyState(active = false, primary = false)
        child.parent = null
        child.onOrphaned()
    }

    /**
     * After the children changed: the sibling updates the screen first (so the shown children get
     * their siblings), then the children get their new states.
     */
    protected fun structureChanged() {
        val sibling = sibling
        // A fragment whose view is not made yet refreshes itself when it is made.
        if (sibling != null && (sibling !is Fragment || sibling.view != null)) sibling.onRefresh()
        updateDescendants()
    }

    private fun updateDescendants() {
        for (child in descendants.toList()) {
            // A callback above may already have taken the child out.
            if (child.parent !== this) continue
            child.applyState(isActive && isChildActive(child), isPrimary && isChildPrimary(child))
        }
    }

    private fun applyState(active: Boolean, primary: Boolean) {
        if (!primary) updatePrimacy(false)
        isActive = active
        if (primary) updatePrimacy(true)
    }

    private fun updatePrimacy(value: Boolean) {
        if (isPrimary == value) return
        isPrimary = value
        changeState(Primacy(value))
        updateDescendants()
    }

    private fun changeState(state: BoneStateValue) {
        onStateChange(state)
        sibling?.onBoneStateChange(state)
    }

    companion object {
        private val registry = ConcurrentHashMap<String, WeakReference<Bone>>()

        /**
         * The bone with this id, if it still lives in this process.
         */
        operator fun get(id: String): Bone? = registry[id]?.get()
    }
}
