package pro.sollarex.bones.ui.delegates

/**
 * Screen updates that could not be committed because the state of their fragment manager was
 * already saved; the activity runs them once it is resumed.
 */
object NavigatorDelayedTransactions {
    private val pending = LinkedHashSet<ContainerNavigator<*>>()

    internal fun postpone(navigator: ContainerNavigator<*>) {
        pending += navigator
    }

    fun executePendingTransactions() {
        val navigators = pending.toList()
        pending.clear()
        navigators.forEach { it.refreshUI() }
    }
}
