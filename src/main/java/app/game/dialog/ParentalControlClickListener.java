/*
 * Asks for a password whenever the parental-control box is clicked and uses the answer to switch
 * the control on or off. The click first undoes the box's own toggle, so inside the input callback
 * isChecked() reports the state before the click. Checked means the control is on, and the entry
 * must match game.getParentalPassword() to clear it. Unchecked means a non-empty entry becomes the
 * new password. After either change the box state is set, SettingsDialog.updateEnabledState
 * refreshes the locked controls, and a message dialog reports the result.
 */
package app.game.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import app.dialog.MessageDialog;
import app.dialog.StringRes;
import app.dialog.InputDialog;
import app.util.PasswordCallback;
import app.util.StringUtil;

//helper callback designed to verify and set new parental password
public final class ParentalControlClickListener implements android.view.View.OnClickListener {
	
	public final CheckBox checkBox;
	public final Context context;
	public final Game game;
	public final SettingsDialog dialog;
	
	public ParentalControlClickListener(CheckBox checkBox, Context context, 
			Game game, SettingsDialog dialog){
		this.checkBox = checkBox;
		this.context = context;
		this.game = game;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View paramView) {		
		
		//toggle temporarly
		checkBox.toggle();
		
		InputDialog.showInput(context, StringRes.term_message_enter_password, StringRes.term_button_ok, 
				StringRes.term_button_cancel, new PasswordCallback(){

					@Override
					public void onInput(String enteredPassword) {
						
						if(checkBox.isChecked()){
							
							if(!enteredPassword.equals(game.getParentalPassword())){
								//wrong password: just show message
								MessageDialog.showTitledMessage(context, 
										game.getString(StringRes.term_settings_parental_control), 
										game.getString(StringRes.term_message_incorrect_password), 
										game.getString(StringRes.term_button_ok));							
							} else{
								//checkBox is already checked... 
								//set password empty and turn the control off
								game.preferences.edit().putString("ParentalControlPsw", "").commit();
								checkBox.setChecked(false);
								SettingsDialog.updateEnabledState(game, dialog);
								MessageDialog.showTitledMessage(context, 
										game.getString(StringRes.term_settings_parental_control), 
										game.getString(StringRes.term_message_settings_unlocked), 
										game.getString(StringRes.term_button_ok));
							}							
						} else{							
							//no password entered: nothing to do
							if(StringUtil.isEmpty(enteredPassword)){
								return;
							} else {								
								//save the password and turn the checkBox on
								game.preferences.edit().putString("ParentalControlPsw", enteredPassword).commit();
								if(!checkBox.isChecked())
									checkBox.setChecked(true);
								SettingsDialog.updateEnabledState(game, dialog);
								MessageDialog.showTitledMessage(context, 
										game.getString(StringRes.term_settings_parental_control), 
										game.getString(StringRes.term_message_settings_locked), 
										game.getString(StringRes.term_button_ok));
							}
						}
					}
		}, null);	
	}
}
