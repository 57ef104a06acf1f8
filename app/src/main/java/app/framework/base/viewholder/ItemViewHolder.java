/*
 * Serves as the base for the row holders here: a RecyclerView.ViewHolder that also keeps the row
 * view in its own public itemView field.
 */
package app.framework.base.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.Serializable;

public class ItemViewHolder extends RecyclerView.ViewHolder implements Serializable {

    /**
     * This field hides the inherited itemView, but both refer to the view passed to the
     * constructor.
     */
    public View itemView;

    public ItemViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}
