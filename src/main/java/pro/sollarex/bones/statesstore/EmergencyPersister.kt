package pro.sollarex.bones.statesstore

import android.os.Bundle

import java.util.UUID

/**
 * Keeps the bones of an activity in memory while the activity is destroyed and made again (a
 * configuration change, or the system destroying it in the background), keyed by an id written
 * into its saved state. After the process dies nothing is found and the bones are made anew.
 */
class EmergencyPersister<T> : EmergencyPersisterInterface<T> {
    private var pinned: Bundle? = null

    @Suppress("UNCHECKED_CAST")
    override fun emergencyLoad(savedInstanceState: Bundle?, instance: T): Boolean {
        val id = savedInstanceState?.getString(STATE_STORABLE_ID_KEY) ?: return false
        val restore = saved.remove(id) as ((T) -> Unit)? ?: return false
        restore(instance)
        return true
    }

    override fun emergencyPin(outState: Bundle) {
        pinned = outState
    }

    override fun emergencyUnpin() {
        pinned = null
    }

    /**
     * Keeps [block] if the activity state was pinned; [emergencyLoad] runs it on the new
     * instance.
     */
    override fun saveBones(block: (T) -> Unit) {
        val outState = pinned ?: return
        val id = UUID.randomUUID().toString()
        outState.putString(STATE_STORABLE_ID_KEY, id)
        saved[id] = block
        pinned = null
    }

    private companion object {
        val saved = HashMap<String, Any>()
    }
}
