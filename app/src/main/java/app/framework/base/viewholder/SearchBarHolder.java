/*
 * Exposes the single text view of a search bar row, which is looked up by id on the first call and
 * then reused.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.TextView;

import app.framework.base.R;

public class SearchBarHolder extends ItemViewHolder {

    private View rootView;
    private TextView text;

    public SearchBarHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public TextView getText() {
        if (text == null) {
            text = (TextView) rootView.findViewById(R.id._item_search_bar_iv_tv__tv);
        }
        return text;
    }
}
