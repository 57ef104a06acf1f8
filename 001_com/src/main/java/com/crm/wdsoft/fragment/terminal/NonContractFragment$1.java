package com.crm.wdsoft.fragment.terminal;

import android.view.View;
import android.widget.AdapterView;

import com.crm.wdsoft.database.ImeiResourceObject;

class NonContractFragment$1 implements AdapterView.OnItemClickListener {
    final /* synthetic */ NonContractFragment this$0;

    NonContractFragment$1(NonContractFragment nonContractFragment) {
        this.this$0 = nonContractFragment;
    }

    /**
     * The position indexes imeiList directly, so the list must stay in the order the adapter shows
     * it.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.this$0.imeiText.setText(((ImeiResourceObject.Data.ImeiInfo) this.this$0.imeiList.get(position)).imei);
    }
}
