package com.jalnovia.cm10085;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.identity.NoticeListView;

/** The notice list opened from the read panel's notice icon; shows its empty view when there is none. */
public class NoticeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NoticeListView view = new NoticeListView(this);
        ListView list = (ListView) view.findViewById(NoticeListView.listId);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
        list.setEmptyView(view.findViewById(NoticeListView.emptyViewId));
        view.findViewById(NoticeListView.emptyViewId).setVisibility(View.VISIBLE);
        setContentView(view);
    }
}
