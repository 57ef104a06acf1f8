/*
 * Lets an editable form row reach its icon, its left label and its right EditText, each looked up
 * by id in the row view on first use and cached. The alias methods below return exactly the same
 * objects, so code that uses either naming scheme reads and changes the same views.
 */
package app.framework.base.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.R;

public class ImageTextEditHolder extends ItemViewHolder {

    /**
     * This is the same view passed to the constructor, and the getters search within it.
     */
    public View rootView;

    private ImageView icon;

    private TextView leftText;

    private EditText rightEdit;

    public ImageTextEditHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
    }

    public ImageView getIcon() {
        if (icon == null) {
            icon = (ImageView) rootView.findViewById(R.id._item_tv_et_iv__iv);
        }
        return icon;
    }

    public TextView getLeftText() {
        if (leftText == null) {
            leftText = (TextView) rootView.findViewById(R.id._item_tv_et_iv__tvl);
        }
        return leftText;
    }

    public EditText getRightEdit() {
        if (rightEdit == null) {
            // The cast fails with ClassCastException unless the view with this id is an EditText.
            rightEdit = (EditText) rootView.findViewById(R.id._item_tv_et_iv__etr);
        }
        return rightEdit;
    }

    // The same views under the names the screens use: title (left), value/content (right).

    public TextView getTitleView() {
        // Goes through getLeftText, so the alias shares its cached lookup and never searches a
        // second time.
        return getLeftText();
    }

    public TextView getTitle() {
        return getLeftText();
    }

    public EditText getValueView() {
        return getRightEdit();
    }

    public EditText getContent() {
        return getRightEdit();
    }
}
