package com.lanvovel.idcard;

/** The Yishu reader screen under the name the relay classes use (see com.syrirex.yishu.interfaceActivity). */
public class IdcardActivity extends com.syrirex.yishu.interfaceActivity {
}
