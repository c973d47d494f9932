/*
 * Mark paint whose color, stroke and style follow a MarkState, chosen by the state's ordinal. The
 * constructor computes the stroke width once and starts in MarkState.None.
 */
package app.sudoku.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

import app.dialog.MarkState;
import app.dialog.board.MarkPaint;
import app.util.AppHelpers;

public class HintPaint extends MarkPaint {

	public HintPaint(Context context) {
		
		strokeWidth = (int) AppHelpers.dpToPx(1.0F, context);
        // Any width below 3, including 2, becomes 3, so 3 is the minimum stroke; 4 stays 4.
        strokeWidth = Math.max(3, strokeWidth == 2 ? 3 : strokeWidth);
        
        setState(MarkState.None);
	}
	
	@Override
	public void setState(MarkState state) {

		this.state = state;
		
		// cases follow the declaration order of MarkState
        switch(this.state.ordinal()) {

	        // Ordinal 1 gets a translucent green fill at twice the stroke width. Ordinals 3 and 4
	        // match no case, so they keep whatever color and style were set last.
	        case 1:
	        	this.paint.setColor(Color.GREEN);
	        	this.paint.setAlpha(100);
	            this.paint.setStrokeWidth(strokeWidth * 2);
	            this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
	            break;

	    	case 0:
	            this.paint.setColor(Color.YELLOW);
	            this.paint.setStrokeWidth(strokeWidth);
	            this.paint.setStyle(Paint.Style.STROKE);
	            break;

	    	case 2:
	            this.paint.setColor(Color.BLUE);
	            this.paint.setStrokeWidth(strokeWidth);
	            this.paint.setStyle(Paint.Style.STROKE);
	            break;

	    	case 5:
	    		this.paint.setColor(Color.TRANSPARENT);
	            break;
        }
	}
}
