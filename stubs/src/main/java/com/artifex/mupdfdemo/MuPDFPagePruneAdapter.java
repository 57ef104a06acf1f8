// Stand-in for the MuPDF viewer (com.artifex.mupdfdemo, not served: a native renderer): one PageView a
// page, sized to the width given, A4 in shape.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class MuPDFPagePruneAdapter extends BaseAdapter {
    private final Context context;
    private final MuPDFCore core;
    private final int width;

    public MuPDFPagePruneAdapter(Context context, MuPDFCore core, int width, int height) {
        this.context = context;
        this.core = core;
        this.width = width;
    }

    @Override
    public int getCount() {
        return core.countPages();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PageView page = new PageView(context, position);
        page.setLayoutParams(new ViewGroup.LayoutParams(width, (int) (width * 297f / 210f)));
        return page;
    }
}
