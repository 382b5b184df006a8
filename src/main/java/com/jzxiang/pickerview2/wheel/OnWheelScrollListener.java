package com.jzxiang.pickerview2.wheel;

/**
 * Wheel scrolled listener interface.
 * <p>The onScrollingStarted() method is called whenever user starts scrolling wheel.
 * <p>The onScrollingFinished() method is called whenever user stops scrolling wheel.
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view whose state has changed.
     */
    void onScrollingFinished(WheelView wheel);
}
