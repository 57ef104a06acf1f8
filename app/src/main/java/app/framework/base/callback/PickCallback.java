package app.framework.base.callback;

/**
 * 图片选择结果回调. A screen implements either onPicked/onError or, under their other names,
 * onPickSuccess/onPickError; the picker calls onPicked/onError.
 */
public interface PickCallback{

    /**
     * 图片选择成功, 获取本地图片地址
     * @param filename 本地图片地址
     */
    default void onPicked(String filename) {
        onPickSuccess(filename);
    }

    /**
     * Called when the picker returns without an image; failed or cancelled crops never reach it.
     */
    default void onError(String msg) {
        onPickError(msg);
    }

    default void onPickSuccess(String filename) {
    }

    default void onPickError(String msg) {
    }
}
