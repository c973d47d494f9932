package elmelio.corners.mini.sudoku.presentation;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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

public class SudokuView extends View {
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
     * Pairs of square index and digit: positive for a placed digit, negative for a cleared one.
     */
    public PairSequence moveHistory;
    public Paint.FontMetrics statusMetrics;
    public PairSequence undoneMoves;
    public Paint timerPaint;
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
     * Index k is the key for digit k + 1, and board.digitCounts uses the same index.
     */
    public RectF[] digitKeys = new RectF[9];
    public RectF autoFillKey = new RectF();
    public RectF clearKey = new RectF();
    public RectF notesKey = new RectF();
    /**
     * While true, digit keys toggle candidates instead of writing cells.
     */
    public boolean notesMode = false;
    public RectF undoKey = new RectF();
    public RectF spareKey = new RectF();
    /**
     * Row-major: square index = row * 9 + column, so square 22 is column 4 of row 2.
     */
    public Square[] squares = new Square[81];
    /**
     * -1 means nothing is selected; once set, the selection stays until another square is touched.
     */
    public int selectedIndex = -1;
    public final Rect selectedRect = new Rect();

    /**
     * This reads cellHeight, keyHeight, statusRect and infoRect, which only onSizeChanged assigns,
     * so it runs at the end of onSizeChanged.
     */
    public void initPaints() {
        new Paint();
        cellPaint = new Paint();
        cellPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.kolor_pola));
        cellPaint.setAlpha(140);
        thinLinePaint = new Paint();
        thinLinePaint.setColor(-2013265920);
        // onDraw resets this stroke width before drawing the grid, so the value set here applies
        // only until the first draw.
        thinLinePaint.setStrokeWidth(Math.min(2, (int) g.b.b.e.e.n.q.b.a(1.6F, getContext())));
        secondaryLinePaint = new Paint();
        secondaryLinePaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.kolor_siatki_pobocznej));
        secondaryLinePaint.setStrokeWidth(Math.min(1, (int) g.b.b.e.e.n.q.b.a(0.8F, getContext())));
        thickLinePaint = new Paint();
        thickLinePaint.setColor(-2013265920);
        digitPaint = new Paint(1);
        digitPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.kolor_cyfry_plansza));
        digitPaint.setStyle(Paint.Style.FILL);
        // Digit text fills 85% of the cell height and is stretched horizontally by the cell's
        // width-to-height ratio.
        digitPaint.setTextSize(cellHeight * 0.85F);
        digitPaint.setTextScaleX(cellWidth / cellHeight);
        digitPaint.setTextAlign(Paint.Align.CENTER);
        Typeface typeface = FontLoader.load(getContext());
        digitPaint.setTypeface(typeface);
        this.digitMetrics = digitPaint.getFontMetrics();
        digitOffsetX = cellWidth / 2.0F;
        float halfCellHeight = cellHeight / 2.0F;
        Paint.FontMetrics digitFontMetrics = this.digitMetrics;
        // This baseline centers the text vertically. Ascent is negative, so the offset is half the
        // cell height minus the mean of ascent and descent. For a 40-pixel cell with ascent -30
        // and descent 8, the offset is 20 + 11 = 31.
        digitOffsetY = halfCellHeight - (digitFontMetrics.ascent + digitFontMetrics.descent) / 2.0F;
        grayPaint = new Paint();
        grayPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.Gray));
        grayPaint.setAlpha(80);
        errorPaint = new Paint();
        errorPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_blad));
        errorPaint.setAlpha(80);
        selectedCellPaint = new Paint();
        selectedCellPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_zaznaczony));
        selectedCellPaint.setColor(1140850688);
        keyPaint = new Paint(1);
        keyPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.kolor_klawiatury));
        keyPaint.setAlpha(140);
        keyTextPaint = new Paint(1);
        keyTextPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_pierwszy_plan));
        keyTextPaint.setStyle(Paint.Style.FILL);
        keyTextPaint.setTextSize(this.keyHeight * 0.75F);
        keyTextPaint.setTextAlign(Paint.Align.CENTER);
        keyTextPaint.setTypeface(FontLoader.load(getContext()));
        this.keyTextMetrics = keyTextPaint.getFontMetrics();
        keyTextOffsetX = keyWidth / 2.0F;
        float halfKeyHeight = this.keyHeight / 2.0F;
        Paint.FontMetrics keyMetrics = this.keyTextMetrics;
        keyTextOffsetY = halfKeyHeight - (keyMetrics.ascent + keyMetrics.descent) / 2.0F;
        smallKeyPaint = new Paint(1);
        smallKeyPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_pierwszy_plan));
        smallKeyPaint.setStyle(Paint.Style.FILL);
        smallKeyPaint.setTextSize(this.keyHeight * 0.24F);
        smallKeyPaint.setTextAlign(Paint.Align.CENTER);
        smallKeyPaint.setTypeface(FontLoader.load(getContext()));
        smallKeyMetrics = smallKeyPaint.getFontMetrics();
        smallKeyStepX = keyWidth / 6.0F;
        float quarterKeyHeight = this.keyHeight / 4.0F;
        Paint.FontMetrics smallMetrics = smallKeyMetrics;
        // The three small rows sit at roughly quarter steps of the key height, each shifted by a
        // quarter of ascent plus descent. onDraw places the rows at one, two and three steps.
        smallKeyStepY = quarterKeyHeight - (smallMetrics.ascent + smallMetrics.descent) / 4.0F;
        selectedKeyPaint = new Paint(1);
        selectedKeyPaint.setColor(getResources().getColor(elmelio.corners.mini.R.color.puzzle_zaznaczony));
        lineHighlightPaint = new Paint();
        lineHighlightPaint.setColor(419430400);
        sameDigitPaint = new Paint();
        sameDigitPaint.setColor(1140850688);
        statusTextPaint = new Paint(1);
        statusTextPaint.setColor(-16777216);
        statusTextPaint.setStyle(Paint.Style.FILL);
        Paint statusPaint = statusTextPaint;
        RectF statusArea = statusRect;
        // Status text height equals the height of the status strip.
        statusPaint.setTextSize((statusArea.bottom - statusArea.top) * 1.0F);
        statusTextPaint.setTextAlign(Paint.Align.CENTER);
        Context context = getContext();
        // The typeface is created from the asset only when none is cached on FontLoader, so later
        // paints reuse the same instance.
        if (FontLoader.cachedTypeface == null) {
            FontLoader.cachedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Csmb.ttf");
        }
        statusTypeface = FontLoader.cachedTypeface;
        statusTextPaint.setTypeface(statusTypeface);
        statusMetrics = statusTextPaint.getFontMetrics();
        RectF infoArea = infoRect;
        float right = infoArea.right;
        float left = infoArea.left;
        float bottom = infoArea.bottom;
        float top = infoArea.top;
        Paint.FontMetrics statusFontMetrics = statusMetrics;
        float ascent = statusFontMetrics.ascent;
        float descent = statusFontMetrics.descent;
        infoArea.height();
        timerPaint = new Paint(1);
        timerPaint.setColor(-1728053248);
        timerPaint.setStyle(Paint.Style.FILL);
        Paint timerTextPaint = timerPaint;
        RectF timerArea = statusRect;
        timerTextPaint.setTextSize((timerArea.bottom - timerArea.top) * 1.0F);
        timerPaint.setTextAlign(Paint.Align.CENTER);
        Context timerContext = getContext();
        if (FontLoader.cachedTypeface == null) {
            FontLoader.cachedTypeface = Typeface.createFromAsset(timerContext.getAssets(), "fonts/Csmb.ttf");
        }
        timerTypeface = FontLoader.cachedTypeface;
        timerPaint.setTypeface(timerTypeface);
        timerMetrics = timerPaint.getFontMetrics();
        RectF timerBox = statusRect;
        float timerRight = timerBox.right;
        float timerLeft = timerBox.left;
        float halfStatusHeight = (timerBox.bottom - timerBox.top) / 2.0F;
        Paint.FontMetrics timerFontMetrics = timerMetrics;
        // The timer baseline is centered on the status strip the same way digits are centered on
        // cells.
        timerTextOffsetY = halfStatusHeight - (timerFontMetrics.ascent + timerFontMetrics.descent) / 2.0F;
        counterPaint = new Paint(1);
        counterPaint.setColor(-16777216);
        counterPaint.setStyle(Paint.Style.FILL);
        counterPaint.setTextSize(this.keyHeight * 0.4F);
        counterPaint.setTextAlign(Paint.Align.RIGHT);
        counterTypeface = FontLoader.load(getContext());
        counterPaint.setTypeface(counterTypeface);
        counterMetrics = counterPaint.getFontMetrics();
        Paint.FontMetrics counterFontMetrics = counterMetrics;
        float counterAscent = counterFontMetrics.ascent;
        float counterDescent = counterFontMetrics.descent;
        candidatePaint = new Paint(1);
        candidatePaint.setColor(-16777216);
        candidatePaint.setStyle(Paint.Style.FILL);
        candidatePaint.setTextSize(cellHeight * 0.2F);
        candidatePaint.setTextAlign(Paint.Align.CENTER);
        // scaleWidth and scaleHeight are set equal in onSizeChanged, so candidates are not
        // stretched.
        candidatePaint.setTextScaleX(scaleWidth / scaleHeight);
        // This copies every setting of candidatePaint, so the two paints differ only in color.
        invalidCandidatePaint = new Paint(candidatePaint);
        invalidCandidatePaint.setColor(-65536);
        candidateMetrics = candidatePaint.getFontMetrics();
        candidateStepX = cellWidth / 6.0F;
        float quarterCellHeight = cellHeight / 4.0F;
        Paint.FontMetrics candidateFontMetrics = candidateMetrics;
        candidateStepY = quarterCellHeight - (candidateFontMetrics.ascent + candidateFontMetrics.descent) / 4.0F;
    }

    @Override
    public void onDraw(Canvas canvas) {
        System.currentTimeMillis();
        // Drawing order sets the layering: background, cell fills, keys, highlights, digits,
        // status bar, grid lines, overlay, and candidates on top. Everything drawn here relies on
        // viewRect, squares and the key rects that onSizeChanged sets.
        canvas.drawBitmap(this.activity.backgroundBitmap, null, viewRect, null);
        int cellIndex = 0;
        // Squares are filled in row-major order, matching the index layout built in onSizeChanged.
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
        for (int key = 0; key < 3; key = nextDigit) {
            canvas.drawRoundRect(this.digitKeys[key], 20.0F, 20.0F, this.keyPaint);
            nextDigit = key + 1;
            String label = Integer.toString(nextDigit);
            RectF[] keys = this.digitKeys;
            canvas.drawText(label, keys[key].left + keyTextOffsetX, keys[key].top + keyTextOffsetY, keyTextPaint);
        }
        for (int key = 0; key < 3; key++) {
            RectF[] keys = this.digitKeys;
            int keyIndex = key + 3;
            canvas.drawRoundRect(keys[keyIndex], 20.0F, 20.0F, this.keyPaint);
            String label = Integer.toString(key + 4);
            RectF[] keyRects = this.digitKeys;
            canvas.drawText(label, keyRects[keyIndex].left + keyTextOffsetX, keyRects[keyIndex].top + keyTextOffsetY,
                    keyTextPaint);
        }
        for (int key = 0; key < 3; key++) {
            RectF[] keys = this.digitKeys;
            int keyIndex = key + 6;
            canvas.drawRoundRect(keys[keyIndex], 20.0F, 20.0F, this.keyPaint);
            String label = Integer.toString(key + 7);
            RectF[] keyRects = this.digitKeys;
            canvas.drawText(label, keyRects[keyIndex].left + keyTextOffsetX, keyRects[keyIndex].top + keyTextOffsetY,
                    keyTextPaint);
        }
        canvas.drawRoundRect(this.clearKey, 20.0F, 20.0F, this.keyPaint);
        RectF clearArea = this.clearKey;
        canvas.drawText("C", clearArea.left + keyTextOffsetX, clearArea.top + keyTextOffsetY, keyTextPaint);
        canvas.drawRoundRect(this.autoFillKey, 20.0F, 20.0F, this.keyPaint);
        int questionColumn = 0;
        while (questionColumn < 3) {
            RectF autoArea = this.autoFillKey;
            float left = autoArea.left;
            // Small marks sit at 1/6, 3/6 and 5/6 of the key width: the base adds column *
            // keyWidth / 6 and smallKeyStepX adds (column + 1) / 6 more. On a 60-pixel key they
            // land at 10, 30 and 50.
            float base = questionColumn * keyWidth / 6.0F + left;
            questionColumn++;
            canvas.drawText("?", questionColumn * smallKeyStepX + base, autoArea.top + smallKeyStepY, smallKeyPaint);
        }
        int questionColumn2 = 0;
        while (questionColumn2 < 3) {
            RectF autoArea = this.autoFillKey;
            float left = autoArea.left;
            float base = questionColumn2 * keyWidth / 6.0F + left;
            questionColumn2++;
            float textX = questionColumn2 * smallKeyStepX + base;
            float top = autoArea.top;
            canvas.drawText("?", textX, smallKeyStepY * 2.0F + top, smallKeyPaint);
        }
        int questionColumn3 = 0;
        while (questionColumn3 < 3) {
            RectF autoArea = this.autoFillKey;
            float left = autoArea.left;
            float base = questionColumn3 * keyWidth / 6.0F + left;
            questionColumn3++;
            float textX = questionColumn3 * smallKeyStepX + base;
            float top = autoArea.top;
            canvas.drawText("?", textX, smallKeyStepY * 3.0F + top, smallKeyPaint);
        }
        RectF autoKeyArea = this.autoFillKey;
        invalidate((int) autoKeyArea.left, (int) autoKeyArea.top, (int) autoKeyArea.right, (int) autoKeyArea.bottom);
        RectF notesRect;
        Paint notesPaint;
        // The notes key is filled with selectedKeyPaint while notesMode is on.
        if (!notesMode) {
            notesRect = this.notesKey;
            notesPaint = this.keyPaint;
        } else {
            notesRect = this.notesKey;
            notesPaint = selectedKeyPaint;
        }
        canvas.drawRoundRect(notesRect, 20.0F, 20.0F, notesPaint);
        RectF notesArea = this.notesKey;
        invalidate((int) notesArea.left, (int) notesArea.top, (int) notesArea.right, (int) keypadArea.bottom);
        int nextNote;
        for (int noteColumn = 0; noteColumn < 3; noteColumn = nextNote) {
            nextNote = noteColumn + 1;
            String label = Integer.toString(nextNote);
            RectF notesBox = this.notesKey;
            float left = notesBox.left;
            float base = noteColumn * keyWidth / 6.0F + left;
            canvas.drawText(label, nextNote * smallKeyStepX + base, notesBox.top + smallKeyStepY, smallKeyPaint);
        }
        int noteColumn2 = 0;
        while (noteColumn2 < 3) {
            String label = Integer.toString(noteColumn2 + 4);
            RectF notesBox = this.notesKey;
            float left = notesBox.left;
            float base = noteColumn2 * keyWidth / 6.0F + left;
            noteColumn2++;
            float textX = noteColumn2 * smallKeyStepX + base;
            float top = notesBox.top;
            canvas.drawText(label, textX, smallKeyStepY * 2.0F + top, smallKeyPaint);
        }
        int noteColumn3 = 0;
        while (noteColumn3 < 3) {
            String label = Integer.toString(noteColumn3 + 7);
            RectF notesBox = this.notesKey;
            float left = notesBox.left;
            float base = noteColumn3 * keyWidth / 6.0F + left;
            noteColumn3++;
            float textX = noteColumn3 * smallKeyStepX + base;
            float top = notesBox.top;
            canvas.drawText(label, textX, smallKeyStepY * 3.0F + top, smallKeyPaint);
        }
        canvas.drawRoundRect(this.undoKey, 20.0F, 20.0F, this.keyPaint);
        Rect iconRect = undoIconRect;
        RectF undoArea = this.undoKey;
        float undoLeft = undoArea.left;
        // The undo icon is inset by 20% on every side; on a 100-pixel key it spans 20 to 80.
        int iconLeft = (int) (undoArea.width() * 0.2F + undoLeft);
        RectF undoArea1 = this.undoKey;
        float undoTop = undoArea1.top;
        int iconTop = (int) (undoArea1.height() * 0.2F + undoTop);
        RectF undoArea2 = this.undoKey;
        int iconRight = (int) (undoArea2.right - undoArea2.width() * 0.2F);
        RectF undoArea3 = this.undoKey;
        iconRect.set(iconLeft, iconTop, iconRight, (int) (undoArea3.bottom - undoArea3.height() * 0.2F));
        canvas.drawBitmap(this.activity.undoBitmap, null, undoIconRect, null);
        // Remaining count of each digit on its key
        for (int key = 0; key < 3; key++) {
            String count = Integer.toString(this.activity.board.digitCounts[key]);
            RectF[] keys = this.digitKeys;
            // counterPaint is right-aligned, so the count ends 8.65% of a key width inside the
            // right edge, 35% of the key height down.
            float countX = keys[key].right - keyWidth * 0.0865F;
            float keyTop = keys[key].top;
            canvas.drawText(count, countX, this.keyHeight * 0.35F + keyTop, counterPaint);
        }
        int key = 3;
        int lastRowKey;
        while (true) {
            lastRowKey = 6;
            if (key >= 6) {
                break;
            }
            String count = Integer.toString(this.activity.board.digitCounts[key]);
            RectF[] keys = this.digitKeys;
            float countX = keys[key].right - keyWidth * 0.0865F;
            float keyTop = keys[key].top;
            canvas.drawText(count, countX, this.keyHeight * 0.35F + keyTop, counterPaint);
            key++;
        }
        for (; lastRowKey < 9; lastRowKey++) {
            String count = Integer.toString(this.activity.board.digitCounts[lastRowKey]);
            RectF[] keys = this.digitKeys;
            float countX = keys[lastRowKey].right - keyWidth * 0.0865F;
            float keyTop = keys[lastRowKey].top;
            canvas.drawText(count, countX, this.keyHeight * 0.35F + keyTop, counterPaint);
        }
        // Cell highlighting around the selection
        int highlightRow = 0;
        int highlightIndex = 0;
        int candidateIndex;
        while (true) {
            // candidateIndex leaves this loop as -1. The candidate loop pre-increments it, so its
            // first cell is index 0.
            candidateIndex = -1;
            if (highlightRow >= 9) {
                break;
            }
            for (int column = 0; column < 9; column++) {
                int selected = this.selectedIndex;
                Square square;
                Paint paint;
                // Each cell gets at most one fill, in this priority: the selected cell; a related
                // cell repeating the selected digit (errorPaint, preference "podpowiedzi"); the
                // same non-zero digit anywhere; the same row or column; the same box. Each level
                // after the first has its own preference, and all default to true.
                if (selected == highlightIndex) {
                    square = this.squares[selected];
                    paint = this.selectedCellPaint;
                    canvas.drawRect(square, paint);
                } else if (selected != -1) {
                    int[][] cells;
                    if (isRelated(column, highlightRow, selectedColumn, selectedRow)
                            && (cells = this.activity.board.cells)[column][highlightRow] == cells[selectedColumn][selectedRow]
                            && cells[column][highlightRow] > 0
                            && preferences.getBoolean("podpowiedzi", true)) {
                        square = this.squares[highlightIndex];
                        paint = errorPaint;
                        canvas.drawRect(square, paint);
                    } else {
                        int[][] boardCells = this.activity.board.cells;
                        if (boardCells[column][highlightRow] > 0
                                && boardCells[column][highlightRow] == boardCells[selectedColumn][selectedRow]
                                && preferences.getBoolean("klucz_podswietlenie_takich_samych_cyfr", true)) {
                            square = this.squares[highlightIndex];
                            paint = sameDigitPaint;
                            canvas.drawRect(square, paint);
                        } else {
                            int sameLine = column == selectedColumn ? 1 : 0;
                            if (highlightRow == selectedRow) {
                                sameLine = 1;
                            }
                            if (sameLine != 0 && preferences.getBoolean("klucz_podswietlenie_wiersza_i_kolumny", true)) {
                                square = this.squares[highlightIndex];
                                paint = lineHighlightPaint;
                                canvas.drawRect(square, paint);
                            } else {
                                int boxColumn = column / 3;
                                int boxRow = highlightRow / 3;
                                int selectedBoxColumn = selectedColumn / 3;
                                int selectedBoxRow = selectedRow / 3;
                                if ((boxColumn == selectedBoxColumn && boxRow == selectedBoxRow ? 1 : 0) != 0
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
        int squareIndex = 0;
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Board board = this.activity.board;
                String text;
                float textX;
                int nextSquare;
                RectF target;
                // digitPaint is shared, so each branch sets its color before drawing. The color
                // depends on board.isGiven, the current background and whether the cell is
                // selected.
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
                    // A conflicting digit is drawn in red only while "podpowiedzi" is on.
                    // Otherwise it keeps whatever color digitPaint was last given.
                    if (preferences.getBoolean("podpowiedzi", true)) {
                        this.digitPaint.setColor(-65536);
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
        canvas.drawText(timeFormat.format(this.activity.minutes) + ":" + timeFormat.format(this.activity.seconds),
                statusLeft + 1.0F, this.boardBottom + timerTextOffsetY, timerPaint);
        String levelName = getLevelName(this.activity.difficulty);
        SudokuActivity activity = this.activity;
        // A level of -1 takes its name from the activity preference "poziomKontynuacja", which
        // defaults to level 0.
        String shownLevel = activity.difficulty == -1
                ? getLevelName(activity.getPreferences(0).getInt("poziomKontynuacja", 0)) : levelName;
        timerPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("< " + shownLevel + " >", viewWidth / 2.0F, this.boardBottom + timerTextOffsetY, timerPaint);
        // Grid lines
        thinLinePaint.setStrokeWidth(Math.max(1.0F, boardWidth / 600.0F));
        // The board is square, so horizontal lines are also spaced by boardWidth. The stroke is at
        // least 1 pixel and grows with the board; a 1050-pixel board gives 1.75.
        for (int line = 0; line <= 9; line++) {
            float left = this.boardLeft;
            float top = this.boardTop;
            float position = line;
            float lineY = boardWidth * position / 9.0F + top;
            canvas.drawLine(left, lineY, boardRight, lineY, thinLinePaint);
            float gridLeft = this.boardLeft;
            float lineX = position * boardWidth / 9.0F + gridLeft;
            canvas.drawLine(lineX, this.boardTop, lineX, this.boardBottom, thinLinePaint);
        }
        // Box borders are drawn after the thin lines so they cover them. Their width is at least
        // 2, or 5.25 on a 1050-pixel board.
        thickLinePaint.setStrokeWidth(Math.max(2.0F, boardWidth / 200.0F));
        for (int line = 0; line <= 3; line++) {
            float left = this.boardLeft;
            float top = this.boardTop;
            float position = line;
            float lineY = boardWidth * position / 3.0F + top;
            canvas.drawLine(left, lineY, boardRight, lineY, thickLinePaint);
            float gridLeft = this.boardLeft;
            float lineX = position * boardWidth / 3.0F + gridLeft;
            canvas.drawLine(lineX, this.boardTop, lineX, this.boardBottom, thickLinePaint);
        }
        Bitmap overlay = this.activity.overlayBitmap;
        if (overlay != null) {
            canvas.drawBitmap(overlay, null, viewRect, null);
        }
        // Pencil-mark candidates
        if (preferences.getBoolean("podpowiedzi_male_cyfry", true)) {
            for (int row = 0; row < 9; row++) {
                for (int column = 0; column < 9; column++) {
                    candidateIndex++;
                    int digit;
                    // Each pass draws one column of the 3x3 layout: digit in the top row, digit +
                    // 3 in the middle row and digit + 6 in the bottom row, using the same sixths
                    // spacing as the keys.
                    for (int offset = 0; offset < 3; offset = digit) {
                        CandidateGrid grid = this.activity.candidates;
                        digit = offset + 1;
                        if (grid.hasCandidate(column, row, digit) && this.activity.board.isEmpty(column, row)) {
                            Paint paint = canPlace(column, row, digit) ? candidatePaint : invalidCandidatePaint;
                            String text = Integer.toString(digit);
                            Square[] cellSquares = this.squares;
                            float left = cellSquares[candidateIndex].left;
                            float base = cellSquares[candidateIndex].width() * offset / 6.0F + left;
                            canvas.drawText(text, digit * candidateStepX + base,
                                    this.squares[candidateIndex].top + candidateStepY, paint);
                        }
                        CandidateGrid grid1 = this.activity.candidates;
                        int middleDigit = offset + 4;
                        if (grid1.hasCandidate(column, row, middleDigit) && this.activity.board.isEmpty(column, row)) {
                            Paint paint = canPlace(column, row, middleDigit) ? candidatePaint : invalidCandidatePaint;
                            String text = Integer.toString(middleDigit);
                            Square[] cellSquares = this.squares;
                            float left = cellSquares[candidateIndex].left;
                            float base = cellSquares[candidateIndex].width() * offset / 6.0F + left;
                            float textX = digit * candidateStepX + base;
                            float top = this.squares[candidateIndex].top;
                            canvas.drawText(text, textX, candidateStepY * 2.0F + top, paint);
                        }
                        CandidateGrid grid2 = this.activity.candidates;
                        int bottomDigit = offset + 7;
                        if (grid2.hasCandidate(column, row, bottomDigit) && this.activity.board.isEmpty(column, row)) {
                            Paint paint = canPlace(column, row, bottomDigit) ? candidatePaint : invalidCandidatePaint;
                            String text = Integer.toString(bottomDigit);
                            Square[] cellSquares = this.squares;
                            float left = cellSquares[candidateIndex].left;
                            float base = cellSquares[candidateIndex].width() * offset / 6.0F + left;
                            float textX = digit * candidateStepX + base;
                            float top = this.squares[candidateIndex].top;
                            canvas.drawText(text, textX, candidateStepY * 3.0F + top, paint);
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchXInt = (int) event.getX();
        int touchYInt = (int) event.getY();
        // Every square is tested, so a touch on the board replaces the selection and a touch
        // elsewhere keeps the previous one.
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
                // The column and row come from dividing the square's offset by the truncated cell
                // size. On a 970-pixel board the cell size of 107.78 truncates to 107, and square
                // 8 starts at offset 862, giving 862 / 107 = 8. The dropped fraction adds up to
                // less than 8 pixels over eight cells, so the result is exact while a cell is at
                // least 8 pixels wide.
                this.selectedColumn = (int) (cellSquares[selected].left - boardLeft) / (int) (boardWidth / 9.0F);
                this.selectedRow = (int) (cellSquares[selected].top - boardTop) / (int) (boardHeight / 9.0F);
                for (int key = 0; key < 9; key++) {
                    boolean notes = this.notesMode;
                    if (!notes) {
                        RectF keyRect = this.digitKeys[key];
                        float touchX = touchXInt;
                        float touchY = touchYInt;
                        // Digit entry proceeds only when board.isGiven is true for the selected
                        // cell. A key touch on any other cell shows the info_pole_nieedytowalne
                        // toast below.
                        if (keyRect.contains(touchX, touchY) && this.activity.board.isGiven(this.selectedColumn, this.selectedRow)) {
                            Board board = this.activity.board;
                            int current = board.cells[this.selectedColumn][this.selectedRow];
                            int digit = key + 1;
                            // Counts change only when the digit differs: the new digit's count
                            // goes up and, if the cell held a digit, that digit's count goes down.
                            // Tapping the digit the cell already holds changes nothing and records
                            // no move.
                            if (current != digit) {
                                board.digitCounts[key]++;
                                RectF[] keys = this.digitKeys;
                                invalidate((int) keys[key].left, (int) keys[key].top, (int) keys[key].right, (int) keys[key].bottom);
                                Board board1 = this.activity.board;
                                int[][] cells = board1.cells;
                                int column = this.selectedColumn;
                                int[] columnCells = cells[column];
                                int row = this.selectedRow;
                                if (columnCells[row] != 0) {
                                    board1.digitCounts[cells[column][row] - 1]--;
                                    int previous = cells[column][row] - 1;
                                    RectF[] keyRects = this.digitKeys;
                                    invalidate((int) keyRects[previous].left, (int) keyRects[previous].top,
                                            (int) keyRects[previous].right, (int) keyRects[previous].bottom);
                                }
                            }
                            Board board2 = this.activity.board;
                            int[][] cells = board2.cells;
                            int column = this.selectedColumn;
                            int[] columnCells = cells[column];
                            int row = this.selectedRow;
                            if (columnCells[row] != digit) {
                                cells[column][row] = digit;
                                board2.updateConflicts();
                                // Placements are recorded as the positive digit and clears as the
                                // negated digit; undo depends on that sign.
                                moveHistory.add(this.selectedIndex, digit);
                            }
                            // A solved board stops the timer through toggleTimer and shows the
                            // results dialog. The time shows hours only when they are non-zero and
                            // pads only the seconds, so 5 min 7 s reads "5:07" and 1 h 5 min 7 s
                            // reads "1:5:07".
                            if (this.activity.timerRunning && this.activity.board.isSolved()) {
                                this.activity.toggleTimer();
                                DialogHolder holder = new DialogHolder(getContext(), this.activity);
                                SudokuActivity activity = this.activity;
                                int hours = activity.hours;
                                int minutes = activity.minutes;
                                int seconds = activity.seconds;
                                holder.webView = new WebView(holder.context);
                                holder.webView.setBackgroundColor(-16777216);
                                WebView webView = holder.webView;
                                DecimalFormat format = new DecimalFormat("00");
                                StringBuilder html = new StringBuilder();
                                StringBuilder time = new StringBuilder();
                                if (hours != 0) {
                                    time.append(Integer.toString(hours));
                                    time.append(":");
                                }
                                StringBuilder timeWithMinutes = time.append(Integer.toString(minutes)).append(":");
                                long secondsValue = seconds;
                                String timeText = timeWithMinutes.append(format.format(secondsValue)).toString();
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
                                String summaryTime = summary.append(Integer.toString(minutes)).append(":")
                                        .append(summaryFormat.format(secondsValue)).toString();
                                ShareResultsListener shareListener = new ShareResultsListener(holder);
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
                        if (grid.hasCandidate(column, row, digit)) {
                            CandidateGrid grid1 = this.activity.candidates;
                            int column1 = this.selectedColumn;
                            int row1 = this.selectedRow;
                            // Candidates are stored per digit at index digit - 1, where 0 means
                            // absent.
                            int[] cellCandidates = grid1.marks[column1][row1];
                            digit--;
                            cellCandidates[digit] = 0;
                        } else {
                            this.activity.candidates.addCandidate(this.selectedColumn, this.selectedRow, digit);
                        }
                        Square[] selectedSquares = this.squares;
                        int current = this.selectedIndex;
                        invalidate((int) selectedSquares[current].left, (int) selectedSquares[current].top,
                                (int) selectedSquares[current].right, (int) selectedSquares[current].bottom);
                    }
                }
                RectF clearArea = this.clearKey;
                float touchX = touchXInt;
                float touchY = touchYInt;
                RectF boardArea;
                if (clearArea.contains(touchX, touchY) && this.activity.board.isGiven(this.selectedColumn, this.selectedRow)) {
                    Board board = this.activity.board;
                    int[][] cells = board.cells;
                    int column = this.selectedColumn;
                    int[] columnCells = cells[column];
                    int row = this.selectedRow;
                    // Only a cell that holds a digit is cleared and recorded. The negated digit
                    // goes into the history so undo can restore it; clearing a 7 records -7.
                    if (columnCells[row] != 0) {
                        board.digitCounts[cells[column][row] - 1]--;
                        int previous = cells[column][row] - 1;
                        RectF[] keys = this.digitKeys;
                        invalidate((int) keys[previous].left, (int) keys[previous].top, (int) keys[previous].right,
                                (int) keys[previous].bottom);
                        moveHistory.add(this.selectedIndex, this.activity.board.cells[this.selectedColumn][this.selectedRow] * -1);
                        Board board1 = this.activity.board;
                        int column1 = this.selectedColumn;
                        int row1 = this.selectedRow;
                        board1.cells[column1][row1] = 0;
                        board1.updateConflicts();
                        boardArea = this.boardRect;
                        invalidate((int) boardArea.left, (int) boardArea.top, (int) boardArea.right, (int) boardArea.bottom);
                        // Leaving the selection block here stops the empty-cell branch below from
                        // also wiping the candidates of the cell that was just emptied.
                        break handleSelection;
                    }
                }
                // On an empty cell the clear key wipes its candidates whatever board.isGiven
                // returns. The toast appears only for a filled cell where board.isGiven is false.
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
                RectF notesArea = this.notesKey;
                float touchX = touchXInt;
                float touchY = touchYInt;
                // Without a selection, touches on the notes, undo and spare keys stay silent. Any
                // other touch shows a toast asking for a cell.
                if (!notesArea.contains(touchX, touchY) && !undoKey.contains(touchX, touchY) && !spareKey.contains(touchX, touchY)) {
                    context = getContext();
                    string = getResources().getString(elmelio.corners.mini.R.string.informacja_zaznacz_komorke);
                    Toast.makeText(context, string, Toast.LENGTH_SHORT).show();
                }
            }
        }
        RectF notesArea = this.notesKey;
        float touchX = touchXInt;
        float touchY = touchYInt;
        // Notes mode flips on every touch of the notes key, with or without a selection.
        if (notesArea.contains(touchX, touchY)) {
            this.notesMode ^= true;
            RectF notesBox = this.notesKey;
            invalidate((int) notesBox.left, (int) notesBox.top, (int) notesBox.right, (int) notesBox.bottom);
        }
        // Undo the last recorded move
        if (undoKey.contains(touchX, touchY) && (moveHistory.size == 0 ? 1 : 0) == 0) {
            PairSequence history = moveHistory;
            // Each entry is stored in two parallel lists. size drops only after both lists have
            // been popped, so the value is read at the same index as its position. With three
            // moves, the position at index 2 is removed while size stays 3; then the value at
            // index 2 is removed and size becomes 2.
            int position = history.firsts.get(history.size - 1).intValue();
            history.firsts.remove(history.size - 1);
            if (history.firsts.size() == history.seconds.size()) {
                history.size--;
            }
            PairSequence history1 = moveHistory;
            int value = history1.seconds.get(history1.size - 1).intValue();
            history1.seconds.remove(history1.size - 1);
            if (history1.firsts.size() == history1.seconds.size()) {
                history1.size--;
            }
            // A positive value records a placed digit and a negative value a cleared digit, so the
            // magnitude is always the digit whose key must be redrawn.
            int digit = Math.abs(value);
            restore: {
                // Undoing a clear puts the cleared digit back. If the cell has since taken another
                // digit, that digit's count is released first.
                if (value < 0) {
                    Board board = this.activity.board;
                    if (!board.cellText(board.columnOf(position), this.activity.board.rowOf(position)).equals("0")) {
                        Board board1 = this.activity.board;
                        int previous = Integer.parseInt(board1.cellText(board1.columnOf(position), this.activity.board.rowOf(position))) - 1;
                        this.activity.board.digitCounts[previous]--;
                        RectF[] keys = this.digitKeys;
                        invalidate((int) keys[previous].left, (int) keys[previous].top, (int) keys[previous].right,
                                (int) keys[previous].bottom);
                    }
                    Board board1 = this.activity.board;
                    // Positions follow the row-major square index, so position % 9 is the column;
                    // position 22 is column 4 of row 2.
                    board1.cells[position % 9][board1.rowOf(position)] = digit;
                    // undoneMoves receives the inverse of each undone entry: the restored digit
                    // here, and the negated digit wherever a placement is removed.
                    undoneMoves.add(position, digit);
                    this.activity.board.digitCounts[digit - 1]++;
                } else {
                    // Undoing a placement looks back for the latest earlier entry of the same cell to
                    // decide what the cell held before. If there is none, or it is a clear, the cell
                    // becomes empty. If it is a placement, that digit comes back. Placing 5 and then
                    // 3 at square 10 leaves (10,5),(10,3); undo pops (10,3), writes 5 back and moves
                    // one count from key 3 to key 5. The earlier entry stays for the next undo.
                    if (value > 0) {
                        PairSequence history2 = moveHistory;
                        int remaining = history2.size;
                        if (remaining > 0) {
                            int earlier = history2.firsts.lastIndexOf(position);
                            if (earlier < 0) {
                                Board board = this.activity.board;
                                board.cells[position % 9][board.rowOf(position)] = 0;
                                undoneMoves.add(position, value * -1);
                                this.activity.board.digitCounts[value - 1]--;
                                break restore;
                            }
                            if (history2.seconds.get(earlier) < 0) {
                                Board board = this.activity.board;
                                board.cells[position % 9][board.rowOf(position)] = 0;
                                undoneMoves.add(position, value * -1);
                                this.activity.board.digitCounts[value - 1]--;
                                break restore;
                            }
                            if (history2.seconds.get(earlier) > 0) {
                                int lastPosition = position;
                                int lastValue = history2.seconds.get(earlier);
                                Board board = this.activity.board;
                                board.cells[lastPosition % 9][board.rowOf(lastPosition)] = lastValue;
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
                    // This is reached with a positive value only when no earlier entry remains, so
                    // the undone placement was the first move and the cell becomes empty.
                    if (value > 0 && moveHistory.size == 0) {
                        Board board = this.activity.board;
                        board.cells[position % 9][board.rowOf(position)] = 0;
                        undoneMoves.add(position, value * -1);
                        this.activity.board.digitCounts[Math.abs(value) - 1]--;
                    }
                }
            }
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
            int filled;
            // Auto-fill needs a selection in 0..8, board.given true for the cell, and an empty
            // cell. Old candidates are reset and every digit that canPlace allows is marked, so a
            // cell whose row, column and box already contain 1 to 8 gets only the 9.
            if (column >= 0 && column <= 8 && row >= 0 && row <= 8 && (board = this.activity.board).given[column][row]
                    && board.isEmpty(column, row) && column != -1 && row != -1) {
                this.activity.candidates.resetCandidates(column, row);
                for (int digit = 1; digit <= 9; digit++) {
                    if (canPlace(column, row, digit)) {
                        this.activity.candidates.marks[column][row][digit - 1] = 1;
                    }
                }
                filled = 1;
            } else {
                filled = 0;
            }
            if (filled != 0) {
                RectF boardArea = this.boardRect;
                invalidate((int) boardArea.left, (int) boardArea.top, (int) boardArea.right, (int) boardArea.bottom);
            }
        }
        // The event action is not checked, so every event delivered here runs the whole handler.
        return super.onTouchEvent(event);
    }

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
     * Levels 0 to 5 map to name resources; any other value, including -1, gives "???".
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

    public final void init(Context context) {
        // The context must be a SudokuActivity; the view reads its board, candidates, timer fields
        // and bitmaps directly.
        activity = (SudokuActivity) context;
        setFocusable(true);
        setFocusableInTouchMode(true);
        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        // -1 means no row or column is selected until a cell is touched.
        selectedColumn = -1;
        selectedRow = -1;
        timeFormat = new DecimalFormat("00");
        moveHistory = new PairSequence();
        undoneMoves = new PairSequence();
        undoIconRect = new Rect();
        new Rect();
        keypadArea = new RectF();
    }

    /** Returns whether the digit does not already occur in the row, column or box of the cell. */
    public final boolean canPlace(int column, int row, int digit) {
        // The cell itself counts as related, so a filled cell never accepts its own digit.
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
        // A cell is always related to itself.
        return boxX == otherBoxX && boxY == otherBoxY ? true : y == otherY ? true : x == otherX;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        this.headerHeight = g.b.b.e.e.n.q.b.a(38.0F, getContext());
        boardTopMarginRatio = 0.01F;
        float widthF = width;
        scaleWidth = widthF / 9.0F;
        scaleHeight = scaleWidth;
        // Margins are fractions of the view width. For a width of 1000, the board spans 15 to 985
        // horizontally and 970 pixels down from boardTop, so it is square and each cell is 107.78
        // pixels.
        this.boardLeft = 0.015F * widthF + 0.0F;
        float left = this.boardLeft;
        boardRight = widthF - left;
        float header = this.headerHeight;
        // boardTop sits below a 38 dp header plus 1% of the width.
        this.boardTop = boardTopMarginRatio * widthF + header;
        float top = this.boardTop;
        boardBottom = widthF - 0.03F * widthF + top;
        this.boardWidth = boardRight - left;
        boardHeight = boardBottom - top;
        cellHeight = boardHeight / 9.0F;
        cellWidth = this.boardWidth / 9.0F;
        boardRect = new RectF();
        boardRect.set(this.boardLeft, this.boardTop, boardRight, boardBottom);
        int index = 0;
        for (int row = 0; row < 9; row++) {
            int column = 0;
            while (column < 9) {
                // Squares are rebuilt on every size change in row-major order, index = row * 9 +
                // column, while board.cells is indexed [column][row].
                squares[index] = new Square();
                RectF square = squares[index];
                float gridLeft = this.boardLeft;
                float size = this.boardWidth;
                float squareLeft = column * size / 9.0F + gridLeft;
                float gridTop = this.boardTop;
                float squareTop = row * size / 9.0F + gridTop;
                column++;
                square.set(squareLeft, squareTop, column * size / 9.0F + gridLeft, (row + 1) * size / 9.0F + gridTop);
                index++;
            }
        }
        statusLeft = this.boardLeft;
        // Only the height and horizontal extent of statusRect are used, because the strip is drawn
        // at boardBottom. For a width of 1000 the strip is 40 pixels high.
        float statusHeight = widthF * 0.05F + 0.0F;
        statusTop = 0.2F * statusHeight;
        statusRight = boardRight;
        statusBottom = statusHeight;
        statusRect = new RectF(statusLeft, statusTop, statusRight, statusBottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        float heightValue = viewHeight;
        float widthValue = viewWidth;
        freeHeight = heightValue - boardHeight;
        this.keypadMarginX = widthValue * 0.0125F;
        keypadMarginY = freeHeight * 0.025F;
        RectF keypad = this.keypadArea;
        float marginX = this.keypadMarginX;
        float keypadTop = boardBottom + keypadMarginY;
        // The keypad starts below the board, one margin and one status-strip height, and ends one
        // margin above the view bottom.
        keypad.set(marginX, statusRect.height() + keypadTop, viewWidth - this.keypadMarginX, viewHeight - keypadMarginY);
        // Five key columns at 18% plus four gaps at 2.5% fill the keypad width exactly: 5 × 0.18 +
        // 4 × 0.025 = 1.0.
        this.keyWidth = this.keypadArea.width() * 0.18F;
        this.keyHeight = this.keyWidth;
        this.keyGap = this.keypadArea.width() * 0.025F;
        this.digitKeys[0] = new RectF();
        RectF keypad1 = this.keypadArea;
        float keypadTop1 = keypad1.top;
        float keysBottom = this.keyHeight * 3.0F + keypadTop1;
        // Keys that do not fit vertically are shrunk to the keypad height
        if (this.keyGap * 2.0F + keysBottom > viewHeight) {
            // Heights become 31.33% of the keypad with 3% gaps, since 3 × 0.3133 + 2 × 0.03 ≈ 1.0.
            // Keys are then no longer square, and the five columns are centered horizontally.
            this.keyHeight = keypad1.height() * 0.3133F;
            this.keyWidth = this.keypadArea.width() * 0.18F;
            this.keyGap = this.keypadArea.height() * 0.03F;
            float keypadWidth = this.keypadArea.width();
            float currentKeyWidth = this.keyWidth;
            float offset = (keypadWidth - (this.keyGap * 4.0F + 5.0F * currentKeyWidth)) * 0.5F;
            RectF firstKey = this.digitKeys[0];
            RectF keypad2 = this.keypadArea;
            float keypadLeft = keypad2.left;
            float keypadTop2 = keypad2.top;
            firstKey.set(keypadLeft + offset, keypadTop2, keypadLeft + currentKeyWidth + offset, this.keyHeight + keypadTop2);
        } else {
            float keypadHeight = keypad1.height();
            float currentKeyHeight = this.keyHeight;
            // Otherwise the three rows and two gaps are centered vertically in the keypad.
            float offset = (keypadHeight - (this.keyGap * 2.0F + 3.0F * currentKeyHeight)) * 0.5F;
            RectF firstKey = this.digitKeys[0];
            RectF keypad2 = this.keypadArea;
            float keypadLeft = keypad2.left;
            float keypadTop2 = keypad2.top;
            firstKey.set(keypadLeft, keypadTop2 + offset, this.keyWidth + keypadLeft, keypadTop2 + currentKeyHeight + offset);
        }
        for (int keyIndex = 1; keyIndex < 9; keyIndex++) {
            this.digitKeys[keyIndex] = new RectF();
        }
        RectF[] keys = this.digitKeys;
        RectF key1 = keys[1];
        float right = keys[0].right;
        float gap = this.keyGap;
        // Keys 0-2, 3-5 and 6-8 form the three rows. Each key sits one gap right of the previous
        // key, or one gap below the first key of the row above.
        key1.set(right + gap, keys[0].top, keys[0].right + gap + this.keyWidth, keys[0].bottom);
        RectF[] keys1 = this.digitKeys;
        RectF key2 = keys1[2];
        float right1 = keys1[1].right;
        float gap1 = this.keyGap;
        key2.set(right1 + gap1, keys1[1].top, keys1[1].right + gap1 + this.keyWidth, keys1[1].bottom);
        RectF[] keys2 = this.digitKeys;
        RectF key3 = keys2[3];
        float left1 = keys2[0].left;
        float bottom = keys2[0].bottom;
        float gap2 = this.keyGap;
        key3.set(left1, bottom + gap2, keys2[0].right, keys2[0].bottom + gap2 + this.keyHeight);
        RectF[] keys3 = this.digitKeys;
        RectF key4 = keys3[4];
        float right2 = keys3[3].right;
        float gap3 = this.keyGap;
        key4.set(right2 + gap3, keys3[3].top, keys3[3].right + gap3 + this.keyWidth, keys3[3].bottom);
        RectF[] keys4 = this.digitKeys;
        RectF key5 = keys4[5];
        float right3 = keys4[4].right;
        float gap4 = this.keyGap;
        key5.set(right3 + gap4, keys4[4].top, keys4[4].right + gap4 + this.keyWidth, keys4[4].bottom);
        RectF[] keys5 = this.digitKeys;
        RectF key6 = keys5[6];
        float left2 = keys5[3].left;
        float bottom1 = keys5[3].bottom;
        float gap5 = this.keyGap;
        key6.set(left2, bottom1 + gap5, keys5[3].right, keys5[3].bottom + gap5 + this.keyHeight);
        RectF[] keys6 = this.digitKeys;
        RectF key7 = keys6[7];
        float right4 = keys6[6].right;
        float gap6 = this.keyGap;
        key7.set(right4 + gap6, keys6[6].top, keys6[6].right + gap6 + this.keyWidth, keys6[6].bottom);
        RectF[] keys7 = this.digitKeys;
        RectF key8 = keys7[8];
        float right5 = keys7[7].right;
        float gap7 = this.keyGap;
        key8.set(right5 + gap7, keys7[7].top, keys7[7].right + gap7 + this.keyWidth, keys7[7].bottom);
        RectF clearArea = this.clearKey;
        RectF[] keys8 = this.digitKeys;
        float right6 = keys8[5].right;
        float gap8 = this.keyGap;
        // The fourth column holds autoFillKey (top), clearKey (middle) and notesKey (bottom). The
        // fifth holds undoKey (middle) and spareKey (bottom), and infoRect spans the top row from
        // key 2's right edge to the view edge.
        clearArea.set(right6 + gap8, keys8[5].top, keys8[5].right + gap8 + this.keyWidth, keys8[5].bottom);
        RectF notesArea = this.notesKey;
        RectF clearArea1 = this.clearKey;
        float left3 = clearArea1.left;
        float bottom2 = clearArea1.bottom;
        float gap9 = this.keyGap;
        notesArea.set(left3, bottom2 + gap9, clearArea1.right, bottom2 + gap9 + this.keyHeight);
        RectF autoArea = this.autoFillKey;
        RectF clearArea2 = this.clearKey;
        float left4 = clearArea2.left;
        RectF[] keys9 = this.digitKeys;
        autoArea.set(left4, keys9[1].top, clearArea2.right, keys9[1].bottom);
        RectF undoArea = this.undoKey;
        RectF clearArea3 = this.clearKey;
        float right7 = clearArea3.right;
        float gap10 = this.keyGap;
        undoArea.set(right7 + gap10, clearArea3.top, right7 + gap10 + this.keyWidth, clearArea3.bottom);
        RectF spareArea = this.spareKey;
        RectF notesArea1 = this.notesKey;
        float right8 = notesArea1.right;
        float gap11 = this.keyGap;
        spareArea.set(right8 + gap11, notesArea1.top, right8 + gap11 + this.keyWidth, notesArea1.bottom);
        RectF[] keys10 = this.digitKeys;
        infoLeft = keys10[2].right;
        infoTop = keys10[2].top;
        infoRight = getWidth();
        infoBottom = this.digitKeys[2].bottom;
        infoRect = new RectF(infoLeft, infoTop, infoRight, infoBottom);
        // Paints depend on the sizes computed above, so they are rebuilt after layout.
        initPaints();
        viewRect = new Rect(0, 0, getWidth(), getHeight());
        super.onSizeChanged(width, height, oldWidth, oldHeight);
    }
}
