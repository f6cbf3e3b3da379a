package pro.sollarex.bones

/**
 * A leaf screen. The bones of the views inside it are added to it (see [Bone.add]).
 */
open class Phalanx : Bone()
