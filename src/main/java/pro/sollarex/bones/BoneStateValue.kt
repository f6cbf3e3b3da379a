package pro.sollarex.bones

/**
 * A state of a bone, handed to [Bone.onStateChange] and [BoneSibling.onBoneStateChange].
 */
sealed class BoneStateValue(val value: Boolean)

/**
 * The bone came to the front (true) or something is now shown over it (false).
 */
class Primacy(value: Boolean) : BoneStateValue(value)

/**
 * The bone entered the shown part of the tree (true) or left it (false).
 */
class Activeness(value: Boolean) : BoneStateValue(value)
