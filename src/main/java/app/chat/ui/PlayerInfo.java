/*
 * Player record identified by key: equals and hashCode use only key, so two instances with the
 * same key but different labels count as equal in sets and maps.
 */
package app.chat.ui;

import android.net.Uri;

public class PlayerInfo {
	public String label;
	public String key;
	public String id;
	public String name;
	public String userName;
	/**
	 * id copies key, name and userName copy label; uri is not stored.
	 */
	public PlayerInfo(final String key, final String label, final Uri uri) {
		this.label = label;
		this.key = key;
		this.id = key;
		this.name = this.userName = label;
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

	@Override
	public int hashCode() {
		return key.hashCode();
	}
}
