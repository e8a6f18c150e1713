/*
 * Robolectric tests, run with native graphics, for a zoom control made of two buttons and a
 * vertical bar with a knob. The test class is itself the listener, and each callback appends one
 * string to a shared list, so each test checks the exact order of zoom and level calls. Before
 * each test a fresh bar is set as the activity's content and the main looper is idled. Child views
 * are then found by resource name.
 */
package widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;

import com.google.zxing.FakeR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZLProgressBarTest implements IZLProgressBarListener {

	/**
	 * Each test gets a new empty list, so assertions see only the calls made within that test.
	 */
	private final List<String> calls = new ArrayList<>();
	private Activity activity;
	private ZLProgressBar bar;

	@Before
	public void showBar() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		bar = new ZLProgressBar(activity);
		activity.setContentView(bar);
		// Idling the main looper runs pending layout, so child views have real sizes before the
		// drawing test reads getWidth and getHeight.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Override
	public void zoomIn() {
		calls.add("in");
	}

	@Override
	public void zoomOut() {
		calls.add("out");
	}

	@Override
	public void zoom2Level(int zlLevel) {
		calls.add("level " + zlLevel);
	}

	private View find(ZLProgressBar in, String id) {
		// Ids are looked up by name in the app's package on every call, and a name that is not
		// found gives id 0.
		return in.findViewById(new FakeR(activity).getId("id", id));
	}

	private static void drag(View view, float y) {
		// Only y varies between drags; x is fixed at 35, between the bar's edges at 30 and 40.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 35, y, 0));
	}

	@Test
	public void showsTwoButtonsAndTheBarWithTheKnobAtTheBottom() {
		ZLProgressBar fromXml = new ZLProgressBar(activity, Robolectric.buildAttributeSet().build());
		assertTrue(find(fromXml, "bv_center") instanceof BarView); // and both buttons, or init() throws

		View barView = find(bar, "bv_center");
		Bitmap bitmap = Bitmap.createBitmap(barView.getWidth(), barView.getHeight(), Bitmap.Config.ARGB_8888);
		barView.draw(new Canvas(bitmap));
		// 70 x 300: the knob spans x 11..58 at the bottom, the black bar x 30..40 above it.
		assertEquals(Color.WHITE, bitmap.getPixel(14, 277));
		// x 60 lies just right of the knob's span 11..58, so the pixel stays transparent.
		assertEquals(0, bitmap.getPixel(60, 277));
		assertEquals(Color.BLACK, bitmap.getPixel(39, 100));
		// x 29 lies just left of the black bar's span 30..40.
		assertEquals(0, bitmap.getPixel(29, 100));
	}

	@Test
	public void zoomInButtonZoomsInAndSendsTheMaxLevel() {
		bar.setMaxZoomLevel(18);
		find(bar, "ib_increase").performClick(); // no listener yet: nothing to call
		bar.setIzlProgressBarListener(this);
		find(bar, "ib_increase").performClick();
		// One click reports the zoom first and then the level, here the maximum of 18.
		assertEquals(Arrays.asList("in", "level 18"), calls);
	}

	@Test
	public void zoomOutButtonZoomsOutAndSendsLevelZero() {
		bar.setMaxZoomLevel(18);
		bar.setIzlProgressBarListener(this);
		find(bar, "ib_decrease").performClick();
		assertEquals(Arrays.asList("out", "level 0"), calls);
	}

	@Test
	public void dragSendsTheFlooredLevelOnlyInsideTheBarAndWithAMaxLevel() {
		bar.setIzlProgressBarListener(this);
		View barView = find(bar, "bv_center");
		drag(barView, 150); // max level -1: no level
		bar.setMaxZoomLevel(18);
		drag(barView, 20); // above circleR (23.3): ignored
		drag(barView, 280); // below height - circleR (276.7): ignored
		drag(barView, 150); // black 23..150 over white 150..276
		// The usable track runs from about 23.3 to 276.7, which is about 253 px, and about 126 px
		// of it lies below y 150. That gives 18 * 126 / 253 ≈ 8.96, floored to level 8, and it is
		// the only call because the earlier drags were ignored.
		assertEquals(Arrays.asList("level " + (int) Math.floor(18 * 126f / 253f)), calls);
	}

	@Test
	public void scrollBarLocationMovesTheKnobAndSendsTheLevel() {
		bar.setMaxZoomLevel(10);
		bar.setIzlProgressBarListener(this);
		bar.setScrollBarLocation(true);
		bar.setScrollBarLocation(false);
		// With a maximum of 10, the top end gives level 10 and the bottom end gives 0.
		assertEquals(Arrays.asList("level 10", "level 0"), calls);
	}

	@Test
	public void barViewMeasuresOnlyGivenSizesAndReportsOneAtTheTopAndZeroAtTheBottom() {
		BarView barView = new BarView(activity);
		List<Float> percents = new ArrayList<>();
		barView.setiBarViewListener(percents::add);
		barView.measure(MeasureSpec.makeMeasureSpec(70, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
		// An UNSPECIFIED width is measured as 0, while the AT_MOST height keeps its full 300.
		assertEquals(0, barView.getMeasuredWidth());
		assertEquals(300, barView.getMeasuredHeight());
		barView.measure(MeasureSpec.makeMeasureSpec(70, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
		barView.setScrollBarMaxOrMin(true);
		barView.setScrollBarMaxOrMin(false);
		// The fraction is 1 at the top and 0 at the bottom, matching levels 10 and 0 in the scroll
		// test.
		assertEquals(Arrays.asList(1f, 0f), percents);
	}
}
