/*
 * Bridges a pen-input listener interface to Clojure functions kept in a persistent map keyed by
 * method name, so each pen callback and the Object methods toString, equals, clone and hashCode
 * run whichever function is currently bound. The map is set with __initClojureFnMappings, extended
 * by merging with __updateClojureFnMappings, and read on every call from a volatile field, so
 * rebinding takes effect on the next event. The pen callbacks have no inherited body, so an
 * unbound one throws UnsupportedOperationException, while the Object methods fall back to Object's
 * own versions.
 */
package net.inkcode.inkboard.proxy$java.lang;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

public class Object$PenListener$feea4fba implements IProxy, jpen.event.PenListener {
    /**
     * Null until __initClojureFnMappings runs; volatile so a rebinding on one thread is visible to
     * the thread delivering pen events.
     */
    private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m) {
        __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
        // Builds a new merged map rather than changing the old one, so a caller still holding the
        // map from __getClojureFnMappings keeps seeing the earlier bindings.
        __clojureFnMap = (IPersistentMap) __clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
        return __clojureFnMap;
    }

    public String toString() {
        try {
            Object fn = RT.get(__clojureFnMap, "toString");
            return (fn != null) ? (String) ((IFn) fn).invoke(this)
                    : super.toString();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public boolean equals(Object o) {
        try {
            Object fn = RT.get(__clojureFnMap, "equals");
            // A function returning null here throws NullPointerException on unboxing instead of
            // yielding false.
            return (fn != null) ? ((Boolean) ((IFn) fn).invoke(this, o))
                    .booleanValue() : super.equals(o);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public Object clone() throws CloneNotSupportedException {
        try {
            Object fn = RT.get(__clojureFnMap, "clone");
            if (fn != null)
                return ((IFn) fn).invoke(this);
            else
                return super.clone();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public int hashCode() {
        try {
            Object fn = RT.get(__clojureFnMap, "hashCode");
            return (fn != null) ? ((Number) ((IFn) fn).invoke(this)).intValue()
                    : super.hashCode();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void penKindEvent(jpen.PKindEvent e) {
        try {
            // Every pen callback follows this shape: look up its own name, call the function with
            // this and the event, or throw UnsupportedOperationException when unbound, so all five
            // must be bound for a listener that receives every kind of pen event.
            Object fn = RT.get(__clojureFnMap, "penKindEvent");
            if (fn != null)
                ((IFn) fn).invoke(this, e);
            else
                throw new UnsupportedOperationException("penKindEvent");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void penLevelEvent(jpen.PLevelEvent e) {
        try {
            Object fn = RT.get(__clojureFnMap, "penLevelEvent");
            if (fn != null)
                ((IFn) fn).invoke(this, e);
            else
                throw new UnsupportedOperationException("penLevelEvent");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void penButtonEvent(jpen.PButtonEvent e) {
        try {
            Object fn = RT.get(__clojureFnMap, "penButtonEvent");
            if (fn != null)
                ((IFn) fn).invoke(this, e);
            else
                throw new UnsupportedOperationException("penButtonEvent");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void penScrollEvent(jpen.PScrollEvent e) {
        try {
            Object fn = RT.get(__clojureFnMap, "penScrollEvent");
            if (fn != null)
                ((IFn) fn).invoke(this, e);
            else
                throw new UnsupportedOperationException("penScrollEvent");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void penTock(long l) {
        try {
            Object fn = RT.get(__clojureFnMap, "penTock");
            if (fn != null)
                ((IFn) fn).invoke(this, l);
            else
                throw new UnsupportedOperationException("penTock");
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Throws any Throwable unchecked, so checked exceptions pass through undeclared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x)
            throws T {
        // Only the erased cast runs here, so x itself is thrown with its original type and stack
        // trace.
        throw (T) x;
    }
}
