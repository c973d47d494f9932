/*
 * Builds and shows the chat window for an online game, picking a portrait or wider landscape
 * layout from the current orientation. A settings button, hidden for restricted network games,
 * opens a second dialog that lists the blacklist and binds chat and play-preference checkboxes to
 * the game's settings. The send button routes text as a private message, a normal chat or a
 * blocked-opponent toast, and cancel closes the dialog. Past messages become alternately shaded,
 * alternately indented rows, and the scroll view is then moved to its end. Blacklist checks go
 * through `CheckCallback.instance` cast to `GameSettings`.
 */
package app.chat.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Set;

import app.game.dialog.GameSettings;
import app.dialog.CancelListener;
import app.dialog.InputConfirmListener;
import app.util.CheckCallback;
import app.util.PasswordCallback;
import app.util.AppHelpers;

public class ChatDialog extends app.dialog.MessageDialog {
	
	/**
	 * Two-tap row toggle: the first tap paints the row translucent red and copies that value into
	 * the highlight colour as a marker, and a tap on a row already carrying the marker hides it.
	 * Rows start with their shade as highlight colour, so they never match before the first tap.
	 */
	public static final View.OnClickListener toggleHighlightListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Button button = (Button)v;
			if (button.getHighlightColor() == 0x22FF0000)
				button.setVisibility(View.GONE);
			else {
				button.setBackgroundColor(0x22FF0000);
				button.setHighlightColor(0x22FF0000);
			}
		}
	};
	
	public static void showChatDialog(final Context context, final OnlineGame onlineGame) {
		                         
		Configuration config = context.getResources().getConfiguration();
		boolean isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
	  // Landscape builds the horizontal layout, which the two-argument constructor widens to two
	  // thirds of the screen.
	  final ChatDialog dialog = isLandscape
	    ? new ChatDialog(context, true)
      : new ChatDialog(context);
		
		GameLimits.DEFAULT_LIMIT = 6;
		ImageButton btnChatOnlineSettings = dialog.findViewById(ViewIds.btnChatOnlineSettings);
		// Restricted network games get no settings dialog, so the button is removed instead of
		// wired.
		if (!isChatRestricted(onlineGame)) {
			btnChatOnlineSettings.setOnClickListener(new View.OnClickListener() {
	
				@Override
				public void onClick(View view) {
					ChatSettingsDialog settingsDialog = new ChatSettingsDialog(context);
					GameSettings settings = onlineGame.game;
					
					LinearLayout listPanel = settingsDialog.findViewById(ViewIds.listPanel);
					TextView emptyMessage = null;
					String myPlayerId = null;
					Set<String> list = settings.getBlacklist();
					// The placeholder reference stays null when entries exist; the add listener
					// receives it either way.
					if (list.size() == 0) {
						LinearLayout.LayoutParams listItemParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.FILL_PARENT, 
								LinearLayout.LayoutParams.WRAP_CONTENT);
						emptyMessage = new TextView(context);
						emptyMessage.setLayoutParams(listItemParams);
						emptyMessage.setTextColor(0xFF481313);
						emptyMessage.setBackgroundColor(0x22000000);
						int padding = (int)AppHelpers.dpToPx(3.0F, context);
						emptyMessage.setPadding(padding, padding, padding, padding);
						emptyMessage.setText(StringIds.term_message_empty_list);
					  listPanel.addView(emptyMessage);
					}
					else {
						for (String nickname: list) {
							ChatSettingsDialog.addBlacklistEntry(context, settings, listPanel, nickname);
						}
					}
					if (onlineGame.getSelfInfo() != null)
						myPlayerId = onlineGame.getSelfInfo().id;
					
					final Button btnAdd = settingsDialog.findViewById(ViewIds.btnAdd);
					// Adding to the blacklist needs the player's own id, so without it the button
					// is disabled and dimmed rather than wired.
					if (app.util.StringUtil.isEmpty(myPlayerId)) {
						btnAdd.setEnabled(false);
						btnAdd.setTextColor(0x66481313);
					}
					else {
						btnAdd.setOnClickListener(new AddBlacklistListener(settings, myPlayerId, emptyMessage, listPanel, context, settingsDialog));
					}
					
					final Button btnOK = settingsDialog.findViewById(ViewIds.btnOK);
					btnOK.setOnClickListener(new CloseDialogListener(settingsDialog));
					
					CheckBox chDisableChat = settingsDialog.findViewById(ViewIds.chDisableChat);
					// Settings are refreshed before the checkbox reads them, so it shows the
					// current chat state; the box is checked when chat is disabled.
					settings.refreshChatSettings();
					chDisableChat.setChecked(!settings.isChatEnabled());
					chDisableChat.setOnCheckedChangeListener(new DisableChatListener(settings));
					CheckBox chDontPlayWithPlayers = settingsDialog.findViewById(ViewIds.chDontPlayWithPlayers);
					chDontPlayWithPlayers.setChecked(settings.isDontPlayWithPlayers());
					chDontPlayWithPlayers.setEnabled(settings.canPlayWithPlayers());
					chDontPlayWithPlayers.setOnCheckedChangeListener(new DontPlayListener(settings, chDontPlayWithPlayers));
					settingsDialog.show();
					
				}
			});
		}
		else
			btnChatOnlineSettings.setVisibility(View.GONE);
		
		((TextView)dialog.findViewById(ViewIds.header)).setText(StringIds.term_chat_header);
		
		// `&&` binds tighter than `||`: input is disabled when there is no guest, or when the
		// player's own id is on the blacklist.
		if (onlineGame.getGuestInfo() == null
			|| onlineGame.getSelfInfo() != null && ((GameSettings)CheckCallback.instance).isBlacklisted(onlineGame.getSelfInfo().id))
		{
			((Button)dialog.findViewById(ViewIds.dialogButtonA)).setVisibility(View.GONE);
			((EditText)dialog.findViewById(ViewIds.message)).setEnabled(false);
		}
		else {
		  dialog.setDialogButton(ViewIds.dialogButtonA, StringIds.term_button_ok, new PasswordCallback() {
				@Override
				public void onInput(String message) {
					// Restricted games only pass this check as `NetworkGame`, which makes the cast
					// below valid; otherwise a blacklisted guest gets no message and the user sees
					// a toast.
					if (isChatRestricted(onlineGame)) {
			    	((NetworkGame)onlineGame).sendPrivateMessage(message);
					}
					else {
			    	if (onlineGame.getGuestInfo() != null && ((GameSettings)CheckCallback.instance).isBlacklisted(onlineGame.getGuestInfo().id)) {
			    		Toast.makeText(context, "The opponent is in Chat black list.", Toast.LENGTH_LONG).show();
			    	}
			    	else {
			    		onlineGame.sendChat(message);
			    	}
					}
				}
			});
			
		}
		// A null action makes `setDialogButton` attach a plain cancel listener.
		dialog.setDialogButton(ViewIds.dialogButtonB, StringIds.term_button_cancel, null);
    

		LinearLayout chatContainer = dialog.findViewById(ViewIds.chatContainer);
		// Null slots flip the shading without adding a row, so shading follows slot position. For
		// [A, null, B], A is drawn with `true`, the flag becomes `false`, the null flips it back
		// to `true`, and B is drawn with `true` as well.
		boolean altRow = true;
		for (MoveEntry msg : onlineGame.chat.actions) {
			// empty slots still switch the row shading
			if (msg == null) {
				altRow = !altRow;
				continue;
			}
		
			// Own messages show only their notation; others are prefixed with `color + ": "` when
			// that field is non-empty. Both are parsed as HTML.
			Spanned spanResult = onlineGame.chat.isOwnMessage(msg)
			  ? Html.fromHtml(msg.notation)
			  : Html.fromHtml(app.util.StringUtil.isEmpty(msg.color)
				  ? msg.notation 
					: msg.color + ": " + msg.notation);
		  // Landscape rows get no tap behaviour, so they cannot be marked or hidden.
		  View.OnClickListener listener = isLandscape
		    ? null
		    : toggleHighlightListener;
		  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
		  		LinearLayout.LayoutParams.FILL_PARENT, 
		  		LinearLayout.LayoutParams.WRAP_CONTENT);
		  // Alternating a 20dp right margin with a 20dp left margin staggers consecutive rows to
		  // opposite sides.
		  if (altRow) {
		  	params.setMargins(0, AppHelpers.dpToWholePx(1), AppHelpers.dpToWholePx(20), 0);
		  }
		  else {
		  	params.setMargins(AppHelpers.dpToWholePx(20), AppHelpers.dpToWholePx(1), 0, 0);
		  }
		  Button label = new Button(context);
		  label.setLayoutParams(params);
		  label.setClickable(false);
		  label.setTextColor(0xFF481313);
		  label.setTextSize(14);
		  label.setGravity(Gravity.LEFT);
		  label.setBackgroundColor(altRow ? 0x22000000 : 0x55000000);
		  // The highlight colour mirrors the shade so the toggle listener's first tap marks the
		  // row rather than hiding it.
		  label.setHighlightColor(altRow ? 0x22000000 : 0x55000000);
		  int padding = AppHelpers.dpToWholePx(2);
		  label.setPadding(padding, padding, padding, padding);
		  label.setText(spanResult);
		  // Attaching a click listener makes the view clickable again despite the earlier
		  // `setClickable(false)`.
		  if (listener != null)
		    label.setOnClickListener(listener);
		  
		  chatContainer.addView(label);
		  altRow = !altRow;
		}
		
		final ScrollView scrollView = dialog.findViewById(ViewIds.chatScroll);
		// Posting defers the scroll until after layout, when the first child's bottom reflects all
		// the added rows.
		if (scrollView != null)
		  scrollView.post(new Runnable() {
			  @Override
				public void run() {
			      scrollView.scrollTo(0, scrollView.getChildAt(0).getBottom());
			  }
		  });

	  
		dialog.show();
	}
	
  public ChatDialog(Context context) {
  	// Portrait dialog with the chat layout and message-box background at default window size.
  	super(context, LayoutIds.chat_dialog, DrawableIds.message_box);
	}
  public ChatDialog(Context context, boolean isLandscape) {
    super(context, 
    	LayoutIds.chat_horizontal_dialog, 
      DrawableIds.back_toolbar_transparent);
    
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    int screenWidth = metrics.widthPixels;
    
    Window dialogWindow = this.getWindow();
    if (dialogWindow != null) {
      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      // Copying the current attributes keeps everything except the width that is overridden next.
      layoutParams.copyFrom(dialogWindow.getAttributes());
      // Integer math, e.g. a 1080px-wide screen gives 1080 * 2 / 3 = 720px.
      layoutParams.width = screenWidth * 2 / 3; 
      dialogWindow.setAttributes(layoutParams);
    }
  }
  
	public static boolean isChatRestricted(OnlineGame onlineGame) {
		// Both the game's restricted flag and the `NetworkGame` type are required; restricted
		// plain online games still get normal chat.
		return onlineGame.game.isRestricted() && onlineGame instanceof NetworkGame;
	}

	/**
	 * A null action yields a cancel listener, otherwise an input-confirm listener that hands the
	 * entered text to the action.
	 */
	public final void setDialogButton(int id, int textId, PasswordCallback action) {
		Button button = this.findViewById(id);
		button.setText(textId);
		button.setOnClickListener(action == null
			? new CancelListener(this, this) 
			: new InputConfirmListener(this, this, action));
	}

}
