/*
 * An empty subclass of RectF that adds no fields or methods.
 */
package elmelio.corners.mini.sudoku.logic;

import android.graphics.RectF;

public class Square extends RectF {
}
