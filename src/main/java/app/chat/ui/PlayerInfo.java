package app.chat.ui;

import android.net.Uri;

public class PlayerInfo {
	public String label;
	public String key;
	public PlayerInfo(final String key, final String label, final Uri uri) {
		this.label = label;
		this.key = key;
	}
	
	@Override
	public boolean equals(Object o){
		if ( o instanceof PlayerInfo )
		{
			PlayerInfo b = (PlayerInfo)o;
			return b.key.equals(this.key);
		}
		return false;
	}
}
