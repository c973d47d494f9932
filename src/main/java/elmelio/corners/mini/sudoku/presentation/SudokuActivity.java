package elmelio.corners.mini.sudoku.presentation;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;

import ads.banner.view.layout.display.internal.support.AdBanner;

import app.sudoku.puzzles.CandidateGrid;
import app.sudoku.puzzles.Board;
import app.sudoku.puzzles.PairSequence;
import app.games.mini.sudoku.view.ButtonClickListener;
import app.sudoku.dialog.BackgroundPreferences;
import app.game.ui.base.BaseActivity;
import app.util.StringUtil;

import java.io.IOException;

import elmelio.corners.mini.R;

/**
 * Sudoku screen. It either generates a new board or restores the saved one, and it keeps its state
 * in this activity's own preferences between pauses.
 */
public class SudokuActivity extends BaseActivity {

	public BackgroundPreferences settings;

	public SudokuView sudokuView;
	public Board board = new Board();
	public boolean timerRunning = true;
	public Bitmap backgroundBitmap;
	public int backgroundResId;
	public SharedPreferences preferences;
	public Bitmap overlayBitmap;
	public Bitmap undoBitmap;

	public BackgroundPreferences getSettings() {
		return settings;
	}

	public int difficulty;

	public Handler timerHandler;

	public long tickDelay = 1000L; // co 1000 ms, czyli 1 sekunde

	public int seconds = 0;
	public int minutes = 0;
	public int hours = 0;

	public int lastDifficulty;

	public CandidateGrid candidates;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		settings = new BackgroundPreferences(this);

		super.onCreate(savedInstanceState);

		this.preferences = settings.prefs;

