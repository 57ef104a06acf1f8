/*
 * Builds a fixed menu of twenty-one city labels sorted into four range groups and shows them as
 * sections of a nested grid. The adapter is handed this fragment as its click listener, so a tap
 * comes back to onItemClick. That method matches the tapped label against the same literals used
 * here, builds a server URL for it and opens it in a web view titled with the label. The group
 * lists are fields shared by both methods, and initViews must have run before any click can
 * arrive.
 */
package com.jalnovia.app.mvp.module.provincialbusiness;

import android.text.TextUtils;
import android.view.View;

import app.framework.base.ui.SimpleBaseFragment;
import app.framework.base.net.ServerConfig;
import app.framework.base.webview.WebViewLauncher;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.NestedGridAdapter;
import com.jalnovia.app.mvp.model.bean.MenuGroup;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

public class ProvincialBusinessFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener{

    @BindView(R.id.hr)
    XRecyclerView xRecyclerView;

    /**
     * Sections handed to the adapter, in the order they are added in initViews; this order is the
     * on-screen section order.
     */
    private List<MenuGroup> groups = new ArrayList<>();

    /**
     * Item buckets, one per section, each filled by initViews before it is wrapped in a MenuGroup.
     */
    private List<MenuGroup.MenuItem2> groupAtoH = new ArrayList<>();
    private List<MenuGroup.MenuItem2> groupItoR = new ArrayList<>();
    private List<MenuGroup.MenuItem2> groupStoX = new ArrayList<>();
    private List<MenuGroup.MenuItem2> groupYtoZ = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.id;
    }

    @Override
    public void initViews() {
        // The lists are fields that live as long as the fragment, so clearing them first stops a
        // repeated initViews call from appending every city a second time.
        groupAtoH.clear();
        groupItoR.clear();
        groupStoX.clear();
        groupYtoZ.clear();
        groups.clear();
        // Each label is also the lookup key in onItemClick; a label changed here without changing
        // its branch there leaves that item doing nothing when tapped.
        groupAtoH.add(new MenuGroup.MenuItem2("潮州市", 0));
        groupAtoH.add(new MenuGroup.MenuItem2("东莞市", 0));
        groupAtoH.add(new MenuGroup.MenuItem2("佛山市", 0));
        groupAtoH.add(new MenuGroup.MenuItem2("广州市", 0));
        groupAtoH.add(new MenuGroup.MenuItem2("惠州市", 0));
        groupAtoH.add(new MenuGroup.MenuItem2("河源市", 0));
        groupItoR.add(new MenuGroup.MenuItem2("江门市", 0));
        groupItoR.add(new MenuGroup.MenuItem2("揭阳市", 0));
        groupItoR.add(new MenuGroup.MenuItem2("梅州市", 0));
        groupItoR.add(new MenuGroup.MenuItem2("茂名市", 0));
        groupItoR.add(new MenuGroup.MenuItem2("清远市", 0));
        groupStoX.add(new MenuGroup.MenuItem2("深圳市", 0));
        groupStoX.add(new MenuGroup.MenuItem2("汕头市", 0));
        groupStoX.add(new MenuGroup.MenuItem2("汕尾市", 0));
        groupStoX.add(new MenuGroup.MenuItem2("韶关市", 0));
        groupYtoZ.add(new MenuGroup.MenuItem2("阳江市", 0));
        groupYtoZ.add(new MenuGroup.MenuItem2("云浮市", 0));
        groupYtoZ.add(new MenuGroup.MenuItem2("珠海市", 0));
        groupYtoZ.add(new MenuGroup.MenuItem2("中山市", 0));
        groupYtoZ.add(new MenuGroup.MenuItem2("湛江市", 0));
        groupYtoZ.add(new MenuGroup.MenuItem2("肇庆市", 0));
        // A bucket with no items gets no section, so no header shows without items; with the data
        // above all four are kept, giving sections A-H (6), I-R (5), S-X (4) and Y-Z (6).
        if(groupAtoH.size()>0){
            groups.add(new MenuGroup("A-H").setItems(groupAtoH));
        }
        if(groupItoR.size()>0){
            groups.add(new MenuGroup("I-R").setItems(groupItoR));
        }
        if(groupStoX.size()>0){
            groups.add(new MenuGroup("S-X").setItems(groupStoX));
        }
        if(groupYtoZ.size()>0){
            groups.add(new MenuGroup("Y-Z").setItems(groupYtoZ));
        }
        // Passing this as the listener is what routes item taps to onItemClick.
        NestedGridAdapter nestedGridAdapter = new NestedGridAdapter((AppActivity) getActivity(), groups, this);
        // The outer list is linear; each group is one row of it, which the adapter lays out as a
        // grid of its items.
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), xRecyclerView, nestedGridAdapter);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // url stays null when the label matches no branch, which the check at the end turns into a
        // no-op.
        String url = null;
        // The cast assumes the adapter passes the tapped MenuItem2 as data; any other type throws
        // ClassCastException.
        String label = ((MenuGroup.MenuItem2)data).getLabel();
        view.setEnabled(true);
        // The literal is the receiver of equals, so a null label fails every branch instead of
        // throwing; each branch hands a fixed path and query to ServerConfig.buildUrl, which
        // supplies the full server address.
        if ("潮州市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=G6JMmjr3ckJ13fI4cnJbuQ==&ssNumber=NGaNlTtjTl0=&from=singlemessage");
        } else if ("东莞市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=BFuEk7uYW9N30OD1AEaelw==&from=singlemessage&isappinstalled=0");
        } else if ("佛山市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=9vjSIjqrIdN8J+TtSNZ8Zg==&from=groupmessage&isappinstalled=0");
        } else if ("广州市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=f7oT6QbnE8ckFFRsp7HGHA==&from=singlemessage");
        } else if ("惠州市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=NClYEzBiF1E0DWX6xJr2fw==&ssNumber=hel0IH2Unpw=&from=singlemessage");
        } else if ("河源市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=fmBUKeWXqmmFihm6GOvoQw==&from=singlemessage&isappinstalled=0");
        } else if ("江门市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=XbLqaLquLp7xTdUeOLAWRQ==&ssNumber=A2K76mLq5UI=&from=singlemessage&isappinstalled=1");
        } else if ("揭阳市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=nUMrKYuCkx48nPTDuRoRaw==&from=singlemessage&isappinstalled=0");
        } else if ("梅州市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=GYXsPvDyO9V5sBQlbXTc7A==&from=singlemessage");
        } else if ("茂名市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=xAuINSGpUq5dq0cGJQnS+Q==&from=groupmessage");
        } else if ("清远市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=QdbwXW9HzINC65Ma4QbLxw==&from=groupmessage");
        } else if ("深圳市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=fkaoxGfuzFhotoQ0UkEUyQ%3D%3D&ssNumber=aivNvhOyJt8%3D");
        } else if ("汕头市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=4pbSNEZb5YRCrv0xmmiYww==&from=singlemessage");
        } else if ("汕尾市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=wzssrY9TLyZlYk+CP2TkRg==&from=singlemessage");
        } else if ("韶关市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=G00LgBA/saOEsjdyH7Ja5A==&ssNumber=IvTggGhcQ9s=&from=singlemessage&isappinstalled=0");
        } else if ("阳江市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=Qkq2VDK4WGEVPlRM/gqjNg==&from=singlemessage&isappinstalled=0");
        } else if ("云浮市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=5qEOOt0FHiNlYk+CP2TkRg==&from=singlemessage");
        } else if ("珠海市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=mKsljqNQLEACkPMMjxkcAg==&from=singlemessage");
        } else if ("中山市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=d4uClX5iCjTvEiqqCx0QIQ==&from=singlemessage");
        } else if ("湛江市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=+ZYdhq3QsX3zjc0RJNEOeg==&from=singlemessage");
        } else if ("肇庆市".equals(label)) {
            url = ServerConfig.buildUrl("/hshShop/marketing/businessRecommendation/hotRecommendActivityPage.jsps?jnumber=yFB3rnQ/E6MO2EEMvm3/Gw==&from=singlemessage&isappinstalled=0");
        }
        // TextUtils.isEmpty is true for both null and an empty string, so only a matched label
        // opens a page; for example, a tap on 佛山市 builds its URL and opens it titled 全省业务办理(佛山市).
        if (!TextUtils.isEmpty(url)) {
            WebViewLauncher.openUrlWithTitle(getActivity(), url, "全省业务办理(" + label + ")");
        }

    }
}
