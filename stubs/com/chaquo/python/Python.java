// Stand-in for Chaquopy (com.chaquo.python), which no registry here serves: the members the app calls,
// running Debian's python3 on the app's modules in src/main/python (see PyObject).
package com.chaquo.python;

public class Python {
    /** What start() is given; AndroidPlatform is the app's. */
    public abstract static class Platform {
    }

    private static Platform platform;
    private static Python instance;

    public static synchronized boolean isStarted() {
        return instance != null;
    }

    public static synchronized void start(Platform p) {
        if (instance != null) {
            throw new IllegalStateException("Python already started");
        }
        platform = p;
        instance = new Python();
    }

    public static synchronized Platform getPlatform() {
        return platform;
    }

    public static synchronized Python getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Python is not started");
        }
        return instance;
    }

    /**
     * Nothing is imported here, so a missing module fails only at callAttr, while Chaquopy's
     * getModule throws at once.
     */
    public PyObject getModule(String name) {
        return new PyObject(name, null);
    }
}
