/*
 * Supplies the bulletin view with one text row per string in the list, built fresh for each
 * position.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.app.R;
import com.app.jaf.view.bulletinView.BulletinAdapterBase;

import java.util.List;

public class BulletinAdapter extends BulletinAdapterBase<String> {

    public BulletinAdapter(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getItemView(int pos) {
        // A new view is inflated on every call; no earlier view is reused here.
        View itemView = inflate(R.layout.mw);
        TextView tv = (TextView) itemView.findViewById(R.id.azl);
        tv.setText(list.get(pos));
        return itemView;
    }
}
