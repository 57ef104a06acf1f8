/*
 * Search title bar for the address picker. A debounced click handler closes the activity, clears
 * the text or submits it, and the keyboard's done, search and go actions also submit. A submission
 * trims the text and passes it to the SearchListener set from outside, or shows a toast asking for
 * a keyword when the text is empty.
 */
package com.jalnovia.app.mvp.module.broadband.broadbandopen;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.DebouncedClickListener;
import com.jalnovia.app.R;

/**
 * 地址搜索标题栏
 */

public class AddressMarkTitleFragment extends SimpleBaseFragment {

    @BindView(R.id.xo)
    EditText input;
    @BindView(R.id.xp)
    ImageView clear;
    @BindView(R.id.xk)
    ImageView cancel;
    @BindView(R.id.xm)
    TextView search;
    @BindView(R.id.xn)
    ImageView searchImage;
    /**
     * Set by AddressMarkContentFragment.bindTitleFragment; submitSearch calls it without a null
     * check.
     */
    public SearchListener listener;

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public SearchListener getListener() {
        return listener;
    }

    /**
     * One listener serves all four buttons and dispatches on view id; the debounce drops rapid
     * repeat taps.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch(v.getId()) {
                case R.id.xk:
                    getActivity().finish();
                    break;
                case R.id.xp:
                    input.setText("");
                    break;
                case R.id.xm:
                case R.id.xn:
                    submitSearch();
                    break;
            }
        }
    };

    private void submitSearch() {
        // Whitespace-only input counts as empty, so "  " shows the toast and no search runs.
        if (TextUtils.isEmpty(input.getText().toString().trim())){
            ToastHelper.getInstance().showLong("请先输入您的关键字");
        }else {
            getListener().onSearch(input.getText().toString().trim());
        }
    }

    @Override
    public void initViews() {
        clickListener.setClickListeners(cancel, clear, search, searchImage);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE
                    || actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_GO) {
                submitSearch();
            }
            // Returning false leaves the action unconsumed, so the default IME handling still runs
            // after the search.
            return false;
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.e4;
    }

    public interface SearchListener {
        void onSearch(String keyword);
    }
}
