;; The caller's part, and JPen's pen manager's, run on the project's proxy classes. In this
;; namespace Clojure 1.5.1 loads them for each proxy form instead of generating its own.
;; Start it as the README says: xvfb-run -a mvn -q compile exec:exec
(ns net.inkcode.inkboard
  (:import (java.awt Button EventQueue Frame Toolkit)
           (java.awt.event ActionEvent ActionListener WindowAdapter WindowEvent)
           (jpen PButtonEvent PKindEvent PLevelEvent PScrollEvent)
           jpen.event.PenListener))

(def opened (promise))
(def frame (Frame. "inkboard"))
(def button (Button. "ink"))

(defn event-name [e] (.getSimpleName (class e)))
(defn describe [e] (str (event-name e) " " (.paramString e)))

(def window-listener
  (proxy [WindowAdapter] []
    (windowOpened [e] (println "windowOpened:" (describe e)) (deliver opened true))
    (windowClosing [e] (println "windowClosing:" (describe e)) (.dispose frame))
    (windowClosed [e] (println "windowClosed:" (describe e)))))

(def action-listener
  (proxy [ActionListener] []
    (actionPerformed [e] (println "actionPerformed:" (.getActionCommand e)))))

(.addWindowListener frame window-listener)
(.addActionListener button action-listener)
(.add frame button)
(.pack frame)
(.setVisible frame true)
(deref opened 10000 nil)

(doseq [command ["stroke" "erase"]]
  (EventQueue/invokeAndWait
    #(.dispatchEvent button (ActionEvent. button ActionEvent/ACTION_PERFORMED command))))

(def pen-listener
  (proxy [PenListener] []
    (penKindEvent [e] (println "penKindEvent:" (event-name e)))
    (penLevelEvent [e] (println "penLevelEvent:" (event-name e)))
    (penButtonEvent [e] (println "penButtonEvent:" (event-name e)))
    (penTock [millis] (println "penTock:" millis))))

;; Standing in for JPen's pen manager, which calls these as the pen moves.
(.penKindEvent pen-listener (PKindEvent.))
(.penLevelEvent pen-listener (PLevelEvent.))
(.penLevelEvent pen-listener (PLevelEvent.))
(.penButtonEvent pen-listener (PButtonEvent.))
(.penTock pen-listener 10)
(try (.penScrollEvent pen-listener (PScrollEvent.))
     (catch UnsupportedOperationException e (println "penScrollEvent threw" (str e))))

(update-proxy pen-listener
              {"penTock" (fn [this millis] (println "penTock, swapped in by update-proxy:" millis))})
(.penTock pen-listener 20)

(doseq [p [window-listener action-listener pen-listener]]
  (println "class:" (.getName (class p))))

(.postEvent (.getSystemEventQueue (Toolkit/getDefaultToolkit))
            (WindowEvent. frame WindowEvent/WINDOW_CLOSING))
