/*
 * Draws a 9 by 9 sudoku board with a touch keypad below it and turns touches into edits of the
 * owning activity's board, candidate grid and digit counts. onSizeChanged computes every rectangle
 * from the view size: board, 81 cell squares, status strip and keys. It then calls initPaints,
 * whose text sizes and offsets depend on that geometry. onDraw reads the activity's board,
 * candidates, timer fields and difficulty and paints them in layers. onTouchEvent keeps
 * selectedIndex, selectedColumn and selectedRow, writes digits, clears and candidate toggles, and
 * logs each digit change in moveHistory so the undo key can reverse it.
 */
package elmelio.corners.mini.sudoku.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.sudoku.dialog.BackgroundPreferences;
import app.sudoku.dialog.DialogHolder;
import app.sudoku.dialog.DifficultyClickListener;
import app.sudoku.dialog.FontLoader;
import app.sudoku.dialog.NewGameClickListener;
import app.sudoku.dialog.ResultsDialog;
import app.sudoku.dialog.ShareResultsListener;
import app.sudoku.puzzles.Board;
import app.sudoku.puzzles.CandidateGrid;
import app.sudoku.puzzles.PairSequence;

import java.text.DecimalFormat;

import elmelio.corners.mini.sudoku.logic.Square;
import app.util.AppHelpers;

/**
 * A custom view whose layout rectangles, sizes and paints are all public fields. The cell squares,
 * key rectangles, statusRect and paints are only set by onSizeChanged and initPaints, so drawing
 * and touch handling depend on a size having been assigned first.
 */
public class SudokuView extends View {
    /**
     * Static, so it is shared by every instance. onSizeChanged resets it to 0.01 and multiplies it
     * by the view width to get the gap between the header and the board's top edge.
     */
    public static float boardTopMarginRatio;
    public float keyTextOffsetY;
    public float infoRight;
    public Paint smallKeyPaint;
    public float infoBottom;
    public Paint.FontMetrics smallKeyMetrics;
    public RectF infoRect;
    public float smallKeyStepX;
    public DecimalFormat timeFormat;
    public float smallKeyStepY;
    public float statusLeft;
    public Paint selectedKeyPaint;
    public float statusTop;
    public Paint lineHighlightPaint;
    public float statusRight;
    public Paint sameDigitPaint;
    public float statusBottom;
    public Paint statusTextPaint;
    public RectF statusRect;
    public Typeface statusTypeface;
    /**
     * Undo log of (square index, value) pairs, where the square index follows the row-major order
     * of squares. A positive value records a digit placed in that square. A negative value records
     * the digit a clear removed, so clearing a 7 logs -7.
     */
    public PairSequence moveHistory;
    public Paint.FontMetrics statusMetrics;
    /**
     * Receives the inverse of each undo. That is the square index with the negated undone digit,
     * or with the digit that undoing a clear wrote back.
     */
    public PairSequence undoneMoves;
    public Paint timerPaint;
    /**
     * Reused each frame to hold the undo bitmap's bounds, so onDraw needs no new Rect for it.
     */
    public Rect undoIconRect;
    public Typeface timerTypeface;
    public float scaleWidth;
    public Paint.FontMetrics timerMetrics;
    public float scaleHeight;
    public float timerTextOffsetY;
    public Paint counterPaint;
    public Paint.FontMetrics counterMetrics;
    public Typeface counterTypeface;
    public Paint candidatePaint;
    public Paint invalidCandidatePaint;
    public Paint.FontMetrics candidateMetrics;
    public float candidateStepX;
    public float candidateStepY;
    /**
     * Column and row of the selected cell. Both are -1 from init until a cell is touched.
     * onTouchEvent derives them from the selected square's position, and they index board.cells as
     * [column][row].
     */
    public int selectedColumn;
    public int selectedRow;
    public float viewWidth;
    public float headerHeight;
    public float viewHeight;
    public float keyWidth;
    public float keyHeight;
    public float keyGap;
    public float freeHeight;
    public float keypadMarginX;
    public float keypadMarginY;
    public RectF keypadArea;
    public RectF boardRect;
    public Paint cellPaint;
    public float boardLeft;
    public Paint thinLinePaint;
    public float boardTop;
    public Paint secondaryLinePaint;
    public float boardRight;
    public Paint thickLinePaint;
    public float boardBottom;
    public Paint digitPaint;
    public float boardWidth;
    public Paint.FontMetrics digitMetrics;
    public float boardHeight;
    public float digitOffsetX;
    public float cellHeight;
    public float digitOffsetY;
    public float cellWidth;
    public Paint grayPaint;
    public Rect viewRect;
    public Paint errorPaint;
    public Paint selectedCellPaint;
    public Paint keyPaint;
    public SudokuActivity activity;
    public Paint keyTextPaint;
    public SharedPreferences preferences;
    public Paint.FontMetrics keyTextMetrics;
    public float infoLeft;
    public float keyTextOffsetX;
    public float infoTop;
    /**
     * Keypad rectangles for digits 1 to 9, indexed by digit minus one and filled by onSizeChanged
     * in three rows of three.
     */
    public RectF[] digitKeys = new RectF[9];
    public RectF autoFillKey = new RectF();
    public RectF clearKey = new RectF();
    public RectF notesKey = new RectF();
    /**
     * When true, digit keys toggle pencil-mark candidates instead of writing digits, and the notes
     * key is painted with selectedKeyPaint.
     */
    public boolean notesMode = false;
    public RectF undoKey = new RectF();
    public RectF spareKey = new RectF();
    /**
     * The 81 cell rectangles in row-major order, so square index = row * 9 + column. The undo code
     * recovers the column as index % 9.
     */
    public Square[] squares = new Square[81];
    /**
     * -1 while no cell is selected; otherwise the index into squares of the last touched cell. Key
     * presses act on this cell.
     */
    public int selectedIndex = -1;
    /**
     * Integer copy of the selected square's bounds, updated on each cell touch.
     */
    public final Rect selectedRect = new Rect();

