/*
 * A shared raw WeakHashMap, whose entries vanish once their keys are collected.
 */
package app.compat;

import java.util.WeakHashMap;

/** Library name: ViewCompat; viewMap is its map of views to their property animators. */
public final class ViewCompat {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
