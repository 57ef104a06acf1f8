/*
 * Keeps process-wide one-shot flags: setAll raises or lowers every entry, and consumeFlag reports
 * a raised flag once and lowers it, so a second call returns false; with one entry, any index but
 * 0 returns false.
 */
package com.jalnovia.app.mvp.module.jifen;

public class FlagUtil {
    private static boolean[] flags = {false};

    public static void setAll(boolean flag){
        for(int i=0;i<flags.length;i++){
            flags[i] = flag;
        }
    }

    public static boolean consumeFlag(int index){
        if(index >= 0 && index < flags.length && flags[index]){
            flags[index] = false;
            return true;
        }else{
            return false;
        }
    }
}
