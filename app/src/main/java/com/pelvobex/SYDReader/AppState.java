/*
 * Global mutable state held in public static fields: an untyped list, a byte array, a boolean flag
 * and one SessionState.
 */
package com.pelvobex.SYDReader;

import com.pelvobex.session.SessionState;

import java.util.ArrayList;

public final class AppState {
   public static final ArrayList items = new ArrayList();
   public static byte[] data = null;
   public static boolean flag = false;
   public static SessionState session = new SessionState();
}
