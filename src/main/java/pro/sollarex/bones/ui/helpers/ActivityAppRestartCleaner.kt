package pro.sollarex.bones.ui.helpers

import androidx.fragment.app.FragmentActivity

/**
 * For an activity whose bones could not be restored: removes the fragments the system restored
 * for them.
 */
interface ActivityAppRestartCleaner {
    fun clearFragments() {
        val manager = (this as FragmentActivity).supportFragmentManager
        val transaction = manager.beginTransaction()
        manager.fragments.forEach { transaction.remove(it) }
        transaction.commitNow()
    }
}
