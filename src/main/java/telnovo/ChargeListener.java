package telnovo;

/**
 * 充电加速事件监听器
 */
public class ChargeListener {
	
	/**
	 * 详细事件回调
	 */
	public void onDetailedEvent(int event, int stage, Object data) {}
	
	/**
	 * 简要事件回调
	 */
	public void onSimpleEvent(int event, Object data) {}
}
