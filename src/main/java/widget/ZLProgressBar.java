/*
 * Composite zoom control that inflates a layout holding two buttons and a BarView slider. Its
 * layout and child ids are looked up by type and name through FakeR, so those names must exist.
 * The buttons report zoomIn or zoomOut, then push the slider to one end. Every slider move returns
 * through ScrollPercent as a fraction.
 */
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.zxing.FakeR;

public class ZLProgressBar extends LinearLayout implements IBarViewListener{

	private Context context;
	private ImageButton ib_increase;
	private ImageButton ib_decrease;
	private BarView barview;
	private IZLProgressBarListener izlProgressBarListener;
	
	private FakeR fakeR;
	
	/**
	 * 最大缩放等级，默认-1
	 */
	private int MaxZoomLevel =-1;
	
	public void setIzlProgressBarListener(IZLProgressBarListener izlProgressBarListener) {
		this.izlProgressBarListener = izlProgressBarListener;
	}

	public ZLProgressBar(Context context) {
		super(context);
		this.context = context;
		fakeR = new FakeR(context);
		init();
	}
	public ZLProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		fakeR = new FakeR(context);
		init();
	}
	
	/**
	 * 最大缩放等级，默认-1
	 * @param maxZoomLevel 缩放等级
	 */
	public void setMaxZoomLevel(int maxZoomLevel){
		this.MaxZoomLevel = maxZoomLevel;
	}
	
	private void init() {
		LayoutInflater.from(context).inflate(fakeR.getId("layout", "zl_progress_bar"), this, true);
		
		ib_increase = findViewById(fakeR.getId("id", "ib_increase"));
		ib_increase.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (izlProgressBarListener != null) {
					izlProgressBarListener.zoomIn();
					// Moving the thumb to the top fires ScrollPercent with 1, so with a maximum
					// level set, zoom2Level(MaxZoomLevel) follows zoomIn. Without a listener the
					// button does nothing.
					barview.setScrollBarMaxOrMin(true);
				}
			}
		});
		
		ib_decrease = findViewById(fakeR.getId("id", "ib_decrease"));
		ib_decrease.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if (izlProgressBarListener != null) {
					izlProgressBarListener.zoomOut();
					// Moving the thumb to the bottom fires ScrollPercent with 0, so with a maximum
					// level set, zoom2Level(0) follows zoomOut.
					barview.setScrollBarMaxOrMin(false);
				}
			}
		});
		
		//自定义View
		barview = findViewById(fakeR.getId("id", "bv_center"));
		barview.setiBarViewListener(this);

	}
	
	public void setScrollBarLocation(boolean maxOrMin){
		barview.setScrollBarMaxOrMin(maxOrMin);
	}

	@Override
	public void ScrollPercent(float percent) {
		// The default of -1 keeps level callbacks off. Example: a maximum of 18 and a percent of
		// 0.69 give floor(12.42), which is 12.
		if (MaxZoomLevel > -1) {
			if (izlProgressBarListener != null) {
				izlProgressBarListener.zoom2Level((int)Math.floor(MaxZoomLevel*percent));
			}
		}
	}

}
