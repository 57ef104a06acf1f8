package app.framework.base.bean2;

/**
 * 标记
 */
public class Marker {
}
