package widget;

/**
 * BarView reports values from 0 at the bottom to 1 at the top.
 */
public interface IBarViewListener {

	/**
	 * 拖动条移动比例
	 * @param percent 比例
	 */
	void ScrollPercent(float percent);
}
