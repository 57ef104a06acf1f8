package com.renletro.nfc;

/**
 * Carries raw APDU frames to the card. Call cardPowerOff after the exchange.
 */
public interface CardChannel {
    /**
     * 发送apdu指令
     * @param pk 指令
     * @return 响应帧
     */
    byte[] transmitCard(byte[] pk);

    /**
     * 关闭读卡器
     */
    void cardPowerOff();


}
