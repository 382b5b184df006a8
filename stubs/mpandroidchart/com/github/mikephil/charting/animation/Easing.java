// Stand-in for com.github.mikephil.charting.animation.Easing (MPAndroidChart v3.0.x is on JitPack only, not on Maven Central).
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        EaseInOutQuad;

        /** t 从 0 到 1 */
        public float getInterpolation(float t) {
            return t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
        }
    }
}
