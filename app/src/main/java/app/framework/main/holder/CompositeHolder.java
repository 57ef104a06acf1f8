/*
 * Combines two nested holders with a badge image and a caption text in one item. The nested
 * holders are built on demand around the child views found under their ids, so their own getters
 * search only within those children; the badge and caption are found from the whole item.
 */
package app.framework.main.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.app.R;

public class CompositeHolder extends BaseHolder {
    private ImageView badgeImage;
    private TripleTextHolder tripleTextHolder;
    private TextView captionText;
    private View itemRoot;
    private PairTextHolder pairTextHolder;

    public CompositeHolder(View view) {
        super(view);
        this.itemRoot = view;
    }

    public TripleTextHolder getTripleTextHolder() {
        // If the child view is missing, the ViewHolder constructor rejects the null view and this
        // call throws.
        if (tripleTextHolder == null) {
            tripleTextHolder = new TripleTextHolder(itemRoot.findViewById(R.id.b56));
        }
        return tripleTextHolder;
    }

    public PairTextHolder getPairTextHolder() {
        if (pairTextHolder == null) {
            pairTextHolder = new PairTextHolder(itemRoot.findViewById(R.id.b59));
        }
        return pairTextHolder;
    }

    public ImageView getBadgeImage() {
        if (badgeImage == null) {
            badgeImage = itemRoot.findViewById(R.id.b57);
        }
        return badgeImage;
    }

    public TextView getCaptionText() {
        if (captionText == null) {
            captionText = itemRoot.findViewById(R.id.b58);
        }
        return captionText;
    }
}
