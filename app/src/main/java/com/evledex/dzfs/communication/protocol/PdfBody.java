/*
 * A file body whose ext data is simply stored and returned as it was set.
 */
package com.evledex.dzfs.communication.protocol;

/**
 * PDF的数据部分
 */

public class PdfBody extends DataBody {

    /** 附加数据相关信息 */
    private ExtData extData;

    public PdfBody() {
    }


    @Override
    public ExtData getExtData() {
        return extData;
    }

    @Override
    public void setExtData(ExtData extData) {
        this.extData = extData;
    }
}
