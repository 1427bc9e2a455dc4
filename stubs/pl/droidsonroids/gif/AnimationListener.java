/*
 * Stand-in for pl.droidsonroids.gif.AnimationListener, told by GifDrawable each time its
 * animation has run once through.
 */
package pl.droidsonroids.gif;

public interface AnimationListener {

    /**
     * @param loopNumber zero-based number of the loop that has just finished
     */
    void onAnimationCompleted(int loopNumber);
}
