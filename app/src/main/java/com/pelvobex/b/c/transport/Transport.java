package com.pelvobex.b.c.transport;

public interface Transport extends DataPipe {

    boolean isOpen();//"isOpen" 打开

    boolean isRunning();//"isRunning" 激活

    /**
     * Both return a status code, where 0 means success in the shown implementations.
     */
    int open();

    int close();
}
