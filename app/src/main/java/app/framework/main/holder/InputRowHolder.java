/*
 * Exposes a row's label, icon, editable field and separator, each found lazily under its own id
 * and cached. NestedHolder builds one of these around a child view, and in that case every lookup
 * stays inside that child.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.app.R;

public class InputRowHolder extends BaseHolder {
    private View itemRoot;
    private TextView labelText;
    private ImageView iconImage;
    private EditText inputField;
    private View separatorView;

    public InputRowHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    public TextView getLabelText() {
        if (labelText == null) {
            labelText = itemRoot.findViewById(R.id.as4);
        }
        return labelText;
    }

    public EditText getInputField() {
        if (inputField == null) {
            inputField = itemRoot.findViewById(R.id.as6);
        }
        return inputField;
    }

    public ImageView getIconImage() {
        if (iconImage == null) {
            iconImage = itemRoot.findViewById(R.id.as5);
        }
        return iconImage;
    }

    /**
     * Typed as plain View, so any kind of view under this id is accepted without a cast failure.
     */
    public View getSeparatorView() {
        if (separatorView == null) {
            separatorView = itemRoot.findViewById(R.id.as7);
        }
        return separatorView;
    }
}
