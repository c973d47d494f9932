/*
 * Interface with no members; DotView casts its listener to BoxesGame before calling it.
 */
package app.dots;

public interface DotSelectListener {
}
