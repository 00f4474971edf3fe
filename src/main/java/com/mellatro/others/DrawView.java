/*
 * Holds every stroke in hv_list and redraws them all on each onDraw. Touch events build strokes:
 * ACTION_DOWN starts a new HV in the current pen colour and adds it to the list, and ACTION_MOVE
 * and ACTION_UP append points until ACTION_UP ends it. setPenColor changes only strokes started
 * later. The saved list is read once, in the constructor.
 */
package com.mellatro.others;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Whiteboard of the quiz side panel. Each finger stroke is one HV; the strokes saved by the quiz
 * screen under "hv_list30" are drawn again when the view is created.
 */
public class DrawView extends View {
	public int color = Color.GREEN;
	/**
	 * A public list that is replaced by the saved one when the JSON parses. Other code can read
	 * and save it as it stands.
	 */
	public ArrayList<HV> hv_list = new ArrayList<HV>();
	/**
	 * The stroke being drawn, or null between strokes, so move and up events without a preceding
	 * down are dropped.
	 */
	private HV current;
	private Paint paint = new Paint();

	/**
	 * One stroke: its colour and its points as x, y pairs.
	 */
	public static class HV {
		public int color;
		public ArrayList<Float> points = new ArrayList<Float>();
	}

	public DrawView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// A 4 dp stroke, scaled by the screen density: 8 px at density 2.
		paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
		String s = PreferenceManager.getDefaultSharedPreferences(context).getString("hv_list30", "");
		// An empty preference means nothing was saved. Malformed JSON is swallowed, so the view
		// starts with an empty list.
		if (!s.equals("")) {
			try {
				ArrayList<HV> list = new Gson().fromJson(s, new TypeToken<ArrayList<HV>>() {
				}.getType());
				if (list != null)
					hv_list = list;
			} catch (Exception e) {
			}
		}
	}

	public void setPenColor(int color) {
		this.color = color;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (HV hv : hv_list) {
			paint.setColor(hv.color);
			// A stroke with two values is a single point that never got a move or up event. It is
			// drawn as a dot, because a path with only moveTo draws nothing.
			if (hv.points.size() == 2) {
				canvas.drawPoint(hv.points.get(0), hv.points.get(1), paint);
				continue;
			}
			Path path = new Path();
			// Points are read in x, y pairs. The bound i + 1 < size stops at the last complete
			// pair.
			for (int i = 0; i + 1 < hv.points.size(); i += 2) {
				if (i == 0)
					path.moveTo(hv.points.get(i), hv.points.get(i + 1));
				else
					path.lineTo(hv.points.get(i), hv.points.get(i + 1));
			}
			canvas.drawPath(path, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The stroke joins hv_list at once, so it is drawn while the finger is still moving.
			current = new HV();
			current.color = color;
			hv_list.add(current);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			if (current == null)
				return false;
			break;
		default:
			// Any other action, including cancel and second-finger events, is not handled and
			// returns false.
			return false;
		}
		// Every handled event adds its point, so DOWN(10,10), MOVE(40,30) and UP(80,60) give the
		// six values [10,10,40,30,80,60].
		current.points.add(event.getX());
		current.points.add(event.getY());
		if (event.getAction() == MotionEvent.ACTION_UP)
			current = null;
		invalidate();
		return true;
	}
}
