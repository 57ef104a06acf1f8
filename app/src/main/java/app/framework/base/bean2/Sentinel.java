/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package app.framework.base.bean2;

public class Sentinel {

}
