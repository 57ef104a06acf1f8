/*
 * Shows the shop's customers in a RecyclerView grouped by the uppercased first character of each
 * client's sort letters, and gives the sticky-header and index-bar code that grouping key, its
 * header views and the first position of a letter. The same list is held twice: in clients, which
 * this class reads by position, and in the base class's data, which getItemAt and getItemCount
 * serve. setClients keeps the two in step and must be used for every update. Each row's swipe
 * delegate maintains openedRows, which resetSwipeState and onStartSwipe use to close menus.
 */
package com.crm.wdsoft.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.util.Validator;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.irecyclerview.RecyclerViewCallbacks;
import com.app.jaf.recyclerview.irecyclerview.StickyHeaderAdapter;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexSwipeItemLayout;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexableAdapter;
import com.app.jaf.recyclerview.irecyclerview.widget.IndexableItem;
import com.app.jaf.recyclerview.irecyclerview.widget.SwipeItemClickListener;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.ConsumerGsonBean;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The shop's customers in letter groups with sticky headers and a letter index. Each row slides
 * open a delete menu (only one row open at a time); taps on the row and on the menu go to the
 * swipe listener. Mode "0" is the customer tab's list.
 */
public class CustomerIndexAdapter extends RecyclerViewCallbacks implements
        StickyHeaderAdapter<RecyclerView.ViewHolder>, IndexableAdapter {

    private final Context context;
    private final String mode;
    private final SwipeItemClickListener swipeListener;
    /**
     * Row views (not positions) whose delete menu is open; onOpened adds a view and onClosed
     * removes it.
     */
    private final List<IndexSwipeItemLayout> openedRows = new ArrayList<>();
    private List<ConsumerGsonBean.ClientListBean> clients;

    public CustomerIndexAdapter(Context context, List<ConsumerGsonBean.ClientListBean> clients,
            String mode, SwipeItemClickListener swipeListener) {
        this.context = context;
        this.mode = mode;
        this.swipeListener = swipeListener;
        // Goes through setClients so that construction and later updates share the same reset of
        // open rows and base data.
        setClients(clients);
    }

    public void setClients(List<ConsumerGsonBean.ClientListBean> clients) {
        this.clients = clients;
        // Open-row entries from the previous list are dropped so later closes don't act on rows
        // that belonged to it.
        openedRows.clear();
        // Hands the same list to the base class, whose getItem backs getItemAt and whose count
        // bounds the loop in getPositionForLetter.
        setData((Collection) clients);
    }

    /** First position filed under the letter, or -1. */
    public int getPositionForLetter(char letter) {
        // The argument is not uppercased, so callers must pass an uppercase letter: sort letters
        // "wang" match 'W' but not 'w'. Rows with null or empty sort letters never match, so '#'
        // finds only rows whose letters really start with '#'.
        for (int i = 0; i < getItemCount(); i++) {
            String letters = clients.get(i).getSortLetters();
            if (letters != null && !letters.isEmpty() && letters.toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    /** Closes every row whose menu is open. */
    public void resetSwipeState() {
        // Loops over a copy so that onClosed removing a row while close() runs cannot disturb the
        // iteration; the list is cleared afterwards either way.
        for (IndexSwipeItemLayout row : new ArrayList<>(openedRows)) {
            row.close();
        }
        openedRows.clear();
    }

    @Override
    public IndexableItem getItemAt(int position) {
        // Base items must implement IndexableItem, or this cast throws ClassCastException.
        return (IndexableItem) getItem(position);
    }

    @Override
    public long getHeaderId(int position) {
        // Example: "zhao" gives 'Z' (90), and null or "" gives '#' (35), so the id is the
        // character code of the group letter.
        String letters = clients.get(position).getSortLetters();
        return letters == null || letters.isEmpty() ? '#' : letters.toUpperCase().charAt(0);
    }

    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent) {
        // bindHeaderViewHolder casts itemView to TextView, so the root of crm_index_header must be
        // a TextView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crm_index_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Casts the header id back to char, so id 90 shows "Z".
     */
    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(String.valueOf((char) getHeaderId(position)));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.crm_customer_item, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The root of crm_customer_item must be an IndexSwipeItemLayout, or this cast throws.
        IndexSwipeItemLayout row = (IndexSwipeItemLayout) view;
        // Only mode "0" rows can be swiped; in other modes the menu stays shut.
        row.setSwipeAble("0".equals(mode));
        row.setDelegate(new IndexSwipeItemLayout.Delegate() {
            @Override
            public void onOpened(IndexSwipeItemLayout itemLayout) {
                openedRows.add(itemLayout);
            }

            @Override
            public void onClosed(IndexSwipeItemLayout itemLayout) {
                openedRows.remove(itemLayout);
            }

            @Override
            public void onStartSwipe(IndexSwipeItemLayout itemLayout) {
                // Iterates over a copy because closing another row can reach onClosed, which
                // removes it from openedRows.
                for (IndexSwipeItemLayout other : new ArrayList<>(openedRows)) {
                    if (other != itemLayout) {
                        other.close();
                    }
                }
            }
        });
        // Set once per holder; the position is read when the row is tapped, so it stays correct
        // after items move. NO_POSITION (-1) taps are dropped.
        view.findViewById(R.id.crm_customer_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION && swipeListener != null) {
                    swipeListener.onItemClick(position);
                }
            }
        });
        view.findViewById(R.id.crm_customer_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                int position = holder.getAdapterPosition();
                // The menus are closed before the position check, so they shut even when the tap
                // is not reported.
                resetSwipeState();
                if (position != RecyclerView.NO_POSITION && swipeListener != null) {
                    swipeListener.onMenuClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConsumerGsonBean.ClientListBean client = clients.get(position);
        // Closes the reused row first so a menu left open for the previous client does not show on
        // this one.
        View view = holder.itemView;
        ((IndexSwipeItemLayout) view).close();
        ((TextView) view.findViewById(R.id.crm_customer_name)).setText(client.getName());
        ((TextView) view.findViewById(R.id.crm_customer_number)).setText(client.getNumber());
        // The third argument is the placeholder drawable, chosen by Validator.getStatusResource
        // from the client's sex.
        AppImageLoader.getInstance().displayImage(client.getPicture(),
                (ImageView) view.findViewById(R.id.crm_customer_head),
                Validator.getStatusResource(client.getSex(), 1));
    }
}
