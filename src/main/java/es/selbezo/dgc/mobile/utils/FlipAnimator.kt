/*
 * Builds two paired flip animations over a back and a front view and starts only the one chosen by
 * showFront. Animators are inflated anew on each call, so calls share no animator instances.
 */
package es.selbezo.dgc.mobile.utils

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.content.Context
import android.view.View
import es.selbezo.dgc.mobile.R

class FlipAnimator {
    companion object {
        fun flipView(
            context: Context,
            back: View,
            front: View,
            showFront: Boolean
        ) {
            val backflipIn = AnimatorInflater
                .loadAnimator(context, R.animator.flip_left_in) as AnimatorSet
            val frontFlipOut = AnimatorInflater
                .loadAnimator(context, R.animator.flip_right_out) as AnimatorSet
            val backFlipOut = AnimatorInflater
                .loadAnimator(context, R.animator.flip_left_out) as AnimatorSet
            val frontFlipIn = AnimatorInflater
                .loadAnimator(context, R.animator.flip_right_in) as AnimatorSet
            val backToFront = AnimatorSet()
            val frontToBack = AnimatorSet()

            // Targets are set before grouping so that one start drives both views together.
            backflipIn.setTarget(back)
            frontFlipOut.setTarget(front)
            backToFront.playTogether(backflipIn, frontFlipOut)

            backFlipOut.setTarget(back)
            frontFlipIn.setTarget(front)
            frontToBack.playTogether(frontFlipIn, backFlipOut)

            // True plays left-in on back with right-out on front; false plays right-in on front
            // with left-out on back; the other set is never started.
            if (showFront) {
                backToFront.start()
            } else {
                frontToBack.start()
            }
        }
    }
}
