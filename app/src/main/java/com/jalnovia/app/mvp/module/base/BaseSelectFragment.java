/*
 * Lists the option strings passed in the intent under "list" and marks the index passed under
 * "selected". A tap returns the tapped position as "selected" with RESULT_OK and finishes the
 * activity. The caller reads that index back with getSelectedIndex.
 */
package com.jalnovia.app.mvp.module.base;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.adapter.StringSelectAdapter;
import com.jalnovia.app.mvp.util.RecyclerViewHelper;

import java.util.ArrayList;

public class BaseSelectFragment extends SimpleBaseFragment implements HeaderFooterAdapter.OnItemClickListener {
    @BindView(R.id.rec_result)
    XRecyclerView rec_result;
    private ArrayList<String> items;
    private StringSelectAdapter adapter;
    /**
     * Returns -1 for a null intent or when no index was returned, so -1 means no selection.
     */
    public static int getSelectedIndex(Intent intent){
        if(intent!=null){
            return  intent.getIntExtra("selected",-1);
        }
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_select;
    }

    @Override
    public void initViews() {
        // -1 when the launcher passed no index.
        int init=getActivity().getIntent().getIntExtra("selected",-1);
        items = getActivity().getIntent().getStringArrayListExtra("list");
        adapter=new StringSelectAdapter(getActivity(),items);
        adapter.setOnItemClickListener(this);
        adapter.setSelectedPosition(init);
        RecyclerViewHelper.setupLinearList((AppActivity) getActivity(), rec_result, adapter);
        // Adds a 10 dp top margin to the list; the cast requires the list's parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams=(RelativeLayout.LayoutParams)rec_result.getLayoutParams();
        layoutParams.setMargins(0,ScreenUtils.dpToPx(10.0F),0,0);
        rec_result.setLayoutParams(layoutParams);
    }

    @Override
    public void onItemClick(View view, Object data, int position) {
        // The selection is redrawn before the activity finishes; position is the position reported
        // by the adapter's click.
        adapter.setSelectedPosition(position);
        adapter.notifyDataSetChanged();
        Intent intent=new Intent();
        intent.putExtra("selected",position);
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }
}
