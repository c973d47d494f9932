/*
 * Runnable that starts one stored animation when run. Each constructor fills only one field; if
 * both public fields are set, the single animator wins, and if neither is set, run does nothing.
 */
package app.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public class AnimatorStarter implements Runnable
{
    public AnimatorSet animatorSet = null;
    public ObjectAnimator animator = null;

    public AnimatorStarter(AnimatorSet animators)
    {
        this.animatorSet = animators;
    }

    public AnimatorStarter(ObjectAnimator animator)
    {
        this.animator = animator;
    }

    @Override
    public void run()
    {
        if(animator != null)
            animator.start();

        else if(animatorSet != null)
            animatorSet.start();
    }
}