		backgroundResId = getSettings().backgroundResId();

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_sudoku);
		sudokuView = findViewById(R.id.sudokuView);

		if (sudokuView.preferences.getBoolean("gaszenie_ekranu", true))
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
		overlayBitmap = null; // clear cache bitmap

		undoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.btn_undo);
		BitmapFactory.decodeResource(getResources(), R.drawable.forward);

		candidates = new CandidateGrid();

		// A value of -1 means no new game was requested, so the saved board, candidates and undo/redo
		// stacks are restored further down.
		difficulty = this.getIntent().getIntExtra("org.przyklad.sudoku.trudnosc", -1);

		if (difficulty != -1)
		{
			// The chosen level is stored so that lastDifficulty, and the value saved in onPause,
			// reflect it.
			this.getPreferences(MODE_PRIVATE).edit().putInt("poziomPoprzedni", difficulty).commit();
		}

		lastDifficulty = this.getPreferences(MODE_PRIVATE).getInt("poziomPoprzedni", 1);

		try
		{
			if (difficulty != -1)
			{
				board.generate(difficulty);
			}
			else
			{
				String puzzleString = getPreferences(MODE_PRIVATE).getString("puzzle", "");

				// With no saved board, difficulty becomes 0. The prepare, candidates and history
				// restore steps below then run as they would for a new game, and are skipped.
				if (StringUtil.isEmpty(puzzleString))
				{
					difficulty = 0;
					lastDifficulty = 0;
					board.generate(difficulty);
				}
				else
				{
					try
					{
						board.load(puzzleString);

						seconds = Integer.parseInt(getPreferences(MODE_PRIVATE).getString("timerSekundy", "45"));
						minutes = Integer.parseInt(getPreferences(MODE_PRIVATE).getString("timerMinuty", "45"));
						hours = Integer.parseInt(getPreferences(MODE_PRIVATE).getString("timerGodziny", "45"));
					}
					catch (Exception ex)
					{
						difficulty = 0;
						board = new Board();
						board.generate(difficulty);
					}
				}
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		// Only a restored board is prepared; a freshly generated one is not.
		if (difficulty == -1)
		{
			board.updateConflicts();
			timerRunning = !board.isSolved();
		}

		// Resets the extra so a later read of this intent's extra sees -1 and resumes the saved
		// state instead of generating again.
		this.getIntent().putExtra("org.przyklad.sudoku.trudnosc", -1);

		// timer
		timerHandler = new Handler();

		if (difficulty == -1)
		{
			String hintsString = getPreferences(MODE_PRIVATE).getString("podpowiedzi", "");
			// The candidates string holds one character per row, column and digit: 9*9*9 = 729
			// characters. Index 81*row + 9*column + digit set to "1" adds candidate digit+1. For
			// example, index 103 = 81 + 18 + 4 means row 1, column 2, candidate 5. Note that add
			// takes the column first.
			int startPosition = 0, endPosition = 1;

			for (int rows = 0; rows < 9; rows++)
			{
				for (int columns = 0; columns < 9; columns++)
				{
					for (int digit = 0; digit < 9; digit++)
					{
						if (hintsString.substring(startPosition, endPosition).equals("1"))
						{
							candidates.addCandidate(columns, rows, digit + 1);
						}
						startPosition++;
						endPosition++;
					}
				}
			}
		}

		if (difficulty == -1)
		{
			// Each stack is kept as two parallel strings, cells and digits, matching what onPause
			// writes.
			sudokuView.moveHistory.load(getPreferences(MODE_PRIVATE).getString("stosWsteczKomorki", ""), getPreferences(MODE_PRIVATE).getString("stosWsteczCyfry", ""));

			sudokuView.undoneMoves.load(getPreferences(MODE_PRIVATE).getString("stosDalejKomorki", ""), getPreferences(MODE_PRIVATE).getString("stosDalejCyfry", ""));
		}

		// these controls will invoke a common method for setting screen values
		for (int id : SudokuActivity.buttonIds)
		{
			findViewById(id).setOnClickListener(new ButtonClickListener(this));
		}
	}

	/**
	 * One-second tick. When the clock passes 59:59 it rolls over to 0:00 and adds one to hours. It
	 * reposts itself even while paused, so the view keeps redrawing every tick.
	 */
	public Runnable timerTick = new Runnable(){
		@Override
		public void run()
		{
			if (timerRunning)
			{
				seconds++;

				if (seconds == 60)
				{
					minutes++;
					seconds = 0;
				}

				if (minutes == 60)
				{
					hours++;
					minutes = 0;
				}
			}

			// The chain continues by reposting itself. onPause removes it and onResume starts it
			// again, so only one chain runs at a time.
			if (timerHandler != null)
			{
				timerHandler.postDelayed(timerTick, tickDelay);
			}

			sudokuView.invalidate();
		}
	};

	public void refreshBanner()
	{
		this.showBanner();
	}

	public void showBanner()
	{
		AdBanner.show(this);
	}

	public void toggleTimer()
	{
		timerRunning = !timerRunning;
	}

	public void changeBackground()
	{
		BackgroundPreferences sp = this.getSettings();

		// Cycles backgrounds 1 → 2 → 3 → 1; any stored value of 4 or more wraps to 1.
		int currentImage = Integer.parseInt(sp.prefs.getString("key_background", "1"));
		currentImage++;

		if (currentImage >= 4)
		{
			currentImage = 1;
		}

		sp.prefs.edit().putString("key_background", Integer.toString(currentImage)).commit();

		backgroundResId = getSettings().backgroundResId();

		if (backgroundBitmap != null)
		{
			// The old bitmap is recycled before decoding the new one. overlayBitmap is cleared so
			// it is rebuilt from the new background.
			backgroundBitmap.recycle(); // release current background image
		}
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
		// get new background image
		overlayBitmap = null; // clear cache bitmap
	}

	// metoda wywolywana, zeby zapisac wszystkie wartosci, gdy aplikaja
	// idzie w spoczynek

	@Override
	public void onPause()
	{
		super.onPause();
		// Zapisz aktualny stan danych
		this.getPreferences(MODE_PRIVATE).edit().putString("puzzle", board.toString()).commit();

		// Stops the tick chain while paused. The time saved below is the value reached at this
		// point.
		timerHandler.removeCallbacks(timerTick);

		this.getPreferences(MODE_PRIVATE).edit().putString("timerGodziny", Integer.toString(hours)).commit();
		this.getPreferences(MODE_PRIVATE).edit().putString("timerMinuty", Integer.toString(minutes)).commit();
		this.getPreferences(MODE_PRIVATE).edit().putString("timerSekundy", Integer.toString(seconds)).commit();

		this.getPreferences(MODE_PRIVATE).edit().putInt("poziomKontynuacja", lastDifficulty).commit();

		this.getPreferences(MODE_PRIVATE).edit().putString("podpowiedzi", candidates.asString()).commit();

		String undoCells = sudokuView.moveHistory.encodeFirsts();
		String undoDigits = sudokuView.moveHistory.encodeSeconds();

		String redoCells = sudokuView.undoneMoves.encodeFirsts();
		String redoDigits = sudokuView.undoneMoves.encodeSeconds();

		this.getPreferences(MODE_PRIVATE).edit().putString("stosWsteczKomorki", undoCells).commit();
		this.getPreferences(MODE_PRIVATE).edit().putString("stosWsteczCyfry", undoDigits).commit();
		this.getPreferences(MODE_PRIVATE).edit().putString("stosDalejKomorki", redoCells).commit();
		this.getPreferences(MODE_PRIVATE).edit().putString("stosDalejCyfry", redoDigits).commit();
	}

	@Override
	public void onResume()
	{
		// The background setting is read again on every resume.
		backgroundResId = getSettings().backgroundResId();

		if (backgroundBitmap != null)
		{
			backgroundBitmap.recycle(); // release current background image
		}
		backgroundBitmap = BitmapFactory.decodeResource(getResources(), backgroundResId);
		overlayBitmap = null; // clear cache bitmap

		sudokuView.invalidate();

		// Restarts the tick chain that onPause removed.
		timerHandler.postDelayed(timerTick, tickDelay);

		super.onResume();
	}

	/**
	 * Starts a new game: clears candidates, stores the level, builds a new board and zeroes the clock.
	 */
	public void startGame(int diff)
	{
		candidates = new CandidateGrid();
		difficulty = diff;

		this.getPreferences(MODE_PRIVATE).edit().putInt("poziomPoprzedni", difficulty).commit();
		lastDifficulty = this.getPreferences(MODE_PRIVATE).getInt("poziomPoprzedni", 1);

		try
		{
			board = new Board();
			board.generate(difficulty);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}

		resetTimer();
		sudokuView.moveHistory = new PairSequence();
		sudokuView.undoneMoves = new PairSequence();
		timerRunning = true;
	}

	public void newGame()
	{
		startGame(lastDifficulty);
	}

	public void resetTimer()
	{
		seconds = 0;
		minutes = 0;
		hours = 0;
	}

	// jezeli jest menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		return true;
	}

	/**
	 * Every button listed here gets its own ButtonClickListener bound to this activity.
	 */
	public static final int[] buttonIds = { R.id.btnNewGame,
									R.id.btnBackground };
}
