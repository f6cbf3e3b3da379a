/*
 * Restricts a fragment sibling to Phalanx bones, keeping FragmentSibling's default back handling.
 */
package pro.sollarex.bones.ui

import pro.sollarex.bones.Phalanx

interface ScreenInterface<T : Phalanx> : FragmentSibling<T>
