package widget;

/**
 * ZLProgressBar calls zoomIn and zoomOut from buttons, and zoom2Level when dragging.
 */
public interface IZLProgressBarListener {
	
	/**
	 * 放大事件
	 */
	void zoomIn();
	/**
	 * 缩小事件
	 */
	void zoomOut();
	/**
	 * 缩放到 zlLevel 层级
	 * @param zlLevel 某一层级
	 */
	void zoom2Level(int zlLevel);

}
