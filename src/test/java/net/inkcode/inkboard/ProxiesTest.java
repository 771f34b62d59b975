/*
 * Checks the Clojure proxy classes for WindowAdapter, ActionListener and PenListener. Each proxy
 * is built by evaluating a proxy form in net.inkcode.inkboard and is then given a map from method
 * name to function, and its methods are called directly or through reflection. The recording
 * functions from fn append the name, the proxy and any argument to the shared calls list, which
 * the tests compare with the entries they expect. JUnit makes a new instance for each test method,
 * so calls starts empty in every test; the Object-methods test also clears it after each type.
 */
package net.inkcode.inkboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import clojure.lang.AFn;
import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.PersistentHashMap;
import clojure.lang.RT;
import clojure.lang.Util;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import jpen.PButtonEvent;
import jpen.PKindEvent;
import jpen.PLevelEvent;
import jpen.PScrollEvent;
import jpen.event.PenListener;
import org.junit.Test;

/** Reaches the proxies as a caller does: through proxy forms evaluated in net.inkcode.inkboard. */
public class ProxiesTest {
    /**
     * The Var for clojure.core/load-string: invoking it reads and evaluates every form in the
     * string and returns the value of the last one.
     */
    private static final IFn LOAD_STRING = RT.var("clojure.core", "load-string");
    private static final String[] TYPES = {
        "java.awt.event.WindowAdapter", "java.awt.event.ActionListener", "jpen.event.PenListener"};
    /**
     * These run parallel to TYPES, index for index; proxyFormsLoadTheProjectsClasses requires each
     * evaluated proxy's class to be the class under this name.
     */
    private static final String[] CLASSES = {
        "net.inkcode.inkboard.proxy$java.awt.event.WindowAdapter$0",
        "net.inkcode.inkboard.proxy$java.lang.Object$ActionListener$46793e3a",
        "net.inkcode.inkboard.proxy$java.lang.Object$PenListener$feea4fba"};

    private final List<List<Object>> calls = new ArrayList<List<Object>>();

    private static Object eval(String form) {
        // The ns form runs first, so the proxy form is compiled with net.inkcode.inkboard as the
        // current namespace, and proxy takes its class-name prefix from that namespace.
        return LOAD_STRING.invoke("(ns net.inkcode.inkboard) " + form);
    }

    /** A proxy of type whose map holds the given name and function pairs. */
    private static IProxy proxy(String type, Object... namesAndFns) {
        IProxy p = (IProxy) eval("(proxy [" + type + "] [])");
        // Init replaces the whole map, while __updateClojureFnMappings merges into it, as
        // updateMergesIntoTheMapAndNeedsInitFirst checks.
        p.__initClojureFnMappings(PersistentHashMap.create(namesAndFns));
        return p;
    }

    /** A function that records its name and arguments, then returns result. */
    private IFn fn(final String name, final Object result) {
        // AFn dispatches on arity: the proxy passes itself first, so a no-parameter method arrives
        // as invoke(self) and a one-parameter callback as invoke(self, arg); any other arity
        // throws from AFn.
        return new AFn() {
            public Object invoke(Object self) {
                calls.add(Arrays.asList(name, self));
                return result;
            }

            public Object invoke(Object self, Object arg) {
                calls.add(Arrays.asList(name, self, arg));
                return result;
            }
        };
    }

