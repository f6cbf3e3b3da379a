package pro.sollarex.bones.ui.delegates

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import pro.sollarex.bones.Activeness
import pro.sollarex.bones.Bone
import pro.sollarex.bones.BoneSibling
import pro.sollarex.bones.BoneStateValue
import pro.sollarex.bones.ui.ContainerFragmentSibling

/**
 * Shows the children of a navigation bone in a container: each shown child gets a fragment (made
 * by its seed, tagged with its id) in the fragment manager that [getManagerProvider] gives, and
 * the fragments of the children that are no longer shown are removed (or hidden, see
 * [keptBones]).
 */
abstract class ContainerNavigator<T : Bone>(override val containerId: Int) : ContainerFragmentSibling<T> {

    override lateinit var bone: T

    private var provider: (() -> FragmentManager)? = null

    override fun getManagerProvider() = provider

    override fun setManagerProvider(function: (() -> FragmentManager)?) {
        provider = function
    }

    override var transactionSetup: (FragmentTransaction, Fragment) -> Unit = { _, _ -> }

    /**
     * Fragments added or removed by a transaction that has not run yet.
     */
    private val pendingAdds = mutableListOf<Fragment>()
    private val pendingRemovals = mutableListOf<Fragment>()

    /**
     * The children to show, bottom first.
     */
    protected abstract fun shownBones(): List<Bone>

    /**
     * The children whose fragments are hidden instead of removed while not shown.
     */
    protected open fun keptBones(): List<Bone> = emptyList()

    /**
     * Whether the fragment of [child], when it is a DialogFragment, is shown as a dialog rather
     * than in the container.
     */
    protected open fun isModal(child: Bone) = false

    override fun onBoneStateChange(state: BoneStateValue) {
        if (state is Activeness && state.value) refreshUI()
    }

    override fun refreshUI() {
        val manager = provider?.invoke() ?: return
        if (!::bone.isInitialized || manager.isDestroyed) return
        linkRestored(manager)
        if (!bone.isActive) return
        if (manager.isStateSaved) {
            NavigatorDelayedTransactions.postpone(this)
            return
        }

        // The fragments of the bones, by bone id: those in the manager, including the ones the
        // system restored, and those whose adding is still pending.
        val present = LinkedHashMap<String, Fragment>()
        for (fragment in manager.fragments + pendingAdds) {
            val tag = fragment.tag
            if (fragment is BoneSibling<*> && tag != null && pendingRemovals.none { it === fragment }) {
                present[tag] = fragment
            }
        }
        val shown = shownBones()
        val kept = keptBones()
        // The sibling that holds this navigator may set its own transaction setup.
        val setup = (bone.sibling as? ContainerFragmentSibling<*>)?.transactionSetup ?: transactionSetup

        val added = mutableListOf<Fragment>()
        val removed = mutableListOf<Fragment>()
        val dialogs = mutableListOf<Pair<String, DialogFragment>>()
        val transaction = manager.beginTransaction()
        for ((tag, fragment) in present) {
            when {
                shown.any { it.id == tag } -> Unit
                kept.any { it.id == tag } -> if (!fragment.isHidden) transaction.hide(fragment)
                else -> {
                    transaction.remove(fragment)
                    removed += fragment
                }
            }
        }
        for (child in shown) {
            var fragment = present[child.id]
            if (fragment == null) {
                fragment = child.seed?.invoke() as? Fragment ?: continue
                if (fragment is DialogFragment && isModal(child)) {
                    dialogs += child.id to fragment
                } else {
                    setup(transaction, fragment)
                    transaction.add(containerId, fragment, child.id)
                }
                added += fragment
            } else if (fragment.isHidden) {
                transaction.show(fragment)
            }
            val sibling = fragment as BoneSibling<*>
            if (child.sibling !== sibling) {
                sibling.link(child)
                child.sibling = sibling
            }
        }

        pendingAdds += added
        pendingRemovals += removed
        if (!transaction.isEmpty) {
            val done = added.filter { fragment -> dialogs.none { it.second === fragment } } + removed
            transaction.runOnCommit { forget(done) }
            transaction.commit()
        }
        for ((tag, dialog) in dialogs) {
            val dialogTransaction = manager.beginTransaction()
            setup(dialogTransaction, dialog)
            dialogTransaction.runOnCommit { forget(listOf(dialog)) }
            dialog.show(dialogTransaction, tag)
        }
    }

    /**
     * Gives the fragments that the system restored (after the activity was made again) their
     * bones, found by tag among the children, before their views are made. Restored containers
     * do the same for their own fragments, including those of hidden tabs.
     */
    private fun linkRestored(manager: FragmentManager) {
        val children = bone.descendantsStore
        for (fragment in manager.fragments) {
            if (fragment !is BoneSibling<*> || fragment.isRemoving || pendingRemovals.any { it === fragment }) continue
            val child = children.firstOrNull { it.id == fragment.tag } ?: continue
            val linked = child.sibling === fragment
            if (!linked) {
                fragment.link(child)
                child.sibling = fragment
            }
            if (!linked || !child.isActive) (fragment as? ContainerFragmentSibling<*>)?.refreshUI()
        }
    }

    private fun forget(fragments: List<Fragment>) {
        pendingAdds.removeAll { added -> fragments.any { it === added } }
        pendingRemovals.removeAll { removed -> fragments.any { it === removed } }
    }
}
