/*
 * Shows the notices in Sdk.notices as a list, or one notice when the extra "activityID" names it:
 * as a web page when the notice has a url, otherwise as a detail view. Tapping a row starts
 * another instance of this screen with that row's activityID, so one class serves as both the list
 * and the detail. The lookup depends on Sdk.notices, which Sdk.loadNotices clears and then fills
 * when the server answers.
 */
package com.jalnovia.cm10085;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.data.model.SessionInfo;

import app.identity.NoticeDetailView;
import app.identity.NoticeItemView2;
import app.identity.NoticeListView;
import app.identity.WebPageView;
import util.Http;

/**
 * The notices the SDK got at its start, opened from the read panel's notice icon (its empty view
 * when there is none). A tap opens the notice: its page when it has a url, else its detail; with
 * the extra "activityID" this screen shows that notice.
 */
public class NoticeActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no extra, or an id that is not in Sdk.notices (for example before the server has
        // answered), no notice matches and the list is built instead.
        SessionInfo notice = Sdk.findNotice(getIntent().getStringExtra("activityID"));
        if (notice != null) {
            open(notice);
            return;
        }
        NoticeListView view = new NoticeListView(this);
        ListView list = (ListView) view.findViewById(NoticeListView.listId);
        // Resource 0 is never inflated because getView builds each row itself; the adapter is
        // given Sdk.notices directly as its data.
        list.setAdapter(new ArrayAdapter<SessionInfo>(this, 0, Sdk.notices) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // Only new rows get the placeholder icon; a recycled row keeps its icon and just
                // has its title and time reset for the new position.
                if (row == null) {
                    row = new NoticeItemView2(NoticeActivity.this);
                    ((ImageView) row.findViewById(NoticeItemView2.iconId)).setImageDrawable(new ColorDrawable(0xff35d7cc)); // a plain placeholder picture
                }
                ((TextView) row.findViewById(NoticeItemView2.titleId)).setText(getItem(position).getString("title"));
                ((TextView) row.findViewById(NoticeItemView2.timeId)).setText(getItem(position).getString("time"));
                return row;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                // Starting a new instance, rather than calling open here, keeps the list on the
                // back stack, so Back returns to it.
                startActivity(new Intent(NoticeActivity.this, NoticeActivity.class)
                        .putExtra("activityID", Sdk.notices.get(position).getString("activityID")));
            }
        });
        // When Sdk.notices is empty, the list view shows this empty view instead.
        list.setEmptyView(view.findViewById(NoticeListView.emptyViewId));
        setContentView(view);
    }

    private void open(SessionInfo notice) {
        String url = notice.getString("url");
        // TextUtils.isEmpty treats both a missing url (null) and "" as no url, so either case
        // falls through to the detail view.
        if (!TextUtils.isEmpty(url)) {
            WebPageView page = new WebPageView(this);
            page.getTitleBar().setTitle(notice.getString("title"));
            ((WebView) page.findViewById(WebPageView.webViewId)).loadUrl(Http.resolveUrl(url));
            setContentView(page);
            return;
        }
        NoticeDetailView detail = new NoticeDetailView(this);
        ((TextView) detail.findViewById(NoticeDetailView.titleId)).setText(notice.getString("title"));
        ((TextView) detail.findViewById(NoticeDetailView.dateId)).setText(notice.getString("time"));
        ((TextView) detail.findViewById(NoticeDetailView.contentId)).setText(notice.getString("content"));
        ((ImageView) detail.findViewById(NoticeDetailView.bannerId)).setImageDrawable(new ColorDrawable(0xffd6eef5)); // plain placeholders: the banner, the logo over it
        ((ImageView) detail.findViewById(NoticeDetailView.imageId)).setImageDrawable(new ColorDrawable(0xff35d7cc));
        setContentView(detail);
    }
}
