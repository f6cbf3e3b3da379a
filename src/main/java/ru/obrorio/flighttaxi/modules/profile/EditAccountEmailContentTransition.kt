/*
 * Supplies the AnimatedContent transition between VerifyEmailScreenState values. Whatever the
 * initial and target states are, the new content fades in while the old content fades out at the
 * same time.
 */
package ru.obrorio.flighttaxi.modules.profile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith

internal object EditAccountEmailContentTransition : (AnimatedContentTransitionScope<VerifyEmailScreenState>) -> ContentTransform {
    override fun invoke(scope: AnimatedContentTransitionScope<VerifyEmailScreenState>): ContentTransform {
        return fadeIn() togetherWith fadeOut()
    }
}
