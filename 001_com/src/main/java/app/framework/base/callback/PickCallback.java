package app.framework.base.callback;

/**
 * 图片选择结果回调
 */
public interface PickCallback{
    /**
     * 图片选择成功, 获取本地图片地址
     * @param filename 本地图片地址
     */
    void onPicked(String filename);
    /**
     * Called when the picker returns without an image; failed or cancelled crops never reach it.
     */
    void onError(String msg);
}
