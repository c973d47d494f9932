package app.chat.ui;

/**
 * A line of the chat or move log: who (color) and what (notation).
 */
public class MoveEntry {
    public String color;
    public String notation;

    public MoveEntry(String color, String notation) {
        this.color = color;
        this.notation = notation;
    }
}
