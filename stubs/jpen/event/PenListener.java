// Stand-in for JPen, the pen-tablet library, which no registry here serves: only the callbacks
// that net.inkcode.inkboard's pen proxy implements.
package jpen.event;

import jpen.PButtonEvent;
import jpen.PKindEvent;
import jpen.PLevelEvent;
import jpen.PScrollEvent;

public interface PenListener {
    void penKindEvent(PKindEvent ev);

    void penLevelEvent(PLevelEvent ev);

    void penButtonEvent(PButtonEvent ev);

    void penScrollEvent(PScrollEvent ev);

    void penTock(long availableMillis);
}
