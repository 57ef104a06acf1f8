/*
 * Looks up the four parts of a form field item (an icon, a label, an editable input and a status
 * image), each on its first request, then returns the cached view. Nothing is fetched in the
 * constructor, so a getter that is never called never searches the layout.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.app.R;

public class FormFieldHolder extends BaseHolder {
    private TextView labelText;
    private ImageView iconImage;
    private EditText inputField;
    private View itemRoot;
    private ImageView statusImage;

    public FormFieldHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    public ImageView getIconImage() {
        if (iconImage == null) {
            iconImage = itemRoot.findViewById(R.id.bef);
        }
        return iconImage;
    }

    public ImageView getStatusImage() {
        if (statusImage == null) {
            statusImage = itemRoot.findViewById(R.id.bei);
        }
        return statusImage;
    }

    public TextView getLabelText() {
        if (labelText == null) {
            labelText = itemRoot.findViewById(R.id.beg);
        }
        return labelText;
    }

    public EditText getInputField() {
        // Typed as EditText, so the view under this id must be an EditText or a subclass, or the
        // assignment throws.
        if (inputField == null) {
            inputField = itemRoot.findViewById(R.id.beh);
        }
        return inputField;
    }
}
