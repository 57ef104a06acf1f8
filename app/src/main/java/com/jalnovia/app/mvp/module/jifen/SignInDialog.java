/*
 * Builds and shows a full-width popup holding a 28-day sign-in grid. Callers set the activity,
 * anchor, title and signed-day count through chained setters, plus setListener, and then call
 * show. All of these are read only while the popup content is built, so they must be set before
 * show. getDays turns the count into one cell model per day for a seven-column grid, and the
 * listener is told when the popup closes.
 */
package com.jalnovia.app.mvp.module.jifen;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.framework.main.view.PopupHelper;

import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.PointsDayAdapter;
import com.jalnovia.app.mvp.model.bean.QueryParam;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

public class SignInDialog {
    /**
     * Number of days already signed; day indexes below it are marked signed, and the default 0
     * leaves every day unsigned.
     */
    private int signedDays = 0;
    private Activity activity;
    private View anchorView;
    private String title;
    private SignInCallback listener;

    /**
     * Called anew by each show, so every call builds a fresh popup and adapter from the current
     * field values.
     */
    private void buildPopup() {
        new PopupHelper(activity)
                .setLayoutRes(R.layout.dk)
                .setAnchorView(anchorView)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL)
                .setDismissCallback(new PopupHelper.DismissCallback() {
                    @Override
                    public void onDismiss2() {
                        listener.onDismiss();
                    }
                })
                .setInitializer(new PopupHelper.PopupInitializer() {
                    @Override
                    public void initView(View contentView, final PopupWindow popupWindow) {
                        TextView titleView = (TextView)contentView.findViewById(R.id.um);
                        titleView.setText(title);

                        TextView countView = (TextView)contentView.findViewById(R.id.un);
                        countView.setText("累计签到"+ signedDays+"天");

                        XRecyclerView recyclerView = (XRecyclerView) contentView.findViewById(R.id.uo);
                        // Seven spans per row put indexes 6, 13, 20 and 27 at the end of each row.
                        final GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 7);

                        final PointsDayAdapter adapter = new PointsDayAdapter(activity, getDays());
                        // Pull-to-refresh and load-more are off because the grid is a fixed list
                        // built in one step by getDays.
                        recyclerView.setPullRefreshEnabled(false);//刷新加载
                        recyclerView.setLoadingMoreEnabled(false);
                        recyclerView.setLayoutManager(gridLayoutManager);
                        recyclerView.setAdapter(adapter);

                        ImageView confirmView = (ImageView) contentView.findViewById(R.id.uq);
                        confirmView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The click is reported to the tracing hook before the listener
                                // runs and the popup closes.
                                EventTrace.onClickEvent(v);
                                listener.onDismiss();
                                popupWindow.dismiss();
                            }
                        });

                    }
                })
                .display();
    }

    public SignInDialog setSignedDays(int count){
        this.signedDays = count;
        return this;
    }

    public SignInDialog setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public SignInDialog setAnchor(View anchorView){
        this.anchorView = anchorView;
        return this;
    }

    public SignInDialog setTitle(String title){
        this.title = title;
        return this;
    }

    public void show(){
        buildPopup();
    }

    public interface SignInCallback {
        void onDismiss();
    }

    public void setListener(SignInCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns 28 cells labelled "1" to "28"; a cell is signed when its zero-based index is below
     * signedDays. For example, signedDays = 8 signs indexes 0 to 7, so index 6 becomes new
     * QueryParam(6, "7", "10", true, true) and index 13 becomes new QueryParam(13, "14", "10",
     * false, true).
     */
    public List<QueryParam> getDays(){
        List<QueryParam> params = new ArrayList<>();
        for(int i=0;i<28;i++){
            // The last day of each row uses the five-argument form with a final true. The two
            // switches differ only in the signed flag, and they pass "20" for index 27 and "10"
            // for the others.
            if(i == 6 || i == 13 || i == 20 ||i == 27) {
                if(i < signedDays){
                    switch (i) {
                        case 6:
                            params.add(new QueryParam(i, ""+(i+1), "10", true, true));
                            break;
                        case 13:
                            params.add(new QueryParam(i, ""+(i+1), "10", true, true));
                            break;
                        case 20:
                            params.add(new QueryParam(i, ""+(i+1), "10", true, true));
                            break;
                        case 27:
                            params.add(new QueryParam(i, ""+(i+1), "20", true, true));
                            break;
                    }
                }else{
                    switch (i) {
                        case 6:
                            params.add(new QueryParam(i, ""+(i+1), "10", false, true));
                            break;
                        case 13:
                            params.add(new QueryParam(i, ""+(i+1), "10", false, true));
                            break;
                        case 20:
                            params.add(new QueryParam(i, ""+(i+1), "10", false, true));
                            break;
                        case 27:
                            params.add(new QueryParam(i, ""+(i+1), "20", false, true));
                            break;
                    }
                }
            }else{
                // Ordinary days carry only the label, the signed flag and a final false;
                // signedDays of 28 or more signs every cell, and 0 or less signs none.
                if(i < signedDays){
                    params.add(new QueryParam(""+(i+1), true, false));
                }else{
                    params.add(new QueryParam(""+(i+1), false, false));
                }
            }
        }
        return params;
    }
}
