/*
 * Draws the dots and connecting edges of a BoardState in a square view and turns taps into dot
 * selections. setPuzzle builds one DotDraw per puzzle point and one ConnectionDraw per edge.
 * relayout then places them using a margin of a tenth of the size and a step of the remaining span
 * divided by the grid dimension minus one. onSizeChanged repeats the layout, and onDraw paints
 * dots, then connections. A tap ends up at the listener, unless an optional touch listener
 * consumes it first. addConnection can grow a new edge in, and startPulse pulses the newest edge's
 * green colour.
 */
package app.dots;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.boxes.game.BoardState;
import app.boxes.game.BoxesGame;
import app.dialog.AnimatorStarter;
import app.game.model.Cell;
import app.game.model.Edge;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import elmelio.ui.dots.ConnectionDraw;
import elmelio.ui.dots.DotDraw;

public class DotView extends View implements View.OnTouchListener {
	public ObjectAnimator pulseAnimator = null;
	public ConnectionDraw selectedConnection = null;

	public Context context = null;

	public BoardState puzzle = null;
	public DotSelectListener listener = null;
	public OnTouchListener touchListener = null;
	public Drawable background = null;

	/**
	 * One drawable per puzzle point, keyed by the point; Hashtable gives no fixed iteration order.
	 */
	public Map<Cell, DotDraw> dots = new Hashtable<>();
	public List<ConnectionDraw> connections = new ArrayList<>();

	/**
	 * Side length in pixels used by all layout maths; 480 until onSizeChanged supplies the real
	 * width.
	 */
	public int size = 480;

	public DotView(Context context) {
		super(context);
		this.context = context;
	}

	public DotView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public DotView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Hit test: a visible dot matches when the point lies strictly within half a step of its
	 * centre on each axis. Example: size 480, margin 48, width 5 gives hStep (480-96)/4 = 96 and
	 * halfW 48, so a dot at x 144 accepts x from 97 to 191. Puzzle width and height must be at
	 * least 2, or the step division divides by zero.
	 */
	public Cell dotAt(int x, int y) {
		if (puzzle == null)
			return null;

		final int m = getMargin();

		final int vStep = (size - 2 * m) / (puzzle.height - 1);
		final int hStep = (size - 2 * m) / (puzzle.width - 1);

		final int half = vStep / 2;
		final int halfW = hStep / 2;

		for (Cell p : dots.keySet()) {
			DotDraw d = dots.get(p);
			int px = d.getPosition().x;
			int py = d.getPosition().y;

			// Hidden dots can never be hit.
			if (d.IsVisible) {
				if (x > px - halfW && x < px + halfW) {
					if (y > py - half && y < py + half)
						return p;
				}
			}
		}

		return null;
	}

	public void enableAllDots() {
		for (DotDraw d : dots.values()) {
			if (d.IsVisible)
				d.EnableDot();
		}
	}

	public void createDots(Context context) {
		if (puzzle == null)
			return;

		// Old drawables are dropped; the new ones get positions only when layoutDots runs.
		dots.clear();

		for (Cell p : puzzle.points) {
			DotDraw temp = new DotDraw(context);
			dots.put(p, temp);
		}
	}

	public void drawDots(Canvas canvas) {
		for (DotDraw d : dots.values())
			d.draw(canvas);
	}

	public void refresh() {
		postInvalidate();
	}

	public void setPuzzle(BoardState ds) {
		puzzle = ds;
		// Build before layout, since relayout positions only the drawables that exist.
		init(context);
		relayout();
	}

	/**
	 * The cell must be a key of dots, otherwise get returns null and the call throws.
	 */
	public void disableDot(Cell p) {
		DotDraw d = dots.get(p);
		d.DisableDot();
	}

	/**
	 * Each listed dot is hidden, so from then on dotAt, enableAllDots and updateDots skip it.
	 */
	public void disableDots(List<Cell> pDisabledPoints) {
		for (Cell p : pDisabledPoints)
			hideDot(p);
	}

	public void init(Context context) {
		createDots(context);
		createConnections();
	}

	public void drawConnections(Canvas canvas) {
		// Draws from a snapshot of the list rather than iterating connections directly.
		List<ConnectionDraw> listConnectionDraw = new ArrayList<>(connections);
		for (ConnectionDraw c : listConnectionDraw) {
			c.draw(canvas);
		}
	}

	public void enableDot(Cell p) {
		DotDraw d = dots.get(p);
		d.EnableDot();
	}

	/**
	 * Each visible dot is enabled if any available cell is sameAs it and disabled otherwise;
	 * hidden dots are left untouched. The cost is dots times available cells.
	 */
	public void updateDots(List<Cell> availablePoints) {
		for (Cell p : dots.keySet()) {
			// not available at all, no need to draw the point
			if (!dots.get(p).IsVisible)
				continue;

			boolean enabled = false;
			for (Cell pointPair : availablePoints) {
				if (pointPair.sameAs(p)) {
					enableDot(p);
					enabled = true;
					break;
				}
			}
			if (!enabled)
				disableDot(p);
		}
	}

