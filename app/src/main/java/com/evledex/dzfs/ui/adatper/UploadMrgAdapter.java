/*
 * Adapts `BillInfo` records to ListView rows showing the customer name, bill id, and the creation
 * and upload times. Rows reuse inflated views through a holder stored in each view's tag. Times
 * are formatted with milliseconds, and a missing time shows as blank. `setData` copies the given
 * list into the adapter and redraws.
 */
package com.evledex.dzfs.ui.adatper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evledex.dzfs.R;
import com.evledex.dzfs.db.BillInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UploadMrgAdapter extends BaseAdapter {
    /**
     * One formatter is shared by every instance and keeps millisecond precision, e.g. `2020-01-02
     * 03:04:05.678`.
     */
    private static SimpleDateFormat format = new SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss.SSS");
    private List<BillInfo> data = new ArrayList<>();
    private LayoutInflater layoutInflater;

    public UploadMrgAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Returns an empty string for a null date or for any formatting exception, so the label shows
     * only its prefix.
     */
    private static String formatDate(Date date) {
        String s = "";
        try {
            s = date == null ? "" : format.format(date);
        } catch (Exception e) {
        }
        return s;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflates and caches the child views only when there is no recycled view; otherwise the
        // holder is taken from the view's tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_upload, parent,
                    false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvId = (TextView) convertView.findViewById(R.id.tvId);
            holder.tvCreateTime = (TextView) convertView
                    .findViewById(R.id.tvCreateTime);
            holder.tvUploadTime = (TextView) convertView
                    .findViewById(R.id.tvUploadTime);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        BillInfo billInfo = data.get(position);
        holder.tvName.setText("客户：" + billInfo.getCustomName());
        holder.tvId.setText("ID：" + billInfo.getBillId());
        holder.tvCreateTime.setText("创建时间："
                + formatDate(billInfo.getCreateTime()));
        holder.tvUploadTime.setText("上传时间："
                + formatDate(billInfo.getUploadTime()));
        return convertView;
    }

    /**
     * Copies the entries into the adapter's own list, so the caller's later edits to its list show
     * only after the next `setData`.
     */
    public void setData(List<BillInfo> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView tvName;
        TextView tvId;
        TextView tvCreateTime;
        TextView tvUploadTime;
    }
}
