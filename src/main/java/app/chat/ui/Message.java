/*
 * Chat and game message made of a type and a text body; the wire form is the type's one-letter
 * code followed by the body, built by toBytes and parsed by the String and byte[] constructors.
 */
package app.chat.ui;

import java.io.UnsupportedEncodingException;

public class Message {
	public MessageType type;
	public String body = "";
	public Message(final MessageType type, final String text) {
		this.type = type;
		this.body = text;
	}
	
	@Override
	public String toString() {
		// Uses the type's display name, not its letter, so "Chat, hi" is not the wire form.
		return this.type.code + ", " + body;
	}
	
	public Message (final String text )
	{
		// Empty text leaves type null and body at its field default.
		if ( text.length() > 0 )
		{
			this.type = MessageType.fromChar(text.charAt(0));
			this.body = text.substring(1, text.length());
		}
	}
	
	public Message (final byte [] bytes)
	{
		String text;
		try {
			text = new String(bytes, "UTF-8");
			if ( text.length() > 0 )
			{
				this.type = MessageType.fromChar(text.charAt(0));
				this.body = text.substring(1, text.length());
			}
		} catch (UnsupportedEncodingException e) {
			this.type = MessageType.Undefined;
		}
	}
	
	public byte [] toBytes()
	{
		return (this.type.toChar() + this.body).getBytes();
	}
}
