package app.chat.ui;

/**
 * What a player can report about another, by the code sent.
 */
public enum ReportType {
    Avatar("A"),
    Chat("C"),
    Block("B");

    public final String code;

    ReportType(String code) {
        this.code = code;
    }
}