    /**
     * Builds every paint and the offsets that centre text in cells and keys. It reads cellWidth,
     * cellHeight, keyWidth, keyHeight, scaleWidth, scaleHeight and statusRect, so it must run
     * after onSizeChanged has computed them; with statusRect still null it would throw.
     */
    public void initPaints() {
        cellPaint = new Paint();
        cellPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.kolor_pola));
        // Alpha is set after the colour because setColor replaces the alpha too; 140 of 255 lets
        // the background show partly through the cells.
        cellPaint.setAlpha(140);
        thinLinePaint = new Paint();
        thinLinePaint.setColor(-2013265920);
        // Math.min caps this at 2 px, but onDraw gives this paint a new width before it draws the
        // grid.
        thinLinePaint.setStrokeWidth(Math.min(2, (int) AppHelpers.dpToPx(1.6F, getContext())));
        secondaryLinePaint = new Paint();
        secondaryLinePaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.kolor_siatki_pobocznej));
        secondaryLinePaint.setStrokeWidth(Math.min(1, (int) AppHelpers.dpToPx(0.8F, getContext())));
        thickLinePaint = new Paint();
        thickLinePaint.setColor(-2013265920);
        digitPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        digitPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.kolor_cyfry_plansza));
        digitPaint.setStyle(Paint.Style.FILL);
        digitPaint.setTextSize(cellHeight * 0.85F);
        // Stretches digits by the cell aspect ratio. onSizeChanged makes both cell sides 0.97 of
        // the view width over 9, so the ratio is about 1.
        digitPaint.setTextScaleX(cellWidth / cellHeight);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        digitPaint.setTypeface(FontLoader.load(getContext()));
        this.digitMetrics = digitPaint.getFontMetrics();
        digitOffsetX = cellWidth / 2.0F;
        float halfCellHeight = cellHeight / 2.0F;
        // Baseline offset that centres glyphs vertically. Ascent is negative and descent positive,
        // so with cellHeight 116, ascent -80 and descent 20 the baseline sits 58 + 30 = 88 px
        // below the cell top.
        digitOffsetY = halfCellHeight - (digitMetrics.ascent + digitMetrics.descent) / 2.0F;
        grayPaint = new Paint();
        grayPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.Gray));
        grayPaint.setAlpha(80);
        errorPaint = new Paint();
        errorPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_blad));
        errorPaint.setAlpha(80);
        selectedCellPaint = new Paint();
        selectedCellPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_zaznaczony));
        selectedCellPaint.setColor(1140850688);
        keyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        keyPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.kolor_klawiatury));
        keyPaint.setAlpha(140);
        keyTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        keyTextPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_pierwszy_plan));
        keyTextPaint.setStyle(Paint.Style.FILL);
        // Key labels are 75% of the key height and are centred with the same ascent-and-descent
        // formula as cell digits.
        keyTextPaint.setTextSize(this.keyHeight * 0.75F);
        keyTextPaint.setTextAlign(Paint.Align.CENTER);
        keyTextPaint.setTypeface(FontLoader.load(getContext()));
        this.keyTextMetrics = keyTextPaint.getFontMetrics();
        keyTextOffsetX = keyWidth / 2.0F;
        keyTextOffsetY = this.keyHeight / 2.0F - (keyTextMetrics.ascent + keyTextMetrics.descent) / 2.0F;
        smallKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallKeyPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_pierwszy_plan));
        smallKeyPaint.setStyle(Paint.Style.FILL);
        smallKeyPaint.setTextSize(this.keyHeight * 0.24F);
        smallKeyPaint.setTextAlign(Paint.Align.CENTER);
        smallKeyPaint.setTypeface(FontLoader.load(getContext()));
        smallKeyMetrics = smallKeyPaint.getFontMetrics();
        // Small labels are drawn at x = column * keyWidth / 6 + (column + 1) * smallKeyStepX,
        // which is (2 * column + 1) / 6 of the key width. That gives 1/6, 3/6 and 5/6, the centres
        // of the key's three thirds.
        smallKeyStepX = keyWidth / 6.0F;
        float quarterKeyHeight = this.keyHeight / 4.0F;
        // Rows of small labels use 1, 2 and 3 times this step as baselines, so they sit near a
        // quarter, a half and three quarters of the key height, each shifted by a share of the
        // font's ascent and descent.
        smallKeyStepY = quarterKeyHeight - (smallKeyMetrics.ascent + smallKeyMetrics.descent) / 4.0F;
        selectedKeyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedKeyPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_zaznaczony));
        lineHighlightPaint = new Paint();
        lineHighlightPaint.setColor(419430400);
        sameDigitPaint = new Paint();
        sameDigitPaint.setColor(1140850688);
        statusTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        statusTextPaint.setColor(Color.BLACK);
        statusTextPaint.setStyle(Paint.Style.FILL);
        statusTextPaint.setTextSize((statusRect.bottom - statusRect.top) * 1.0F);
        statusTextPaint.setTextAlign(Paint.Align.CENTER);
        // The status font is loaded from assets once and stored in FontLoader's static cache. The
        // later check for the timer paint finds it set and reuses the same Typeface.
        if (FontLoader.cachedTypeface == null) {
            FontLoader.cachedTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Csmb.ttf");
        }
        statusTypeface = FontLoader.cachedTypeface;
        statusTextPaint.setTypeface(statusTypeface);
        statusMetrics = statusTextPaint.getFontMetrics();
        timerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        timerPaint.setColor(-1728053248);
        timerPaint.setStyle(Paint.Style.FILL);
        timerPaint.setTextSize((statusRect.bottom - statusRect.top) * 1.0F);
        timerPaint.setTextAlign(Paint.Align.CENTER);
        if (FontLoader.cachedTypeface == null) {
            FontLoader.cachedTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Csmb.ttf");
        }
        timerTypeface = FontLoader.cachedTypeface;
        timerPaint.setTypeface(timerTypeface);
        timerMetrics = timerPaint.getFontMetrics();
        float halfStatusHeight = (statusRect.bottom - statusRect.top) / 2.0F;
        // Centres timer text vertically in a strip as tall as statusRect. onDraw adds this to
        // boardBottom, so the text sits in the strip directly under the board.
        timerTextOffsetY = halfStatusHeight - (timerMetrics.ascent + timerMetrics.descent) / 2.0F;
        counterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        counterPaint.setColor(Color.BLACK);
        counterPaint.setStyle(Paint.Style.FILL);
        counterPaint.setTextSize(this.keyHeight * 0.4F);
        counterPaint.setTextAlign(Paint.Align.RIGHT);
        counterTypeface = FontLoader.load(getContext());
        counterPaint.setTypeface(counterTypeface);
        counterMetrics = counterPaint.getFontMetrics();
        candidatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        candidatePaint.setColor(Color.BLACK);
        candidatePaint.setStyle(Paint.Style.FILL);
        candidatePaint.setTextSize(cellHeight * 0.2F);
        candidatePaint.setTextAlign(Paint.Align.CENTER);
        // scaleWidth and scaleHeight are both the view width over 9 in onSizeChanged, so this
        // ratio is 1.
        candidatePaint.setTextScaleX(scaleWidth / scaleHeight);
        // A copy of candidatePaint, so size, alignment and scale match exactly. Only the colour
        // differs; it marks candidates that clash with a digit in a related cell.
        invalidCandidatePaint = new Paint(candidatePaint);
        invalidCandidatePaint.setColor(Color.RED);
        candidateMetrics = candidatePaint.getFontMetrics();
        // Same one-sixth and quarter scheme as the small key labels, scaled to a cell, so each
        // cell can show a 3 by 3 grid of candidate digits.
        candidateStepX = cellWidth / 6.0F;
        float quarterCellHeight = cellHeight / 4.0F;
        candidateStepY = quarterCellHeight - (candidateMetrics.ascent + candidateMetrics.descent) / 4.0F;
    }

    /**
     * Paints in layers, and the order matters: background bitmap, translucent cell fills, keypad,
     * digit counts, selection highlights, cell digits, status strip, grid lines, optional overlay
     * bitmap, then candidates. Grid lines come after fills and highlights so they stay visible.
     * Candidates come last so the overlay does not cover them.
     */
    @Override
    public void onDraw(Canvas canvas) {
        System.currentTimeMillis();
        // The background bitmap is stretched over viewRect, the whole view.
        canvas.drawBitmap(this.activity.backgroundBitmap, null, viewRect, null);
        // cellIndex walks squares in the same row-major order onSizeChanged used to create them.
        int cellIndex = 0;
        for (int row = 0; row < 9; row++) {
            int column = 0;
            while (column < 9) {
                canvas.drawRect(this.squares[cellIndex], cellPaint);
                column++;
                cellIndex++;
            }
        }
        // Digit keys 1-9 in three rows
        int nextDigit;
        // The loop variable advances through nextDigit, so key 0 gets label 1 and the loop stops
        // after key 2. The next two loops do the same for keys 3-5 (labels 4-6) and keys 6-8
        // (labels 7-9).
        for (int key = 0; key < 3; key = nextDigit) {
            canvas.drawRoundRect(this.digitKeys[key], 20.0F, 20.0F, this.keyPaint);
            nextDigit = key + 1;
            String label = Integer.toString(nextDigit);
            canvas.drawText(label, this.digitKeys[key].left + keyTextOffsetX, this.digitKeys[key].top + keyTextOffsetY, keyTextPaint);
        }
        for (int key = 0; key < 3; key++) {
            int keyIndex = key + 3;
            canvas.drawRoundRect(this.digitKeys[keyIndex], 20.0F, 20.0F, this.keyPaint);
            String label = Integer.toString(key + 4);
            canvas.drawText(label, this.digitKeys[keyIndex].left + keyTextOffsetX, this.digitKeys[keyIndex].top + keyTextOffsetY,
                    keyTextPaint);
        }
        for (int key = 0; key < 3; key++) {
            int keyIndex = key + 6;
            canvas.drawRoundRect(this.digitKeys[keyIndex], 20.0F, 20.0F, this.keyPaint);
            String label = Integer.toString(key + 7);
            canvas.drawText(label, this.digitKeys[keyIndex].left + keyTextOffsetX, this.digitKeys[keyIndex].top + keyTextOffsetY,
                    keyTextPaint);
        }
        canvas.drawRoundRect(this.clearKey, 20.0F, 20.0F, this.keyPaint);
        canvas.drawText("C", this.clearKey.left + keyTextOffsetX, this.clearKey.top + keyTextOffsetY, keyTextPaint);
        canvas.drawRoundRect(this.autoFillKey, 20.0F, 20.0F, this.keyPaint);
        // The auto-fill key shows a 3 by 3 grid of question marks. Each x works out to 1/6, 3/6 or
        // 5/6 of the key width, and the three rows use smallKeyStepY times 1, 2 and 3.
        int questionColumn = 0;
        while (questionColumn < 3) {
            float left = this.autoFillKey.left;
            float base = questionColumn * keyWidth / 6.0F + left;
            questionColumn++;
            canvas.drawText("?", questionColumn * smallKeyStepX + base, this.autoFillKey.top + smallKeyStepY, smallKeyPaint);
        }
        int middleRowColumn = 0;
        while (middleRowColumn < 3) {
            float base = middleRowColumn * keyWidth / 6.0F + this.autoFillKey.left;
            middleRowColumn++;
            canvas.drawText("?", middleRowColumn * smallKeyStepX + base, smallKeyStepY * 2.0F + this.autoFillKey.top, smallKeyPaint);
        }
        int bottomRowColumn = 0;
        while (bottomRowColumn < 3) {
            float base = bottomRowColumn * keyWidth / 6.0F + this.autoFillKey.left;
            bottomRowColumn++;
            canvas.drawText("?", bottomRowColumn * smallKeyStepX + base, smallKeyStepY * 3.0F + this.autoFillKey.top, smallKeyPaint);
        }
        invalidate((int) autoFillKey.left, (int) autoFillKey.top, (int) autoFillKey.right, (int) autoFillKey.bottom);
        RectF notesRect;
        Paint notesPaint;
        // Both branches pick the same rectangle; only the paint shows whether notes mode is on.
        if (!notesMode) {
            notesRect = this.notesKey;
            notesPaint = this.keyPaint;
        } else {
            notesRect = this.notesKey;
            notesPaint = selectedKeyPaint;
        }
        canvas.drawRoundRect(notesRect, 20.0F, 20.0F, notesPaint);
        invalidate((int) notesKey.left, (int) notesKey.top, (int) notesKey.right, (int) keypadArea.bottom);
        int nextNote;
        // The notes key face shows digits 1-9 in the same 3 by 3 layout that candidates use inside
        // a cell.
        for (int noteColumn = 0; noteColumn < 3; noteColumn = nextNote) {
            nextNote = noteColumn + 1;
            String label = Integer.toString(nextNote);
            float base = noteColumn * keyWidth / 6.0F + this.notesKey.left;
            canvas.drawText(label, nextNote * smallKeyStepX + base, this.notesKey.top + smallKeyStepY, smallKeyPaint);
        }
        int middleRowNote = 0;
        while (middleRowNote < 3) {
            String label = Integer.toString(middleRowNote + 4);
            float base = middleRowNote * keyWidth / 6.0F + this.notesKey.left;
            middleRowNote++;
            canvas.drawText(label, middleRowNote * smallKeyStepX + base, smallKeyStepY * 2.0F + this.notesKey.top, smallKeyPaint);
        }
        int bottomRowNote = 0;
        while (bottomRowNote < 3) {
            String label = Integer.toString(bottomRowNote + 7);
            float base = bottomRowNote * keyWidth / 6.0F + this.notesKey.left;
            bottomRowNote++;
            canvas.drawText(label, bottomRowNote * smallKeyStepX + base, smallKeyStepY * 3.0F + this.notesKey.top, smallKeyPaint);
        }
        canvas.drawRoundRect(this.undoKey, 20.0F, 20.0F, this.keyPaint);
        // Insets the undo icon by 20% on every side, so a 190 px key shows a 114 px icon (190 - 2
        // * 38).
        undoIconRect.set((int) (undoKey.width() * 0.2F + undoKey.left), (int) (undoKey.height() * 0.2F + undoKey.top),
                (int) (undoKey.right - undoKey.width() * 0.2F), (int) (undoKey.bottom - undoKey.height() * 0.2F));
        canvas.drawBitmap(this.activity.undoBitmap, null, undoIconRect, null);
        // Remaining count of each digit on its key
        for (int key = 0; key < 3; key++) {
            // Each digit key shows board.digitCounts for its digit in its top-right corner.
            // counterPaint is right-aligned, so x is the key's right edge minus 8.65% of the key
            // width, and the baseline sits 35% of the key height down.
            String count = Integer.toString(this.activity.board.digitCounts[key]);
            float countX = this.digitKeys[key].right - keyWidth * 0.0865F;
            canvas.drawText(count, countX, this.keyHeight * 0.35F + this.digitKeys[key].top, counterPaint);
        }
        // The middle row uses a while loop; its exit leaves lastRowKey at 6, so the next loop
        // continues with keys 6 to 8.
        int key = 3;
        int lastRowKey;
        while (true) {
            lastRowKey = 6;
            if (key >= 6) {
                break;
            }
            String count = Integer.toString(this.activity.board.digitCounts[key]);
            float countX = this.digitKeys[key].right - keyWidth * 0.0865F;
            canvas.drawText(count, countX, this.keyHeight * 0.35F + this.digitKeys[key].top, counterPaint);
            key++;
        }
        for (; lastRowKey < 9; lastRowKey++) {
            String count = Integer.toString(this.activity.board.digitCounts[lastRowKey]);
            float countX = this.digitKeys[lastRowKey].right - keyWidth * 0.0865F;
            canvas.drawText(count, countX, this.keyHeight * 0.35F + this.digitKeys[lastRowKey].top, counterPaint);
        }
        // Cell highlighting around the selection
        int highlightRow = 0;
        // highlightIndex runs row-major like squares. With a cell selected, each other cell gets
        // at most one fill, tested in this order: a related cell holding the same non-zero digit
        // (errorPaint), any cell with that digit, the same row or column, then the same box. Each
        // kind depends on its own preference, and all four default to true.
        int highlightIndex = 0;
        int candidateIndex;
        while (true) {
            // candidateIndex is reset on each pass and is still -1 when the loop exits. The
            // candidate pass pre-increments it, so its first cell is index 0.
            candidateIndex = -1;
            if (highlightRow >= 9) {
                break;
            }
            for (int column = 0; column < 9; column++) {
                int selected = this.selectedIndex;
                Square square;
                Paint paint;
                // Tested first, so the selected cell always gets selectedCellPaint, even though
                // isRelated holds for a cell against itself and the cell would match its own
                // digit.
                if (selected == highlightIndex) {
                    square = this.squares[selected];
                    paint = this.selectedCellPaint;
                    canvas.drawRect(square, paint);
                } else if (selected != -1) {
                    int[][] cells;
                    // Conflict test: the cell is related to the selected cell and holds the same
                    // digit. The > 0 check stops empty cells from matching an empty selected cell.
                    if (isRelated(column, highlightRow, selectedColumn, selectedRow)
                            && (cells = this.activity.board.cells)[column][highlightRow] == cells[selectedColumn][selectedRow]
                            && cells[column][highlightRow] > 0
                            && preferences.getBoolean("podpowiedzi", true)) {
                        square = this.squares[highlightIndex];
                        paint = errorPaint;
                        canvas.drawRect(square, paint);
                    } else {
                        int[][] boardCells = this.activity.board.cells;
                        // Matches the same digit anywhere on the board. When the podpowiedzi
                        // preference is off, related matches also land here instead of in the
                        // conflict branch.
                        if (boardCells[column][highlightRow] > 0
                                && boardCells[column][highlightRow] == boardCells[selectedColumn][selectedRow]
                                && preferences.getBoolean("klucz_podswietlenie_takich_samych_cyfr", true)) {
                            square = this.squares[highlightIndex];
                            paint = sameDigitPaint;
                            canvas.drawRect(square, paint);
                        } else {
                            boolean sameLine = column == selectedColumn;
                            if (highlightRow == selectedRow) {
                                sameLine = true;
                            }
                            if (sameLine && preferences.getBoolean("klucz_podswietlenie_wiersza_i_kolumny", true)) {
                                square = this.squares[highlightIndex];
                                paint = lineHighlightPaint;
                                canvas.drawRect(square, paint);
                            } else {
                                // Integer division by 3 gives the box, so column 5 and row 7 fall
                                // in box (1, 2).
                                int boxColumn = column / 3;
                                int boxRow = highlightRow / 3;
                                int selectedBoxColumn = selectedColumn / 3;
                                int selectedBoxRow = selectedRow / 3;
                                if (boxColumn == selectedBoxColumn && boxRow == selectedBoxRow
                                        && preferences.getBoolean("klucz_podswietlenie_kwadratu_3_x_3", true)) {
                                    square = this.squares[highlightIndex];
                                    paint = lineHighlightPaint;
                                    canvas.drawRect(square, paint);
                                }
                            }
                        }
                    }
                }
                highlightIndex++;
            }
            highlightRow++;
        }
        // Cell digits
        int cellNumber = 0;
        // cellNumber and squareIndex both advance once per cell in row-major order; cellNumber is
        // compared with selectedIndex. A non-zero cell that is not a conflict is drawn in a fixed
        // colour when isGiven holds, chosen by background and selection. Otherwise it uses the
        // kolor_cyfry_plansza resource colour.
        int squareIndex = 0;
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Board board = this.activity.board;
                String text;
                float textX;
                int nextSquare;
                RectF target;
                if (board.cells[column][row] > 0 && !board.isConflict(column, row)) {
                    if (this.activity.board.isGiven(column, row)) {
                        Paint paint;
                        int color;
                        if (this.activity.getSettings().backgroundResId() != elmelio.corners.mini.R.drawable.bk_holidays
                                && this.activity.getSettings().backgroundResId() != elmelio.corners.mini.R.drawable.bk_blue) {
                            if (this.selectedIndex == cellNumber) {
                                paint = this.digitPaint;
                                color = -8388864;
                            } else {
                                paint = this.digitPaint;
                                color = -6312928;
                            }
                        } else {
                            paint = this.digitPaint;
                            color = -16751187;
                        }
                        paint.setColor(color);
                        text = this.activity.board.cellText(column, row);
                        Square[] cellSquares = this.squares;
                        textX = cellSquares[squareIndex].left + digitOffsetX;
                        nextSquare = squareIndex + 1;
                        target = cellSquares[squareIndex];
                    } else {
                        this.digitPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.kolor_cyfry_plansza));
                        text = this.activity.board.cellText(column, row);
                        Square[] cellSquares = this.squares;
                        textX = cellSquares[squareIndex].left + digitOffsetX;
                        nextSquare = squareIndex + 1;
                        target = cellSquares[squareIndex];
                    }
                    canvas.drawText(text, textX, target.top + this.digitOffsetY, this.digitPaint);
                    squareIndex = nextSquare;
                } else if (!this.activity.board.isConflict(column, row)) {
                    Square[] cellSquares = this.squares;
                    canvas.drawText("", cellSquares[squareIndex].left + digitOffsetX,
                            cellSquares[squareIndex].top + this.digitOffsetY, this.digitPaint);
                    squareIndex++;
                } else {
                    // A cell reported by isConflict is drawn with its cellText, in red when the
                    // podpowiedzi preference is on.
                    if (preferences.getBoolean("podpowiedzi", true)) {
                        this.digitPaint.setColor(Color.RED);
                    }
                    text = this.activity.board.cellText(column, row);
                    Square[] cellSquares = this.squares;
                    textX = cellSquares[squareIndex].left + digitOffsetX;
                    nextSquare = squareIndex + 1;
                    target = cellSquares[squareIndex];
                    canvas.drawText(text, textX, target.top + this.digitOffsetY, this.digitPaint);
                    squareIndex = nextSquare;
                }
                cellNumber++;
            }
        }
        // Status bar: elapsed time and level
        float statusX = statusLeft + 1.0F;
        float bottom = this.boardBottom;
        canvas.drawRect(statusX, bottom + 1.0F, statusRight, statusRect.height() + bottom - 1.0F, this.keyPaint);
        timerPaint.setTextAlign(Paint.Align.LEFT);
        // timeFormat zero-pads minutes and seconds, so 7 minutes 5 seconds reads 07:05.
        canvas.drawText(timeFormat.format(this.activity.minutes) + ":" + timeFormat.format(this.activity.seconds),
                statusLeft + 1.0F, this.boardBottom + timerTextOffsetY, timerPaint);
        String levelName = getLevelName(this.activity.difficulty);
        // A difficulty of -1 takes the level from the poziomKontynuacja value in the activity's
        // private preferences, defaulting to 0. The level name is shown between angle brackets at
        // the view's horizontal centre.
        String shownLevel = this.activity.difficulty == -1
                ? getLevelName(this.activity.getPreferences(Context.MODE_PRIVATE).getInt("poziomKontynuacja", 0)) : levelName;
        timerPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("< " + shownLevel + " >", viewWidth / 2.0F, this.boardBottom + timerTextOffsetY, timerPaint);
        // Grid lines
        thinLinePaint.setStrokeWidth(Math.max(1.0F, boardWidth / 600.0F));
        for (int line = 0; line <= 9; line++) {
            float position = line;
            // Vertical positions also use boardWidth, which works because the board is square. The
            // loops run to 9 and 3 inclusive so both outer edges are drawn.
            float lineY = boardWidth * position / 9.0F + this.boardTop;
            canvas.drawLine(this.boardLeft, lineY, boardRight, lineY, thinLinePaint);
            float lineX = position * boardWidth / 9.0F + this.boardLeft;
            canvas.drawLine(lineX, this.boardTop, lineX, this.boardBottom, thinLinePaint);
        }
        thickLinePaint.setStrokeWidth(Math.max(2.0F, boardWidth / 200.0F));
        for (int line = 0; line <= 3; line++) {
            float position = line;
            float lineY = boardWidth * position / 3.0F + this.boardTop;
            canvas.drawLine(this.boardLeft, lineY, boardRight, lineY, thickLinePaint);
            float lineX = position * boardWidth / 3.0F + this.boardLeft;
            canvas.drawLine(lineX, this.boardTop, lineX, this.boardBottom, thickLinePaint);
        }
        // Drawn over the grid but before the candidates, so pencil marks stay on top.
        if (this.activity.overlayBitmap != null) {
            canvas.drawBitmap(this.activity.overlayBitmap, null, viewRect, null);
        }
        // Pencil-mark candidates
        if (preferences.getBoolean("podpowiedzi_male_cyfry", true)) {
            for (int row = 0; row < 9; row++) {
                for (int column = 0; column < 9; column++) {
                    candidateIndex++;
                    int digit;
                    for (int offset = 0; offset < 3; offset = digit) {
                        digit = offset + 1;
                        if (this.activity.candidates.hasCandidate(column, row, digit) && this.activity.board.isEmpty(column, row)) {
                            Paint paint = canPlace(column, row, digit) ? candidatePaint : invalidCandidatePaint;
                            String text = Integer.toString(digit);
                            float base = this.squares[candidateIndex].width() * offset / 6.0F + this.squares[candidateIndex].left;
                            canvas.drawText(text, digit * candidateStepX + base,
                                    this.squares[candidateIndex].top + candidateStepY, paint);
                        }
                        int middleDigit = offset + 4;
                        if (this.activity.candidates.hasCandidate(column, row, middleDigit) && this.activity.board.isEmpty(column, row)) {
                            Paint paint = canPlace(column, row, middleDigit) ? candidatePaint : invalidCandidatePaint;
                            String text = Integer.toString(middleDigit);
                            float base = this.squares[candidateIndex].width() * offset / 6.0F + this.squares[candidateIndex].left;
                            canvas.drawText(text, digit * candidateStepX + base, candidateStepY * 2.0F + this.squares[candidateIndex].top, paint);
                        }
                        int bottomDigit = offset + 7;
                        if (this.activity.candidates.hasCandidate(column, row, bottomDigit) && this.activity.board.isEmpty(column, row)) {
                            Paint paint = canPlace(column, row, bottomDigit) ? candidatePaint : invalidCandidatePaint;
                            String text = Integer.toString(bottomDigit);
                            float base = this.squares[candidateIndex].width() * offset / 6.0F + this.squares[candidateIndex].left;
                            canvas.drawText(text, digit * candidateStepX + base, candidateStepY * 3.0F + this.squares[candidateIndex].top, paint);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs for every delivered event without checking its action. It first selects any cell under
     * the touch. Inside handleSelection it then applies digit, notes and clear keys to the
     * selected cell, or warns that no cell is selected. Last, it handles the notes, undo and
     * auto-fill keys whatever the selection.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchXInt = (int) event.getX();
        int touchYInt = (int) event.getY();
        // A touch on a cell replaces the selection and redraws the board; a touch elsewhere keeps
        // the previous selection.
        for (int index = 0; index < 81; index++) {
            if (this.squares[index].contains(touchXInt, touchYInt)) {
                RectF square = this.squares[index];
                selectedRect.set((int) square.left, (int) square.top, (int) square.right, (int) square.bottom);
                this.selectedIndex = index;
                RectF board = this.boardRect;
                invalidate((int) board.left, (int) board.top, (int) board.right, (int) board.bottom);
            }
        }
        int selected = this.selectedIndex;
        handleSelection: {
            Context context;
            String string;
            if (selected != -1) {
                Square[] cellSquares = this.squares;
                // The column comes from the square's offset divided by a truncated cell size. With
                // boardLeft 16.2 and boardWidth 1047.6, a cell is 116 px after truncation. The
                // fifth square's left edge, 481.8, gives (481.8 - 16.2) truncated to 465, and 465
                // / 116 = 4. The row is found the same way from the top.
                this.selectedColumn = (int) (cellSquares[selected].left - boardLeft) / (int) (boardWidth / 9.0F);
                this.selectedRow = (int) (cellSquares[selected].top - boardTop) / (int) (boardHeight / 9.0F);
                // Every key is tested against the touch, and notesMode decides between writing a
                // digit and toggling a candidate for the key under it.
                for (int key = 0; key < 9; key++) {
                    boolean notes = this.notesMode;
                    if (!notes) {
                        RectF keyRect = this.digitKeys[key];
                        float touchX = touchXInt;
                        float touchY = touchYInt;
                        // A digit is written only when isGiven returns true for the selected cell.
                        // The else branch shows the info_pole_nieedytowalne toast when it returns
                        // false.
                        if (keyRect.contains(touchX, touchY) && this.activity.board.isGiven(this.selectedColumn, this.selectedRow)) {
                            Board board = this.activity.board;
                            int current = board.cells[this.selectedColumn][this.selectedRow];
                            int digit = key + 1;
                            // Keeps digitCounts in step before the write. Placing 3 over a 5
                            // raises count[2] and lowers count[4]; writing the digit the cell
                            // already holds changes nothing.
                            if (current != digit) {
                                board.digitCounts[key]++;
                                RectF[] keys = this.digitKeys;
                                invalidate((int) keys[key].left, (int) keys[key].top, (int) keys[key].right, (int) keys[key].bottom);
                                int[][] cells = board.cells;
                                int column = this.selectedColumn;
                                int row = this.selectedRow;
                                if (cells[column][row] != 0) {
                                    board.digitCounts[cells[column][row] - 1]--;
                                    int previous = cells[column][row] - 1;
                                    invalidate((int) keys[previous].left, (int) keys[previous].top,
                                            (int) keys[previous].right, (int) keys[previous].bottom);
                                }
                            }
                            int[][] cells = board.cells;
                            int column = this.selectedColumn;
                            int row = this.selectedRow;
                            // Each real change is logged as (selectedIndex, digit) for undo. It is
                            // followed by updateConflicts, so conflict state is current for
                            // drawing and for the solved check.
                            if (cells[column][row] != digit) {
                                cells[column][row] = digit;
                                board.updateConflicts();
                                moveHistory.add(this.selectedIndex, digit);
                            }
                            // Checked after each digit-key write. While the timer runs and the
                            // board reports solved, toggleTimer is called and a results dialog
                            // with the elapsed time is built and shown.
                            if (this.activity.timerRunning && this.activity.board.isSolved()) {
                                this.activity.toggleTimer();
                                DialogHolder holder = new DialogHolder(getContext(), this.activity);
                                int hours = this.activity.hours;
                                int minutes = this.activity.minutes;
                                int seconds = this.activity.seconds;
                                holder.webView = new WebView(holder.context);
                                holder.webView.setBackgroundColor(Color.BLACK);
                                WebView webView = holder.webView;
                                DecimalFormat format = new DecimalFormat("00");
                                StringBuilder html = new StringBuilder();
                                StringBuilder time = new StringBuilder();
                                // The time text drops hours when they are zero and pads only the
                                // seconds: 0 h 7 m 5 s gives 7:05, and 1 h 2 m 3 s gives 1:2:03.
                                if (hours != 0) {
                                    time.append(Integer.toString(hours));
                                    time.append(":");
                                }
                                StringBuilder timeWithMinutes = time.append(Integer.toString(minutes)).append(":");
                                long secondsValue = seconds;
                                String timeText = timeWithMinutes.append(format.format(secondsValue)).toString();
                                // The web view gets inline HTML with a null base URL, and all its
                                // text comes from string resources.
                                webView.loadDataWithBaseURL(null,
                                        html.append("<html><body>").append("<center>")
                                        .append("<font size = \"5\" color = \"#d4213d\">")
                                        .append(holder.context.getResources()
                                        .getString(elmelio.corners.mini.R.string.term_message_congratulations))
                                        .append("</font>").append("<br/>")
                                        .append("<font size = \"3\" color = \"WHITE\">")
                                        .append(holder.context.getResources()
                                        .getString(elmelio.corners.mini.R.string.term_composition_you_solve_problem))
                                        .append("</font>").append("<br/>").append("<br/>")
                                        .append("<font size = \"3\" color = \"WHITE\">")
                                        .append(holder.context.getResources()
                                        .getString(elmelio.corners.mini.R.string.term_stats_time) + " ").append("" + timeText)
                                        .append("</font>").append("<br/>").append("<br/>").append("</center>")
                                        .append("</body></html>").toString(), "text/html", "UTF-8", null);
                                ScrollView view = new ScrollView(holder.context);
                                view.addView(holder.webView);
                                holder.builder.setView(view);
                                holder.builder.setIcon(holder.context.getResources().getDrawable(elmelio.corners.mini.R.drawable.ic_sudoku));
                                holder.builder.setTitle(holder.context.getResources()
                                        .getString(elmelio.corners.mini.R.string.term_button_about));
                                holder.builder.setCancelable(true);
                                holder.builder.setNeutralButton(holder.context.getResources()
                                        .getString(elmelio.corners.mini.R.string.term_message_congratulations),
                                        new DifficultyClickListener(holder));
                                holder.builder.setNegativeButton(holder.context.getResources()
                                        .getString(elmelio.corners.mini.R.string.term_button_review),
                                        new NewGameClickListener(holder));
                                holder.builder.create();
                                Context dialogContext = holder.context;
                                DecimalFormat summaryFormat = new DecimalFormat("00");
                                StringBuilder summary = new StringBuilder();
                                if (hours != 0) {
                                    summary.append(Integer.toString(hours));
                                    summary.append(":");
                                }
                                // The summary time follows the same rules as timeText above.
                                String summaryTime = summary.append(Integer.toString(minutes)).append(":")
                                        .append(summaryFormat.format(secondsValue)).toString();
                                ShareResultsListener shareListener = new ShareResultsListener(holder);
                                // The results dialog's title and message views are filled by id.
                                // Its OK button, labelled term_newgame_header, runs
                                // ShareResultsListener.
                                ResultsDialog resultsDialog = new ResultsDialog(dialogContext);
                                ((TextView) resultsDialog.findViewById(elmelio.corners.mini.R.id.title))
                                        .setText(elmelio.corners.mini.R.string.term_message_congratulations);
                                ((TextView) resultsDialog.findViewById(elmelio.corners.mini.R.id.message))
                                        .setText(dialogContext.getResources()
                                        .getString(elmelio.corners.mini.R.string.term_composition_you_solve_problem)
                                        + ".\n"
                                        + dialogContext.getResources().getString(elmelio.corners.mini.R.string.term_stats_time)
                                        + ": " + summaryTime + "\n");
                                resultsDialog.setOkButton(elmelio.corners.mini.R.string.term_newgame_header, shareListener);
                                resultsDialog.show();
                            }
                            RectF boardArea = this.boardRect;
                            invalidate((int) boardArea.left, (int) boardArea.top, (int) boardArea.right, (int) boardArea.bottom);
                        } else if (this.digitKeys[key].contains(touchX, touchY)
                                && !this.activity.board.isGiven(this.selectedColumn, this.selectedRow)) {
                            Toast.makeText(getContext(),
                                    getResources().getString(elmelio.corners.mini.R.string.info_pole_nieedytowalne),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } else if (notes && (this.digitKeys[key].contains(touchXInt, touchYInt)
                            && this.activity.board.isGiven(this.selectedColumn, this.selectedRow))) {
                        // Notes mode: toggle the candidate
                        CandidateGrid grid = this.activity.candidates;
                        int column = this.selectedColumn;
                        int row = this.selectedRow;
                        int digit = key + 1;
                        // Toggles one candidate: removing writes 0 straight into
                        // marks[column][row][digit - 1], and adding goes through addCandidate.
                        // Only the selected square is redrawn, and nothing is logged in
                        // moveHistory, so undo does not reverse it.
                        if (grid.hasCandidate(column, row, digit)) {
                            grid.marks[column][row][digit - 1] = 0;
                        } else {
                            this.activity.candidates.addCandidate(this.selectedColumn, this.selectedRow, digit);
                        }
                        Square current = this.squares[this.selectedIndex];
                        invalidate((int) current.left, (int) current.top, (int) current.right, (int) current.bottom);
                    }
                }
                // Clearing a filled cell for which isGiven is true lowers that digit's count, logs
                // the negated digit and empties the cell. It then refreshes conflicts and leaves
                // handleSelection, so the candidate-clearing step below cannot run on the same
                // touch.
                RectF clearArea = this.clearKey;
                float touchX = touchXInt;
                float touchY = touchYInt;
                RectF boardArea;
                if (clearArea.contains(touchX, touchY) && this.activity.board.isGiven(this.selectedColumn, this.selectedRow)) {
                    Board board = this.activity.board;
                    int[][] cells = board.cells;
                    int column = this.selectedColumn;
                    int row = this.selectedRow;
                    if (cells[column][row] != 0) {
                        board.digitCounts[cells[column][row] - 1]--;
                        int previous = cells[column][row] - 1;
                        RectF[] keys = this.digitKeys;
                        invalidate((int) keys[previous].left, (int) keys[previous].top, (int) keys[previous].right,
                                (int) keys[previous].bottom);
                        moveHistory.add(this.selectedIndex, cells[column][row] * -1);
                        cells[column][row] = 0;
                        board.updateConflicts();
                        boardArea = this.boardRect;
                        invalidate((int) boardArea.left, (int) boardArea.top, (int) boardArea.right, (int) boardArea.bottom);
                        break handleSelection;
                    }
                }
                // The clear key on an empty cell removes all of its candidates instead. On a cell
                // for which isGiven is false, it shows the same toast as the digit keys.
                if (!this.clearKey.contains(touchX, touchY) || !this.activity.board.isEmpty(this.selectedColumn, this.selectedRow)) {
                    if (this.clearKey.contains(touchX, touchY) && !this.activity.board.isGiven(this.selectedColumn, this.selectedRow)) {
                        context = getContext();
                        string = getResources().getString(elmelio.corners.mini.R.string.info_pole_nieedytowalne);
                        Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    this.activity.candidates.clearCandidates(this.selectedColumn, this.selectedRow);
                    boardArea = this.boardRect;
                    invalidate((int) boardArea.left, (int) boardArea.top, (int) boardArea.right, (int) boardArea.bottom);
                }
            } else {
                // With nothing selected, a touch anywhere except the notes, undo and spare keys
                // shows the informacja_zaznacz_komorke toast; the code below handles those keys
                // without a selection.
                RectF notesArea = this.notesKey;
                float touchX = touchXInt;
                float touchY = touchYInt;
                if (!notesArea.contains(touchX, touchY) && !undoKey.contains(touchX, touchY) && !spareKey.contains(touchX, touchY)) {
                    context = getContext();
                    string = getResources().getString(elmelio.corners.mini.R.string.informacja_zaznacz_komorke);
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                }
            }
        }
        float touchX = touchXInt;
        float touchY = touchYInt;
        // Toggling does not need a selection. Only the notes key is redrawn, and onDraw picks its
        // paint from notesMode.
        if (notesKey.contains(touchX, touchY)) {
            this.notesMode = !this.notesMode;
            invalidate((int) notesKey.left, (int) notesKey.top, (int) notesKey.right, (int) notesKey.bottom);
        }
        // Undo the last recorded move
        if (undoKey.contains(touchX, touchY) && moveHistory.size != 0) {
            // Pops the last pair. When size matches both list lengths, removing from firsts leaves
            // the lengths unequal, so size stays and the matching second is still at size - 1.
            // Removing that second evens the lengths, and size drops by one. With (10,5),(10,3)
            // and size 2, this yields position 10, value 3 and leaves size 1.
            PairSequence history = moveHistory;
            int position = history.firsts.get(history.size - 1).intValue();
            history.firsts.remove(history.size - 1);
            if (history.firsts.size() == history.seconds.size()) {
                history.size--;
            }
            int value = history.seconds.get(history.size - 1).intValue();
            history.seconds.remove(history.size - 1);
            if (history.firsts.size() == history.seconds.size()) {
                history.size--;
            }
            int digit = Math.abs(value);
            restore: {
                // A negative value undoes a clear. If the cell now holds a digit, that digit's
                // count drops. Then the cleared digit is written back at column position % 9 and
                // its count rises, so undoing a logged -7 puts 7 back.
                if (value < 0) {
                    Board board = this.activity.board;
                    if (!board.cellText(board.columnOf(position), board.rowOf(position)).equals("0")) {
                        int previous = Integer.parseInt(board.cellText(board.columnOf(position), board.rowOf(position))) - 1;
                        this.activity.board.digitCounts[previous]--;
                        RectF[] keys = this.digitKeys;
                        invalidate((int) keys[previous].left, (int) keys[previous].top, (int) keys[previous].right,
                                (int) keys[previous].bottom);
                    }
                    board.cells[position % 9][board.rowOf(position)] = digit;
                    undoneMoves.add(position, digit);
                    this.activity.board.digitCounts[digit - 1]++;
                } else {
                    // Undoing a placement looks back for the latest earlier entry of the same cell to
                    // decide what the cell held before. If there is none, or it is a clear, the cell
                    // becomes empty. If it is a placement, that digit comes back. Placing 5 and then
                    // 3 at square 10 leaves (10,5),(10,3); undo pops (10,3), writes 5 back and moves
                    // one count from key 3 to key 5. The earlier entry stays for the next undo.
                    if (value > 0) {
                        if (history.size > 0) {
                            int earlier = history.firsts.lastIndexOf(position);
                            if (earlier < 0) {
                                Board board = this.activity.board;
                                board.cells[position % 9][board.rowOf(position)] = 0;
                                undoneMoves.add(position, value * -1);
                                this.activity.board.digitCounts[value - 1]--;
                                break restore;
                            }
                            if (history.seconds.get(earlier) < 0) {
                                Board board = this.activity.board;
                                board.cells[position % 9][board.rowOf(position)] = 0;
                                undoneMoves.add(position, value * -1);
                                this.activity.board.digitCounts[value - 1]--;
                                break restore;
                            }
                            if (history.seconds.get(earlier) > 0) {
                                int lastValue = history.seconds.get(earlier);
                                Board board = this.activity.board;
                                board.cells[position % 9][board.rowOf(position)] = lastValue;
                                undoneMoves.add(position, value * -1);
                                int[] digitCounts = this.activity.board.digitCounts;
                                digitCounts[value - 1]--;
                                int restoredKey = lastValue - 1;
                                digitCounts[restoredKey]++;
                                RectF[] keys = this.digitKeys;
                                invalidate((int) keys[restoredKey].left, (int) keys[restoredKey].top,
                                        (int) keys[restoredKey].right, (int) keys[restoredKey].bottom);
                            }
                            break restore;
                        }
                    }
                    // Reached only for a placement whose pop emptied the history, because the size
                    // > 0 branch always leaves restore. With no earlier entry to consult, the cell
                    // becomes empty and its digit's count drops.
                    if (value > 0 && moveHistory.size == 0) {
                        Board board = this.activity.board;
                        board.cells[position % 9][board.rowOf(position)] = 0;
                        undoneMoves.add(position, value * -1);
                        this.activity.board.digitCounts[Math.abs(value) - 1]--;
                    }
                }
            }
            // After any undo, conflicts are recomputed, and the undone digit's key and the board
            // area are redrawn.
            this.activity.board.updateConflicts();
            RectF[] keys = this.digitKeys;
            int digitKey = digit - 1;
            invalidate((int) keys[digitKey].left, (int) keys[digitKey].top, (int) keys[digitKey].right, (int) keys[digitKey].bottom);
            invalidate((int) boardLeft, (int) boardTop, (int) boardRight, (int) boardBottom);
        }
        // Fill in every candidate that fits the selected empty cell
        if (autoFillKey.contains(touchX, touchY)) {
            int column = this.selectedColumn;
            int row = this.selectedRow;
            Board board;
            boolean filled;
            // Auto-fill needs a selected cell in range where board.given is true and isEmpty
            // holds. Its candidates are reset, then set for every digit canPlace allows. A cell
            // whose row, column and box already hold 1 to 8 ends up with the single candidate 9.
            if (column >= 0 && column <= 8 && row >= 0 && row <= 8 && (board = this.activity.board).given[column][row]
                    && board.isEmpty(column, row) && column != -1 && row != -1) {
                this.activity.candidates.resetCandidates(column, row);
                for (int digit = 1; digit <= 9; digit++) {
                    if (canPlace(column, row, digit)) {
                        this.activity.candidates.marks[column][row][digit - 1] = 1;
                    }
                }
                filled = true;
            } else {
                filled = false;
            }
            if (filled) {
                RectF boardArea = this.boardRect;
                invalidate((int) boardArea.left, (int) boardArea.top, (int) boardArea.right, (int) boardArea.bottom);
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Each constructor runs init, so the activity, preferences, formatter and undo logs exist
     * before any size or touch callback.
     */
    public SudokuView(Context context) {
        super(context);
        init(context);
    }

    public SudokuView(Context context, AttributeSet set) {
        super(context, set);
        init(context);
    }

    public SudokuView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        init(context);
    }

    /**
     * Maps difficulty 0 to 5 to the level string resources, from level_beginner to level_master.
     * Any other value, including -1, returns ???, so onDraw resolves -1 before calling this.
     */
    public final String getLevelName(int level) {
        Resources resources;
        int resId;
        if (level == 0) {
            resources = getResources();
            resId = elmelio.corners.mini.R.string.level_beginner;
        } else if (level == 1) {
            resources = getResources();
            resId = elmelio.corners.mini.R.string.level_easy;
        } else if (level == 2) {
            resources = getResources();
            resId = elmelio.corners.mini.R.string.level_medium;
        } else if (level == 3) {
            resources = getResources();
            resId = elmelio.corners.mini.R.string.level_hard;
        } else if (level == 4) {
            resources = getResources();
            resId = elmelio.corners.mini.R.string.level_expert;
        } else {
            if (level != 5) {
                return "???";
            }
            resources = getResources();
            resId = elmelio.corners.mini.R.string.level_master;
        }
        return resources.getString(resId);
    }

    /**
     * Casts the context to SudokuActivity, so the view can only be created with that activity as
     * its context; any other context throws ClassCastException. Layout fields and paints are set
     * later, in onSizeChanged.
     */
    public final void init(Context context) {
        activity = (SudokuActivity) context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The default shared preferences hold the hint and highlight switches that onDraw reads on
        // every frame.
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        selectedColumn = -1;
        selectedRow = -1;
        timeFormat = new DecimalFormat("00");
        moveHistory = new PairSequence();
        undoneMoves = new PairSequence();
        undoIconRect = new Rect();
        keypadArea = new RectF();
    }

    /** Returns whether the digit does not already occur in the row, column or box of the cell. */
    public final boolean canPlace(int column, int row, int digit) {
        // Scans all 81 cells and acts only on related ones. The cell itself counts as related, so
        // a digit already in that cell returns false; both callers ask only about empty cells.
        for (int y = 0; y < 9; y++) {
            for (int x = 0; x < 9; x++) {
                if (isRelated(x, y, column, row) && activity.board.cells[x][y] == digit) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Returns whether two cells share a box, a row or a column. */
    public final boolean isRelated(int x, int y, int otherX, int otherY) {
        int boxX = x / 3;
        int boxY = y / 3;
        int otherBoxX = otherX / 3;
        int otherBoxY = otherY / 3;
        // The same cell passes all three tests and returns true. Cells (4, 7) and (3, 6) share box
        // (1, 2), so they are related even though their row and column differ.
        return boxX == otherBoxX && boxY == otherBoxY ? true : y == otherY ? true : x == otherX;
    }

    /**
     * Rebuilds all geometry from the new size and then the paints. The board and cells depend only
     * on the width; the keypad fills the height left below the board and the status strip.
     */
    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.headerHeight = AppHelpers.dpToPx(38.0F, getContext());
        boardTopMarginRatio = 0.01F;
        float widthF = width;
        scaleWidth = widthF / 9.0F;
        scaleHeight = scaleWidth;
        // For a 1080 px wide view: boardLeft is 16.2, boardRight 1063.8 and boardWidth 1047.6.
        // boardBottom - boardTop is 0.97 * 1080 = 1047.6, so the board is square with 116.4 px
        // cells. It sits 10.8 px plus headerHeight below the top.
        this.boardLeft = 0.015F * widthF + 0.0F;
        boardRight = widthF - boardLeft;
        this.boardTop = boardTopMarginRatio * widthF + this.headerHeight;
        boardBottom = widthF - 0.03F * widthF + boardTop;
        this.boardWidth = boardRight - boardLeft;
        boardHeight = boardBottom - boardTop;
        cellHeight = boardHeight / 9.0F;
        cellWidth = this.boardWidth / 9.0F;
        boardRect = new RectF();
        boardRect.set(this.boardLeft, this.boardTop, boardRight, boardBottom);
        int index = 0;
        for (int row = 0; row < 9; row++) {
            int column = 0;
            while (column < 9) {
                // New Square objects are made on every size change. Each spans one ninth of
                // boardWidth in both directions, and the right edge is computed after column has
                // advanced, giving (column + 1) / 9.
                squares[index] = new Square();
                float squareLeft = column * this.boardWidth / 9.0F + this.boardLeft;
                float squareTop = row * this.boardWidth / 9.0F + this.boardTop;
                column++;
                squares[index].set(squareLeft, squareTop, column * this.boardWidth / 9.0F + this.boardLeft, (row + 1) * this.boardWidth / 9.0F + this.boardTop);
                index++;
            }
        }
        statusLeft = this.boardLeft;
        // The status strip is 5% of the width tall, with its top at a fifth of that: 54 px and
        // 10.8 px at a 1080 px width, so statusRect is 43.2 px high. Drawing uses only that
        // height, placed below boardBottom.
        float statusHeight = widthF * 0.05F + 0.0F;
        statusTop = 0.2F * statusHeight;
        statusRight = boardRight;
        statusBottom = statusHeight;
        statusRect = new RectF(statusLeft, statusTop, statusRight, statusBottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // freeHeight is measured against the full view height, header included; 2.5% of it becomes
        // the vertical keypad margin.
        freeHeight = viewHeight - boardHeight;
        this.keypadMarginX = viewWidth * 0.0125F;
        keypadMarginY = freeHeight * 0.025F;
        // The keypad starts below the board and the status strip and fills the rest of the view,
        // inset by the margins.
        this.keypadArea.set(this.keypadMarginX, statusRect.height() + (boardBottom + keypadMarginY), viewWidth - this.keypadMarginX, viewHeight - keypadMarginY);
        // Five keys at 18% plus four gaps at 2.5% fill the keypad width exactly: three digit
        // columns, the clear/auto-fill/notes column and the undo/spare column. At 1053 px that
        // gives 189.54 px keys and 26.3 px gaps.
        this.keyWidth = this.keypadArea.width() * 0.18F;
        this.keyHeight = this.keyWidth;
        this.keyGap = this.keypadArea.width() * 0.025F;
        this.digitKeys[0] = new RectF();
        float keysBottom = this.keyHeight * 3.0F + this.keypadArea.top;
        // Keys that do not fit vertically are shrunk to the keypad height
        if (this.keyGap * 2.0F + keysBottom > viewHeight) {
            // Square keys in three rows with two gaps would pass the view's bottom here. Height
            // and gap therefore come from the keypad height instead, and 3 * 31.33% + 2 * 3% is
            // about 100% of it. Only digitKeys[0] is placed in either branch; every other key is
            // chained from it.
            this.keyHeight = this.keypadArea.height() * 0.3133F;
            this.keyWidth = this.keypadArea.width() * 0.18F;
            this.keyGap = this.keypadArea.height() * 0.03F;
            // Horizontal slack after five keys and four gaps, split evenly so the keypad is
            // centred across the width.
            float offset = (this.keypadArea.width() - (this.keyGap * 4.0F + 5.0F * this.keyWidth)) * 0.5F;
            float keypadLeft = this.keypadArea.left;
            float keypadTop = this.keypadArea.top;
            this.digitKeys[0].set(keypadLeft + offset, keypadTop, keypadLeft + this.keyWidth + offset, this.keyHeight + keypadTop);
        } else {
            // Vertical slack after three rows and two gaps, split evenly so the keys are centred
            // in the keypad height.
            float offset = (this.keypadArea.height() - (this.keyGap * 2.0F + 3.0F * this.keyHeight)) * 0.5F;
            float keypadLeft = this.keypadArea.left;
            float keypadTop = this.keypadArea.top;
            this.digitKeys[0].set(keypadLeft, keypadTop + offset, this.keyWidth + keypadLeft, keypadTop + this.keyHeight + offset);
        }
        // Keys 1-8 are placed relative to key 0. Each row continues to the right of the previous
        // key, and each new row starts below the first key of the row above.
        for (int keyIndex = 1; keyIndex < 9; keyIndex++) {
            this.digitKeys[keyIndex] = new RectF();
        }
        RectF[] keys = this.digitKeys;
        float gap = this.keyGap;
        keys[1].set(keys[0].right + gap, keys[0].top, keys[0].right + gap + this.keyWidth, keys[0].bottom);
        keys[2].set(keys[1].right + gap, keys[1].top, keys[1].right + gap + this.keyWidth, keys[1].bottom);
        keys[3].set(keys[0].left, keys[0].bottom + gap, keys[0].right, keys[0].bottom + gap + this.keyHeight);
        keys[4].set(keys[3].right + gap, keys[3].top, keys[3].right + gap + this.keyWidth, keys[3].bottom);
        keys[5].set(keys[4].right + gap, keys[4].top, keys[4].right + gap + this.keyWidth, keys[4].bottom);
        keys[6].set(keys[3].left, keys[3].bottom + gap, keys[3].right, keys[3].bottom + gap + this.keyHeight);
        keys[7].set(keys[6].right + gap, keys[6].top, keys[6].right + gap + this.keyWidth, keys[6].bottom);
        keys[8].set(keys[7].right + gap, keys[7].top, keys[7].right + gap + this.keyWidth, keys[7].bottom);
        // The clear key sits right of key 5 in the middle row, with auto-fill above it beside key
        // 2 and notes below it beside key 8. Undo is right of clear, and the spare key is right of
        // notes.
        clearKey.set(keys[5].right + gap, keys[5].top, keys[5].right + gap + this.keyWidth, keys[5].bottom);
        notesKey.set(clearKey.left, clearKey.bottom + gap, clearKey.right, clearKey.bottom + gap + this.keyHeight);
        autoFillKey.set(clearKey.left, keys[1].top, clearKey.right, keys[1].bottom);
        undoKey.set(clearKey.right + gap, clearKey.top, clearKey.right + gap + this.keyWidth, clearKey.bottom);
        spareKey.set(notesKey.right + gap, notesKey.top, notesKey.right + gap + this.keyWidth, notesKey.bottom);
        // infoRect spans the first key row from key 2's right edge to the view's right edge.
        infoLeft = keys[2].right;
        infoTop = keys[2].top;
        infoRight = getWidth();
        infoBottom = this.digitKeys[2].bottom;
        infoRect = new RectF(infoLeft, infoTop, infoRight, infoBottom);
        // Paints come last because their text sizes and offsets use the cell and key sizes and the
        // statusRect set above.
        initPaints();
        // Full-view rectangle used to stretch the background and overlay bitmaps.
        viewRect = new Rect(0, 0, getWidth(), getHeight());
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
}
