// Stand-in for JPen's event of the same name: the project reads no member of it.
package jpen;

/**
 * Empty here; JPen's class extends PenEvent and carries the levels.
 */
public class PLevelEvent {
}
