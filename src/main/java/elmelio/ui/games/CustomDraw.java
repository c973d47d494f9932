package elmelio.ui.games;

import android.view.View;

import app.board.base.BitmapBuffer;
import app.board.base.ViewLayer;

/**
 * A figure on a board view: a drawable resource at a place and size.
 */
public class CustomDraw extends ViewLayer {
    public CustomDraw(View view, int resId) {
        super(view);
        bitmap = new BitmapBuffer(view, resId);
    }
}
