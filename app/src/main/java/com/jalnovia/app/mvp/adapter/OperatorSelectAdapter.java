/*
 * Lists operators with ID, post and status, and lets the user tick several rows through an icon.
 * The ticked rows are kept as a set of positions. getSelectedOperIds turns those positions into a
 * comma-joined ID string using the list the caller passes in.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;

import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.account.AccountListGsonBean.OperatorlistBean.OperatorinfoBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class OperatorSelectAdapter extends HeaderFooterAdapter<OperatorinfoBean> {

    /**
     * Holds row positions, not operator objects, so it only holds meaning for the list order it
     * was built against.
     */
    private Set<Integer> selectedPositions = new HashSet<>();

    public OperatorSelectAdapter(Context context, ArrayList<OperatorinfoBean> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int position, OperatorinfoBean item) {
        return R.layout.le;
    }

    /**
     * Maps the status codes "0", "1" and "2" to their labels. Any other value, including null,
     * shows as empty.
     */
    private String toStatusText(String sts){
        if ("0".equals(sts)) return "失效";
        if ("1".equals(sts)) return "有效";
        if ("2".equals(sts)) return "挂起";
        return "";
    }

    /**
     * Returns null when nothing is ticked. Otherwise each position is looked up in operList,
     * giving for example "1001,1002". HashSet gives no order, so the IDs do not follow the order
     * of ticking.
     */
    public String getSelectedOperIds(ArrayList<OperatorinfoBean> operList) {
        String rs = null;
        if (selectedPositions == null || selectedPositions.size() == 0) return rs;
        StringBuilder idstr = new StringBuilder("");
        Iterator i = selectedPositions.iterator();
        while (i.hasNext()) {
            Integer pos = (Integer) i.next();
            OperatorinfoBean item = operList.get(pos);
            idstr.append(item.getOperid()).append(",");
        }
        idstr.deleteCharAt(idstr.length() - 1);
        rs = idstr.toString();
        return rs;
    }

    @Override
    protected void convert(BaseViewHolder holder, OperatorinfoBean item, final int position) {
        holder.setText(R.id.aw1, item.getOperid());
        holder.setText(R.id.aw2, item.getPostname());
        holder.setText(R.id.aw3, toStatusText(item.getStatus()));
        // The position is stored as the icon's tag so that a click handler can find the row's
        // index.
        holder.setTag(R.id.aw0, Integer.valueOf(position));

        if(selectedPositions != null){
            holder.setImageResource(R.id.aw0,selectedPositions.contains(position) ? R.drawable.a08 : R.drawable.a07);
        }else{
            holder.setImageResource(R.id.aw0,R.drawable.a07);
        }
    }

    public void toggleSelection(int position) {
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(position);
        } else {
            // Set.remove takes an Object, so the int is boxed and removed as a value.
            selectedPositions.remove(position);
        }
        notifyDataSetChanged();
    }

    public boolean hasSelection(){
        return selectedPositions != null && selectedPositions.size() > 0;
    }

    /**
     * notifyDataSetChanged is not called here, so icons already drawn stay the same until the list
     * is redrawn.
     */
    public void clearSelection(){
        selectedPositions.clear();
    }
}
