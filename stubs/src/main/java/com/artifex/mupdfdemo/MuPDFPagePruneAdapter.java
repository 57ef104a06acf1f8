// Stand-in for the MuPDF viewer library (com.artifex.mupdfdemo, native, not served): the page adapter: one blank page view of the given
// size for each page of the document.
package com.artifex.mupdfdemo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public class MuPDFPagePruneAdapter extends BaseAdapter {
    private final Context context;
    private final MuPDFCore core;

    public MuPDFPagePruneAdapter(Context context, MuPDFCore core, int width, int height) {
        this.context = context;
        this.core = core;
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
        return convertView != null ? convertView : new Page(context);
    }

    static class Page extends View implements MuPDFView {
        Page(Context context) {
            super(context);
        }

        @Override
        public void releaseBitmaps() {
        }

        @Override
        public void deselectAnnotation() {
        }

        @Override
        public void deleteAllAnnotation() {
        }

        @Override
        public void undoDraw() {
        }

        @Override
        public void saveDraw(Runnable done) {
            if (done != null) {
                done.run();
            }
        }
    }
}
