/*
 * Search title bar with an input box, a search icon and a cancel button. A search reaches
 * listener.onSearch either from a tap on the icon or from the keyboard's search action, and cancel
 * goes to listener.onCancel; BaseSearchFragment implements that listener. The argument constructor
 * also creates the TextSetter that lets another component fill the box. With the no-argument
 * constructor both stay null, so nothing is reported and getTextSetter returns null.
 */
package com.jalnovia.app.mvp.module.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.ui.SimpleBaseFragment;

import butterknife.BindView;

import com.app.jaf.util.UiUtils;
import com.jalnovia.app.R;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;

public class BaseSearchTitleFragment extends SimpleBaseFragment implements View.OnClickListener, TextView.OnEditorActionListener {
    @BindView(R.id.et_search) AutoCompleteTextView et_search;
    @BindView(R.id.tv_cancel) TextView tv_cancel;
    @BindView(R.id.iv_search) ImageView iv_search;
    private ArrayList<String> suggestions;
    private SearchListener listener;
    private TextSetter textSetter;

    public BaseSearchTitleFragment() {

    }

    @SuppressLint("ValidFragment")
    public BaseSearchTitleFragment(SearchListener listener) {
        this.listener = listener;
        // Writes into the box only once it is bound, and moves the cursor to the end of the new
        // text.
        this.textSetter = new TextSetter() {
            @Override
            public void setText(String text) {
                if (et_search != null) {
                    et_search.setText(text);
                    et_search.setSelection(text.length());
                }
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_search_title;
    }

    @Override
    public void initViews() {
        // Suggestions come from the activity intent's "autoCompleteList"; when there are none, no
        // dropdown adapter is attached.
        suggestions = getActivity().getIntent().getStringArrayListExtra("autoCompleteList");
        if (suggestions != null && suggestions.size() > 0) {
            String[] items = suggestions.toArray(new String[suggestions.size()]);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, items);
            et_search.setAdapter(adapter);
        }
        tv_cancel.setOnClickListener(this);
        iv_search.setOnClickListener(this);
        et_search.setOnEditorActionListener(this);

        // The keyboard is toggled 500 ms after setup through a Handler on the calling thread, so
        // it flips the current keyboard state rather than forcing it open.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                UiUtils.toggleKeyboard(getActivity());
            }
        }, 500);

    }

    public TextSetter getTextSetter() {
        return textSetter;
    }

    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.iv_search:
                if (listener != null) {
                    listener.onSearch(et_search.getText().toString());
                }
                break;
        }
    }

    /**
     * The listener is dropped before the superclass teardown, so later callbacks find null and do
     * nothing.
     */
    @Override
    public void onDestroy() {
        if (listener != null) {
            listener = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning true consumes the search action; other actions return false and keep their
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (listener != null) {
                listener.onSearch(et_search.getText().toString());
            }
            return true;
        }
        return false;
    }

    public interface SearchListener {
        void onSearch(String text);

        void onCancel();
    }

    public interface TextSetter {
        void setText(String text);
    }
}
