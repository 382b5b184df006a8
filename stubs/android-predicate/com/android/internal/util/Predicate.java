/*
 * Stand-in for the Android platform's hidden com.android.internal.util.Predicate, which Fresco 1.3.0's image
 * pipeline uses and which later Android versions (and Robolectric's SDK 35) no longer ship.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
