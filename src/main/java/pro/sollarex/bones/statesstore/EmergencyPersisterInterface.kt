package pro.sollarex.bones.statesstore

import android.os.Bundle

/**
 * State kept for the case where the process must survive a restart; T is the object whose bones
 * get restored.
 */
interface EmergencyPersisterInterface<T> {
    /**
     * Пытается восстановить сохраненное состояние.
     *
     * @return true - если сохраненное состояние получено, false, если придется создавать новое
     */
    fun emergencyLoad(savedInstanceState: Bundle?, instance: T): Boolean

    /**
     * Holds outState so saved bones can be written into it.
     */
    fun emergencyPin(outState: Bundle)

    /**
     * Releases whatever emergencyPin holds.
     */
    fun emergencyUnpin()

    /**
     * Сохраняем текущие кости.
     */
    fun saveBones(block: (T) -> Unit)
}
