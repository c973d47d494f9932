/*
 * Message kinds exchanged between players, each with a display name and a one-letter wire code.
 * toChar encodes and fromChar decodes, so the two switches must stay mirror images or messages
 * will be misread. Example: Move encodes as 'M' and fromChar('M') gives Move again. Undefined
 * encodes as 'U', and because fromChar has no 'U' case, 'U' and any unknown letter decode to
 * Undefined.
 */
package app.chat.ui;

public enum MessageType {
	Undefined("Undefined"),
	Chat("Chat"),
	Move("Move"),
	StartType("StartType"),
	Version("Version"),
	Stats("Stats"),
	Surrender("Surrender"),
	ProposeDraw("ProposeDraw"),
	AcceptDraw("AcceptDraw"),
	ProposeRematch("ProposeRematch"),
	AcceptRematch("AcceptRematch"),
	StartTimeout("StartTimeout"),
	Dice("Dice"),
	ProposeTurnOffTimer("ProposeTurnOffTimer"),
	AcceptTurnOffTimer("AcceptTurnOffTimer"),
	Avatar("Avatar"),
	Undo("Undo"),
	Rejected("Rejected"),
	Complaint("Complaint");

	/**
	 * Display name returned by toString; it is not used on the wire.
	 */
	public final String code;
	MessageType(final String code) {
		this.code = code;
	}
	
	/**
	 * Letters are case-sensitive: 'm' is not Move and falls through to Undefined.
	 */
	public static MessageType fromChar(final char code) {
		MessageType r = MessageType.Undefined;
		switch( code ){
		case 'C':
			r = MessageType.Chat;
			break;
		case 'M':
			r = MessageType.Move;
			break;
		case 'S':
			r = MessageType.StartType;
			break;
		case 'V':
			r = MessageType.Version;
			break;
		case 'T':
			r = MessageType.Stats;
			break;
		case 'P':
			r = MessageType.ProposeDraw;
			break;
		case 'A':
			r = MessageType.AcceptDraw;
			break;	
		case 'O':
			r = MessageType.ProposeRematch;
			break;
		case 'E':
			r = MessageType.AcceptRematch;
			break;	
		case 'R':
			r = MessageType.Surrender;
			break;
		case 'L':
			r = MessageType.StartTimeout;
			break;	
		case 'D':
			r = MessageType.Dice;
			break;
		case 'B':
			r = MessageType.ProposeTurnOffTimer;
			break;	
		case 'F':
			r = MessageType.AcceptTurnOffTimer;
			break;
		case 'W':
			r = MessageType.Avatar;
			break;	
		case 'N':
			r = MessageType.Undo;
			break;
		case 'J':
			r = MessageType.Rejected;
			break;	
		case 'X':
			r = MessageType.Complaint;
			break;
		}
		
		return r;
	}
	
	/**
	 * A new constant with no case here would be sent as 'U' and read back as Undefined.
	 */
	public char toChar() {
		char r = 'U';
		switch( this ){
		case Chat:
			r = 'C';
			break;
		case Move:
			r = 'M';
			break;
		case StartType:
			r = 'S';
			break;
		case Version:
			r = 'V';
			break;
		case Stats:
			r = 'T';
			break;
		case ProposeDraw:
			r = 'P';
			break;
		case AcceptDraw:
			r = 'A';
			break;	
		case AcceptRematch:
			r = 'E';
			break;
		case ProposeRematch:
			r = 'O';
			break;	
		case Surrender:
			r = 'R';
			break;
		case StartTimeout:
			r = 'L';
			break;	
		case Dice:
			r = 'D';
			break;
		case ProposeTurnOffTimer:
			r = 'B';
			break;	
		case AcceptTurnOffTimer:
			r = 'F';
			break;
		case Avatar:
			r = 'W';
			break;	
		case Undo:
			r = 'N';
			break;
		case Rejected:
			r = 'J';
			break;	
		case Complaint:
			r = 'X';
			break;
		}
		
		return r;
	}
	
	@Override
	public String toString() {
		return this.code;
	}
}
