package app.dialog.game;

/**
 * Receives a tap on a board cell, by column and row.
 */
public interface CellClickListener {
    void onCellClicked(int x, int y);
}
