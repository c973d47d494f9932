/*
 * Confirms turning the blind-mode box on. When a click has left the box checked, it is unchecked
 * again and a yes/cancel dialog is shown, and only the yes button checks it. Unchecking goes
 * through with no prompt.
 */
package app.game.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import app.dialog.StringRes;
import app.dialog.ButtonDialog;

public final class BlindModeClickListener implements View.OnClickListener {
	
	public final CheckBox checkBox;
	public final Context context;
	
	public BlindModeClickListener(CheckBox checkBox, Context context){
		this.checkBox = checkBox;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		
		if(checkBox.isChecked()){
			checkBox.toggle();
			ButtonDialog.show(context, StringRes.term_setting_blind_mode, 
					StringRes.term_setting_blind_mode_approve, StringRes.term_button_yes, 
					StringRes.term_button_cancel, new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							checkBox.toggle();
						}
					}, null);
		}
	}
}
