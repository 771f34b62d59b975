/*
 * Implements ActionListener on plain Object, dispatching actionPerformed and the four Object
 * methods to Clojure functions stored by method name in a swappable persistent map. The map must
 * be set through __initClojureFnMappings before any call, and __updateClojureFnMappings merges
 * further entries into it.
 */
package net.inkcode.inkboard.proxy$java.lang;

import clojure.lang.IFn;
import clojure.lang.IPersistentMap;
import clojure.lang.IProxy;
import clojure.lang.RT;

public class Object$ActionListener$46793e3a  implements IProxy,java.awt.event.ActionListener {
    private volatile IPersistentMap __clojureFnMap;

    public void __initClojureFnMappings(IPersistentMap m){
            __clojureFnMap = m;
    }

    public void __updateClojureFnMappings(IPersistentMap m) {
            // Throws NullPointerException if called before __initClojureFnMappings, since the
            // field starts null.
            __clojureFnMap = (IPersistentMap)__clojureFnMap.cons(m);
    }

    public IPersistentMap __getClojureFnMappings() {
            return __clojureFnMap;
    }
    public String toString(){
       try{Object fn = RT.get(__clojureFnMap, "toString");
           return(fn!=null)?
                   (String) ((IFn) fn).invoke(this )
                   :super.toString();}catch(Throwable t){throw rethrow(t);}
   }
    public boolean equals(Object o){
       try{Object fn = RT.get(__clojureFnMap, "equals");
           return(fn!=null)?
                   ((Boolean) ((IFn) fn).invoke(this ,o)).booleanValue()
                   :super.equals(o);}catch(Throwable t){throw rethrow(t);}
   }
    public Object clone() throws CloneNotSupportedException{
       try{Object fn = RT.get(__clojureFnMap, "clone");
           if (fn != null)
                return((IFn) fn).invoke(this);
           else
               return super.clone();}catch(Throwable t){throw rethrow(t);}
   }
    public int hashCode(){
       try{Object fn = RT.get(__clojureFnMap, "hashCode");
           return(fn!=null)?
                   ((Number) ((IFn) fn).invoke(this )).intValue()
                   :super.hashCode();}catch(Throwable t){throw rethrow(t);}
   }
    public void actionPerformed(java.awt.event.ActionEvent e){
       try{Object fn = RT.get(__clojureFnMap, "actionPerformed");
           // The function is called with this listener first and the ActionEvent second.
           if(fn != null)
                   ((IFn) fn).invoke(this ,e);
           else
           throw new UnsupportedOperationException("actionPerformed");}catch(Throwable t){throw rethrow(t);}
   }
    // Throws any Throwable unchecked, so checked exceptions pass through undeclared.
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T)x;
    }
}