	public void addConnection(Edge e, boolean watermark) {
		// Any pulse on the previous edge stops before a new edge is added.
		stopPulse();
		ConnectionDraw conn = new ConnectionDraw(e);
		connections.add(conn);
		if (watermark) {
			// With watermark, the edge starts at zero length and grows to full length over 300 ms,
			// started on the UI thread through post.
			conn.setLength(0);
			ObjectAnimator animator = ObjectAnimator.ofFloat(conn, "length",  0, 1);
			animator.setDuration(300);
			post(new AnimatorStarter(animator));
		}
		// Gives the new edge its pixel end points.
		layoutConnections();
	}

	public void startPulse() {
		if (pulseAnimator != null) {
			pulseAnimator.cancel();
			selectedConnection.setGreenColor(0);
		}
		// Pulses only when there are at least two connections, always on the newest one. Its green
		// channel swings between 0 and 172 and back every second, without end.
		if (connections.size() > 1) {
			selectedConnection = connections.get(connections.size() - 1);
			ObjectAnimator animator = ObjectAnimator.ofInt(selectedConnection, "greenColor", 0, 172);
			animator.setRepeatCount(ObjectAnimator.INFINITE);
			animator.setRepeatMode(ObjectAnimator.REVERSE);
			animator.setDuration(1000);
			pulseAnimator = animator;
			post(new AnimatorStarter(pulseAnimator));
		}
	}

	public void stopPulse() {
		if (pulseAnimator != null) {
			pulseAnimator.cancel();
			// Resets the green channel so the edge is not left at a mid-pulse colour.
			selectedConnection.setGreenColor(0);
			pulseAnimator = null;
		}
	}

	public void drawAll(Canvas canvas) {
		drawDots(canvas);
		drawConnections(canvas);
	}

	public void hideDot(Cell p) {
		DotDraw d = dots.get(p);
		d.IsVisible = false;
	}

	public void layoutDots() {
		if (puzzle == null)
			return;

		final int m = getMargin();

		final int vStep = (size - 2 * m) / (puzzle.height - 1);
		final int hStep = (size - 2 * m) / (puzzle.width - 1);

		for (Cell p : dots.keySet()) {
			DotDraw d = dots.get(p);
			// The row scales horizontally and the column vertically. Example: margin 48, both
			// steps 96, row 2 and column 1 give the point (240, 144).
			d.setPosition(new Point(m + p.row * hStep, m + p.column * vStep));
		}
	}

	public void layoutConnections() {
		if (puzzle == null)
			return;

		final int m = getMargin();

		final int vStep = (size - 2 * m) / (puzzle.height - 1);
		final int hStep = (size - 2 * m) / (puzzle.width - 1);

		// Edge end points use the same row-to-x and column-to-y mapping as the dots, so lines meet
		// the dot centres.
		for (ConnectionDraw conn : connections)
			conn.setPosition(new Point(m + conn.connection.from.row * hStep, m + conn.connection.from.column * vStep),
					new Point(m + conn.connection.to.row * hStep, m + conn.connection.to.column * vStep));
	}

	public void relayout() {
		layoutDots();
		layoutConnections();
	}

	public void createConnections() {
		if (puzzle == null)
			return;

		connections.clear();
		for (Edge e : puzzle.edges) {
			ConnectionDraw conn = new ConnectionDraw(e);
			connections.add(conn);
		}
	}

	public int getMargin() {
		// Example: size 480 gives a margin of 48 pixels.
		return size / 10;
	}

	/**
	 * The view must call this to register itself as its own touch listener; otherwise onTouch is
	 * never reached.
	 */
	public void setupView() {
		// Ensure we get all the events
		setFocusable(true);

		setOnTouchListener(this);

		setBackgroundDrawable(background);
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("DrawAllocation")
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		setBackgroundDrawable(background);
		drawAll(canvas);
		// Invalidating inside onDraw schedules another frame, so the view redraws continuously and
		// running animators show without extra invalidate calls.
		this.invalidate();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height is forced to equal the width, ignoring the height spec, which keeps the board
		// square.
		setMeasuredDimension(width, width);
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Layout tracks only the new width, which matches the height after onMeasure.
		size = w;
		relayout();
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();

		// Only the finger-up event selects a dot; returning true for every event keeps the
		// gesture's events, including the final up, coming to this view.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// A touch listener that returns true consumes the tap, and no dot is selected.
			if (touchListener == null || !touchListener.onTouch(v, event)) {
				Cell p = dotAt(x, y);
				if (p != null && listener != null)
					((BoxesGame)listener).onDotSelected(p, null);
			}
		}
		this.invalidate();
		return true;
	}
}
