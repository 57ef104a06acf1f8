/*
 * Backs a RecyclerView of photo thumbnails whose last item is always a camera tile for taking a
 * new photo. `addImage` inserts each new photo just before that tile. `onBindViewHolder` draws the
 * tile for the last position and loads a bitmap from the file path for every other position.
 * Encrypted files are decoded through `StreamFileLoader` and `XORBitmapDecoder`. Tapping an item
 * calls the registered listener with its current position. The caller can toggle selection per
 * photo, read back the selected photos, and remove a batch of them.
 */
package com.evledex.dzfs.ui.adatper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.StreamFileLoader;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.evledex.dzfs.R;
import com.evledex.dzfs.common.XORBitmapDecoder;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
    private static final String TAG = "ImageAdapter";
    private final Context context;
    /**
     * The constructor seeds this list with the camera placeholder, and real photos are kept in
     * front of it so the placeholder stays at the last index.
     */
    private List<ImageInfo> images = new ArrayList<>();
    private ImageAdapter.OnItemClickListener mOnItemClickListener;

    public ImageAdapter(Context context) {
        this.context = context;
        images.add(new ImageInfo("take_photo_holder", ImageInfo.Type.normal));
    }

    public void addImage(ImageInfo imageInfo) {
        // Both branches insert just before the last element; for example, `[a, holder]` has size
        // 2, so `b` goes to index 1, giving `[a, b, holder]`.
        if (images.size() == 1) {
            images.add(0, imageInfo);
        } else {
            images.add(images.size() - 1, imageInfo);
        }
        notifyDataSetChanged();
    }

    public ImageInfo getItem(int position) {
        return images.get(position);
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the selected items in list order, as a new list each time.
     */
    public List<ImageInfo> getSelectedImage() {
        List<ImageInfo> selectedImage = new ArrayList<>();
        for (ImageInfo imageInfo : images) {
            if (imageInfo.isSelected()) {
                selectedImage.add(imageInfo);
            }
        }
        return selectedImage;
    }

    public boolean isEmpty() {
        // Only the placeholder counts as empty: size 1 gives 0, which is `<= 0`.
        return images.size() - 1 <= 0;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (position == images.size() - 1) {
            holder.target.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Cancels any Glide load still pending on a recycled view, so a late bitmap cannot
            // replace the camera icon.
            Glide.clear(holder.target);
            holder.target.setImageResource(R.mipmap.camera);
            holder.tvSelected.setVisibility(View.INVISIBLE);
        } else {
            holder.target.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.tvSelected.setVisibility(View.VISIBLE);
            ImageInfo imageInfo = images.get(position);
            // Encrypted files are read as streams and decoded by `XORBitmapDecoder`. The disk
            // cache is off for both kinds of file, so decoded bitmaps are never written to Glide's
            // disk cache.
            if (imageInfo.getType() == ImageInfo.Type.encryption) {
                Glide.with(context)
                        .using(new StreamFileLoader(context))
                        .load(new File(imageInfo.getPath()))
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .decoder(new XORBitmapDecoder(context))
                        .into(new BitmapImageViewTarget(holder.target));
            } else {
                Glide.with(context)
                        .load(new File(imageInfo.getPath()))
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new BitmapImageViewTarget(holder.target));
            }
            // The selected flag is pushed to `tvSelected` on every bind, so a recycled view never
            // keeps an earlier item's state.
            if (imageInfo.isSelected()) {
                holder.tvSelected.setSelected(true);
            } else {
                holder.tvSelected.setSelected(false);
            }
        }

        // The click listener is attached at bind time, so a listener set later reaches only rows
        // bound afterwards.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventTrace.onClickEvent(v);
                    // Reads the position at click time rather than using the bound position, so
                    // inserts or removals since binding are accounted for.
                    int position = holder.getLayoutPosition();
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext().getApplicationContext())
                .inflate(R.layout.item_photo_thumbnail, parent, false);
        return new ViewHolder(view);
    }

    public void removeImage(List<ImageInfo> toBeRemoved) {
        if (toBeRemoved == null || toBeRemoved.isEmpty()) {
            return;
        }
        // `ImageInfo` does not override `equals`, so only the very same instances are removed.
        images.removeAll(toBeRemoved);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ImageAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public void toggleSelected(ImageInfo imageInfo) {
        // Items not in this adapter are ignored; otherwise only the changed row is redrawn.
        if (images.contains(imageInfo)) {
            imageInfo.setSelected(!imageInfo.isSelected());
            notifyItemChanged(images.indexOf(imageInfo));
        }
    }

    public interface OnItemClickListener {
        /**
         * 当子控件被点击的时候，调用
         *
         * @param position 被点击的子控件所在的索引
         */
        void onItemClick(View view, int position);
    }

    /**
     * A photo entry: its file path, whether the file is encrypted, and a mutable selection flag.
     */
    public static class ImageInfo {
        private final String path;
        private final Type type;
        private boolean isSelected;

        public ImageInfo(String path, Type type) {
            this.path = path;
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public Type getType() {
            return type;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public enum Type {
            normal, encryption
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView target;
        TextView tvSelected;

        public ViewHolder(View itemView) {
            super(itemView);
            target = (ImageView) itemView.findViewById(R.id.ivPhoto);
            tvSelected = (TextView) itemView.findViewById(R.id.tvSelected);
        }
    }
}