    /**
     * getMethod sees only public methods; a null type selects the no-argument overload. Unwrapping
     * InvocationTargetException lets callers catch the method's own exception, such as
     * CloneNotSupportedException.
     */
    private static Object call(Object target, String method, Class<?> type, Object arg) throws Throwable {
        try {
            return type == null ? target.getClass().getMethod(method).invoke(target)
                    : target.getClass().getMethod(method, type).invoke(target, arg);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /** Maps a recording function to each callback, calls each with its argument, checks each got it. */
    private void callEach(String type, String[] names, Class<?>[] params, Object[] args) throws Throwable {
        // Interleaves the pairs as PersistentHashMap.create expects: two names give [n0, f0, n1,
        // f1].
        Object[] namesAndFns = new Object[2 * names.length];
        List<List<Object>> expected = new ArrayList<List<Object>>();
        for (int i = 0; i < names.length; i++) {
            namesAndFns[2 * i] = names[i];
            namesAndFns[2 * i + 1] = fn(names[i], null);
        }
        Object p = proxy(type, namesAndFns);
        for (int i = 0; i < names.length; i++) {
            // params[i] picks the method by exact parameter type; for penTock it is long.class,
            // and reflection unboxes the Long 42L.
            call(p, names[i], params[i], args[i]);
            // The proxy itself is expected in the middle because the proxy passes itself to the
            // function ahead of the argument.
            expected.add(Arrays.asList(names[i], p, args[i]));
        }
        // List equality also checks the order, so every callback must record exactly once and in
        // calling order.
        assertEquals(expected, calls);
    }

    @Test
    public void windowCallbacksCallTheirFunctionOrTheInheritedEmptyOne() throws Throwable {
        // The last three names come from WindowStateListener and WindowFocusListener, which
        // WindowAdapter also implements.
        String[] names = {"windowOpened", "windowClosing", "windowClosed", "windowIconified",
            "windowDeiconified", "windowActivated", "windowDeactivated", "windowStateChanged",
            "windowGainedFocus", "windowLostFocus"};
        Class<?>[] params = new Class<?>[names.length];
        Arrays.fill(params, WindowEvent.class);
        // Headless AWT can make no Window, so no WindowEvent either: null is what can be had.
        callEach(TYPES[0], names, params, new Object[names.length]);
        ((WindowAdapter) proxy(TYPES[0])).windowClosing(null);
    }

    @Test
    public void actionPerformedCallsItsFunctionOrThrows() throws Throwable {
        // Any non-null source works here; the ActionEvent constructor rejects a null source with
        // IllegalArgumentException.
        ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "draw");
        callEach(TYPES[1], new String[] {"actionPerformed"}, new Class<?>[] {ActionEvent.class}, new Object[] {e});
        // ActionListener is an interface, so with no function mapped there is no inherited body to
        // fall back on, and the proxy must throw with the method name as its message.
        try {
            ((ActionListener) proxy(TYPES[1])).actionPerformed(e);
            fail();
        } catch (UnsupportedOperationException x) {
            assertEquals("actionPerformed", x.getMessage());
        }
    }

    @Test
    public void penCallbacksCallTheirFunctionOrThrow() throws Throwable {
        callEach(TYPES[2],
                new String[] {"penKindEvent", "penLevelEvent", "penButtonEvent", "penScrollEvent", "penTock"},
                new Class<?>[] {PKindEvent.class, PLevelEvent.class, PButtonEvent.class, PScrollEvent.class, long.class},
                new Object[] {new PKindEvent(), new PLevelEvent(), new PButtonEvent(), new PScrollEvent(), 42L});
        // As with actionPerformed, an unmapped interface callback must throw, naming the method.
        try {
            ((PenListener) proxy(TYPES[2])).penLevelEvent(new PLevelEvent());
            fail();
        } catch (UnsupportedOperationException x) {
            assertEquals("penLevelEvent", x.getMessage());
        }
    }

    @Test
    public void updateMergesIntoTheMapAndNeedsInitFirst() throws Exception {
        // Three distinct functions, so assertSame can tell which one each key holds.
        IFn old = fn("old", null), kept = fn("kept", null), fresh = fn("fresh", null);
        for (String type : TYPES) {
            IProxy p = proxy(type, "toString", old, "hashCode", kept);
            // The update map holds only toString: that entry is replaced and hashCode stays, so
            // the count remains 2.
            p.__updateClojureFnMappings(PersistentHashMap.create("toString", fresh));
            IPersistentMap m = p.__getClojureFnMappings();
            assertEquals(2, m.count());
            assertSame(fresh, m.valAt("toString"));
            assertSame(kept, m.valAt("hashCode"));
            try {
                ((IProxy) p.getClass().getConstructor().newInstance()).__updateClojureFnMappings(m);
                fail(type);
            } catch (NullPointerException expected) {
            }
        }
    }

    @Test
    public void objectMethodsAnswerThroughTheirFunctionOrTheInheritedOne() throws Throwable {
        for (String type : TYPES) {
            // 4294967297L is 2^32 + 1; the test expects hashCode to keep only its low 32 bits,
            // giving 1.
            Object p = proxy(type, "toString", fn("toString", "ink"), "equals", fn("equals", true),
                    "hashCode", fn("hashCode", 4294967297L), "clone", fn("clone", "copy"));
            assertEquals("ink", p.toString());
            assertTrue(p.equals("other"));
            assertEquals(1, p.hashCode());
            assertEquals("copy", call(p, "clone", null, null));
            // Index 1 because toString recorded first; hashCode and clone follow at 2 and 3.
            assertEquals(Arrays.asList("equals", p, "other"), calls.get(1));
            try {
                // The equals function returns null, which cannot become the boolean that equals
                // returns; the test requires a NullPointerException.
                proxy(type, "equals", fn("equals", null)).equals(p);
                fail(type);
            } catch (NullPointerException expected) {
            }

            // With no functions mapped, Object's own bodies answer: class name and hex hash,
            // identity equality, and clone throwing because the class is not Cloneable.
            Object q = proxy(type);
            assertTrue(q.toString().startsWith(q.getClass().getName() + "@"));
            assertTrue(q.equals(q));
            assertFalse(q.equals(p));
            assertEquals(System.identityHashCode(q), q.hashCode());
            try {
                call(q, "clone", null, null);
                fail(type);
            } catch (CloneNotSupportedException expected) {
            }
            // Cleared so that calls.get(1) refers to this type's equals call on the next pass.
            calls.clear();
        }
    }

    @Test
    public void exceptionsFromAFunctionPassThroughUnwrapped() {
        final IOException checked = new IOException("boom");
        IFn thrower = new AFn() {
            public Object invoke(Object self) {
                // sneakyThrow lets invoke throw the checked IOException without declaring it;
                // catching Exception and using assertSame shows the proxy rethrows the same object
                // rather than wrapping it.
                throw Util.sneakyThrow(checked);
            }
        };
        for (String type : TYPES) {
            try {
                proxy(type, "toString", thrower).toString();
                fail(type);
            } catch (Exception e) {
                assertSame(checked, e);
            }
        }
    }

    @Test
    public void proxyFormsLoadTheProjectsClasses() throws Exception {
        for (int i = 0; i < TYPES.length; i++) {
            Object p = eval("(proxy [" + TYPES[i] + "] [] (toString [] \"from clojure\"))");
            // Passes only if evaluating the form yields the class that Class.forName finds under
            // the expected name.
            assertSame(Class.forName(CLASSES[i]), p.getClass());
            assertEquals("from clojure", p.toString());
        }
    }
}
