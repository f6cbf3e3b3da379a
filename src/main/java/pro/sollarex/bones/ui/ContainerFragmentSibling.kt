package pro.sollarex.bones.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import pro.sollarex.bones.Bone

/**
 * A fragment sibling that hosts child fragments in a container view.
 */
interface ContainerFragmentSibling<T : Bone> : FragmentSibling<T> {
    /**
     * Id фрагментного контейнера
     */
    val containerId: Int

    /**
     * which fragment manager use for getting transaction etc
     */
    fun getManagerProvider(): (() -> FragmentManager)?
    fun setManagerProvider(function: (() -> FragmentManager)?)

    /**
     * Настройка транзакции для фрагмента
     */
    var transactionSetup: (FragmentTransaction, Fragment) -> Unit
}
