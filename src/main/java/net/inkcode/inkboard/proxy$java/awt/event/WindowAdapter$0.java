/*
 * Routes each WindowAdapter callback, plus hashCode, equals, toString and clone, to a Clojure
 * function looked up by method name in a persistent map. When a name has no entry, the method
 * falls back to the inherited behaviour. The map is installed with __initClojureFnMappings, merged
 * into with __updateClojureFnMappings and read back with __getClojureFnMappings. Every dispatching
 * method reads the map afresh on each call. Each function receives this proxy as its first
 * argument, followed by the method's own arguments, and anything it throws leaves the method
 * unchecked through rethrow.
 */
package net.inkcode.inkboard.proxy$java.awt.event;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

public class WindowAdapter$0 extends java.awt.event.WindowAdapter  implements IProxy {
    /**
     * Volatile, so a map swapped in on one thread is seen by the next event dispatched on another;
     * it stays null until __initClojureFnMappings runs.
     */
    private volatile IPersistentMap __clojureFnMap;

    /**
     * Replaces the whole mapping; it must run before __updateClojureFnMappings, which would
     * otherwise call cons on null and throw NullPointerException.
     */
    public void __initClojureFnMappings(IPersistentMap m){
            __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
            // cons on a map merges m's entries into a new map, so a name bound in both ends up
            // with m's function, and the previous map is left as it was.
            __clojureFnMap = (IPersistentMap)__clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
            return __clojureFnMap;
    }
    public void windowLostFocus(java.awt.event.WindowEvent e){
       // Keys are the plain method-name strings; a missing key gives null and falls through to
       // WindowAdapter's empty handler, so unbound window events are ignored.
       try{Object fn = RT.get(__clojureFnMap, "windowLostFocus");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowLostFocus(e);}catch(Throwable t){throw rethrow(t);}
   }
    public void windowClosing(java.awt.event.WindowEvent e){
       try{Object fn = RT.get(__clojureFnMap, "windowClosing");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowClosing(e);}catch(Throwable t){throw rethrow(t);}
   }
    public void windowGainedFocus(java.awt.event.WindowEvent e){
       try{Object fn = RT.get(__clojureFnMap, "windowGainedFocus");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowGainedFocus(e);}catch(Throwable t){throw rethrow(t);}
   }
    public int hashCode(){
       // The function's result must be a Number and its intValue is returned, so a Long of
       // 4294967297 becomes 1, while a non-Number raises ClassCastException.
       try{Object fn = RT.get(__clojureFnMap, "hashCode");
           return(fn!=null)?
                   ((Number) ((IFn) fn).invoke(this )).intValue()
                   :super.hashCode();}catch(Throwable t){throw rethrow(t);}
   }
    public void windowStateChanged(java.awt.event.WindowEvent e){
       try{Object fn = RT.get(__clojureFnMap, "windowStateChanged");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowStateChanged(e);}catch(Throwable t){throw rethrow(t);}
   }
    public void windowOpened(java.awt.event.WindowEvent e){
       try{Object fn = RT.get(__clojureFnMap, "windowOpened");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowOpened(e);}catch(Throwable t){throw rethrow(t);}
   }
    public void windowClosed(java.awt.event.WindowEvent e){
       try{Object fn = RT.get(__clojureFnMap, "windowClosed");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowClosed(e);}catch(Throwable t){throw rethrow(t);}
   }
    public boolean equals(Object o){
       try{Object fn = RT.get(__clojureFnMap, "equals");
           // A null or non-Boolean result from the bound function fails the cast or the unboxing
           // and surfaces as an exception rather than as false.
           return(fn!=null)?
                   ((Boolean) ((IFn) fn).invoke(this ,o)).booleanValue()
                   :super.equals(o);}catch(Throwable t){throw rethrow(t);}
   }
    public String toString(){
       try{Object fn = RT.get(__clojureFnMap, "toString");
           return(fn!=null)?
                   (String) ((IFn) fn).invoke(this )
                   :super.toString();}catch(Throwable t){throw rethrow(t);}
   }
    public void windowDeactivated(java.awt.event.WindowEvent e){
       try{Object fn = RT.get(__clojureFnMap, "windowDeactivated");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowDeactivated(e);}catch(Throwable t){throw rethrow(t);}
   }
    public void windowDeiconified(java.awt.event.WindowEvent e){
       try{Object fn = RT.get(__clojureFnMap, "windowDeiconified");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowDeiconified(e);}catch(Throwable t){throw rethrow(t);}
   }
    public void windowActivated(java.awt.event.WindowEvent e){
       try{Object fn = RT.get(__clojureFnMap, "windowActivated");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowActivated(e);}catch(Throwable t){throw rethrow(t);}
   }
    public Object clone() throws CloneNotSupportedException{
       try{Object fn = RT.get(__clojureFnMap, "clone");
            // The bound function's result is returned as is, without a cast, so it may be any
            // object.
            return(fn!=null)?
                    ((IFn) fn).invoke(this )
                    :super.clone();}catch(Throwable t){throw rethrow(t);}
   }
    public void windowIconified(java.awt.event.WindowEvent e){
       try{Object fn = RT.get(__clojureFnMap, "windowIconified");
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
               super.windowIconified(e);}catch(Throwable t){throw rethrow(t);}
   }
    // Throws any Throwable unchecked, so checked exceptions pass through undeclared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        // The declared RuntimeException is never produced; callers write throw rethrow(t) only so
        // the compiler sees that branch end, and x itself propagates with its own type and stack
        // trace.
        throw (T)x;
    }
}
