package pro.sollarex.bones

/**
 * A bone that holds other bones: [Finger], [Wrist] and [Spine].
 */
abstract class NavigationBone : Bone()
