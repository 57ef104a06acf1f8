/*
 * Binds BusinessInfo rows into a RecyclerView with header and footer support, drawing each row
 * with a layout chosen by its type. getItemType picks the layout and bindItem fills it for the
 * same type, so the two checks must stay in step. Row views are recycled, so bindItem saves a
 * view's original gravity or text colours the first time it changes them and puts them back for
 * rows that need the default look. A type 1 row records a card number that the shared debounced
 * click listener later passes to the authentication screen, so that row has to be bound before its
 * button is tapped.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.framework.base.webview.WebViewLauncher;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.BusinessInfo;
import com.jalnovia.app.mvp.module.main.buyguide.MainShoppingGuideContentActivity;
import com.jalnovia.app.mvp.module.opencard.fuka2.FuKa2AuthenticationActivity;

import java.util.Date;
import java.util.List;

public class CardListAdapter extends HeaderFooterAdapter<BusinessInfo> {

    private Context context;
    /**
     * Name of the last bound type 1 row; the ax0 click handler reads it, so it stays null until
     * such a row has been bound.
     */
    private String cardNumber;
    /**
     * Gravity the awm view had before any wochacha row centred it; captured once and used to undo
     * the centring on recycled views.
     */
    private Integer awmGravity;
    /**
     * Original xs text colours, saved before the first blue highlight so that type 8 rows can be
     * reset when they are rebound.
     */
    private ColorStateList xsColors;
    /**
     * Original ax0 text colours, saved before level 1 turns the text blue and put back on level 0
     * rows.
     */
    private ColorStateList ax0Colors;

    public CardListAdapter(Context context, List<BusinessInfo> datas) {
        super(context, datas);
        this.context = context;
    }

    @Override
    protected int getItemType(int position, BusinessInfo info) {
        // Types 1 to 7 and 9 have their own layouts; type 8 and any other value fall through to
        // lr, which bindItem fills only for type 8.
        return info.getType() == 1 ? R.layout.lt :
                info.getType() == 2 ? R.layout.lp :
                        info.getType() == 3 ? R.layout.lu :
                                info.getType() == 4 ? R.layout.lv :
                                        info.getType() == 5 ? R.layout.lz :
                                                info.getType() == 6 ? R.layout.ly :
                                                        info.getType() == 7 ? R.layout.lq :
                                                                info.getType() == 9 ? R.layout.lw :
                                                                        R.layout.lr;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, BusinessInfo info, int position) {

        if (info.getType() == 1) {
            holder.setText(R.id.awq, info.getName());
            cardNumber = info.getName();
        } else if (info.getType() == 2) {
            // The constant goes first so that a null code takes the else branch instead of
            // throwing; wochacha rows show the city centred, and other rows show the code.
            if ("wochacha".equals(info.getCode())) {
                holder.setText(R.id.awm, info.getCity());
                // The gravity is read before it is changed, otherwise the saved value would
                // already be CENTER.
                if (awmGravity == null) {
                    awmGravity = ((TextView) holder.findView(R.id.awm)).getGravity();
                }
                holder.setGravity(R.id.awm, Gravity.CENTER);
            } else {
                holder.setText(R.id.awm, info.getCode());
                // Null here means no wochacha row has centred any view yet, so the layout's own
                // gravity is still in place.
                if (awmGravity != null) {
                    holder.setGravity(R.id.awm, awmGravity);
                }
            }
        } else if (info.getType() == 3) {
            holder.setText(R.id.x3, info.getPhone());
        } else if (info.getType() == 4) {
            holder.setText(R.id.aws, info.getStartTime());
            holder.setText(R.id.awu, "活动介绍：" + info.getExtra());
        } else if (info.getType() == 5) {
            // Status 2 swaps the whole aww block for axf; any other status shows aww and styles it
            // by level.
            if (info.getStatus() == 2) {
                holder.setVisible(R.id.aww, false);
                holder.setVisible(R.id.axf, true);
            } else {
                holder.setVisible(R.id.aww, true);
                holder.setVisible(R.id.axf, false);
                int level = info.getLevel();
                holder.setText(R.id.awz, info.getAddress());
                holder.setOnClickListener(R.id.ax0, clickListener);
                // Level 0 makes ax0 a visible action with grey address text. Levels 1, 2 and 10
                // use red address text and hide ax0, and level 1 then shows it again with the c8
                // text in blue. Other levels hide ax0.
                if (level == 0) {
                    holder.setTextColor(R.id.awz, Color.parseColor("#999999"));
                    holder.setText(R.id.ax0, context.getString(R.string.cb));
                    if (ax0Colors != null) {
                        ((TextView) holder.findView(R.id.ax0)).setTextColor(ax0Colors);
                    }
                    holder.setVisible(R.id.ax0, true);
                } else if (level == 1 || level == 2 || level == 10) {
                    holder.setTextColor(R.id.awz, Color.parseColor("#e52e2e"));
                    holder.setVisible(R.id.ax0, false);
                    if (level == 1) {
                        holder.setText(R.id.ax0, context.getString(R.string.c8));
                        // Saved only before the first blue change, so later level 0 rows get the
                        // layout's colours rather than the blue.
                        if (ax0Colors == null) {
                            ax0Colors = ((TextView) holder.findView(R.id.ax0)).getTextColors();
                        }
                        holder.setTextColor(R.id.ax0, Color.parseColor("#0085d0"));
                        holder.setVisible(R.id.ax0, true);
                    }
                } else {
                    holder.setVisible(R.id.ax0, false);
                }
            }
        } else if (info.getType() == 6) {
            // Status 2 shows only axb; otherwise axb is hidden and age picks which of the ax1 and
            // ax6 blocks is shown and what they hold. Ages outside 0 to 4 change nothing else,
            // leaving whatever a recycled view showed.
            if (info.getStatus() == 2) {
                holder.setVisible(R.id.axb, true);
                holder.setVisible(R.id.ax1, false);
                holder.setVisible(R.id.ax6, false);
            } else {
                holder.setVisible(R.id.axb, false);
                int age = info.getAge();
                if (age == 0) {
                    holder.setText(R.id.ax3, context.getString(R.string.cf));
                    holder.setText(R.id.ax4, info.getEmail());
                    holder.setTextColor(R.id.ax4, Color.parseColor("#999999"));
                    holder.setOnClickListener(R.id.ax5, clickListener);
                    holder.setVisible(R.id.ax5, true);
                    holder.setVisible(R.id.ax1, true);
                    holder.setVisible(R.id.ax6, false);
                } else if (age == 1) {
                    // An empty token falls back to the cf string; the remark is appended to c9,
                    // and an empty or null remark gives c9 alone.
                    holder.setText(R.id.ax3, TextUtils.isEmpty(info.getToken()) ? context.getString(R.string.cf) : info.getToken());
                    holder.setText(R.id.ax4, context.getString(R.string.c9) + (TextUtils.isEmpty(info.getRemark()) ? "" : info.getRemark()));
                    holder.setTextColor(R.id.ax4, Color.parseColor("#999999"));
                    holder.setVisible(R.id.ax5, false);
                    holder.setVisible(R.id.ax1, true);
                    holder.setVisible(R.id.ax6, false);
                } else if (age == 2) {
                    holder.setText(R.id.ax8, TextUtils.isEmpty(info.getToken()) ? context.getString(R.string.cf) : info.getToken());
                    holder.setText(R.id.ax9, context.getString(R.string.c9) + (TextUtils.isEmpty(info.getRemark()) ? "" : info.getRemark()));
                    holder.setText(R.id.ax_, info.getEmail());
                    holder.setOnClickListener(R.id.axa, clickListener);
                    holder.setVisible(R.id.ax1, false);
                    holder.setVisible(R.id.ax6, true);
                } else if (age == 3 || age == 4) {
                    holder.setText(R.id.ax3, context.getString(R.string.cf));
                    holder.setText(R.id.ax4, info.getEmail());
                    holder.setTextColor(R.id.ax4, Color.parseColor("#e52e2e"));
                    holder.setVisible(R.id.ax5, false);
                    holder.setVisible(R.id.ax1, true);
                    holder.setVisible(R.id.ax6, false);
                }
            }
        } else if (info.getType() == 7) {
            ImageView imageView = (ImageView) holder.findView(R.id.wx);
            String url = ApiUrls.getImageUrl(info.getSource());
            // The image is drawn with a 50 dp corner radius, and nm is the placeholder.
            AppImageLoader.getInstance().displayImageWithRadius(url, imageView, R.drawable.nm,
                    ScreenUtils.dpToPx2(context, 50.0F));
            int sort = info.getSort();
            holder.setText(R.id.x3, info.getSign());
            // A sort of zero or less disables ap9 and shows cd; a positive sort such as 3 enables
            // it and shows cc followed by 3.
            if (sort <= 0) {
                holder.setText(R.id.ap9, context.getString(R.string.cd));
                holder.findView(R.id.ap9).setEnabled(false);
            } else {
                holder.findView(R.id.ap9).setEnabled(true);
                holder.setText(R.id.ap9, context.getString(R.string.cc) +
                        sort);
            }

            holder.setText(R.id.n0, info.getChannel());
        } else if (info.getType() == 9) {
            holder.setText(R.id.awv, context.getString(R.string.cp));
        } else if (info.getType() == 8) {
            // The saved colours are restored and any drawable dropped first, so a recycled view
            // that was highlighted does not keep the blue look.
            if (xsColors != null) {
                TextView tvTitle = (TextView) holder.findView(R.id.xs);
                tvTitle.setTextColor(xsColors);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            if (info.getStatus() == 2) {
                // Only status 2 with count 3 gets the blue text, the left v4 icon and 5 dp
                // padding; status 2 with any other count clears the text.
                if (info.getCount() == 3) {
                    TextView tvTitle = (TextView) holder.findView(R.id.xs);
                    if (xsColors == null) {
                        xsColors = tvTitle.getTextColors();
                    }
                    tvTitle.setTextColor(Color.parseColor("#0085d0"));
                    tvTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v4, 0, 0, 0);
                    tvTitle.setCompoundDrawablePadding(ScreenUtils.dpToPx2(context, 5.0F));
                    tvTitle.setText(info.getMobile());
                } else {
                    holder.setText(R.id.xs, null);
                }
            } else {
                holder.setText(R.id.xs, info.getMobile());
            }
        }
    }

    /**
     * A single debounced listener is shared by all rows and dispatches on the clicked view's id;
     * ids without a case are ignored.
     */
    private DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.ax0:
                    FuKa2AuthenticationActivity.start(context, cardNumber);
                    break;
                case R.id.axa:
                    // The current time in milliseconds, as a string, goes into the broadband login
                    // URL, which opens in a web view titled with c1.
                    WebViewLauncher.openUrlWithTitle(context, ApiUrls.broadbandLoginUrl(new Date().getTime() + ""),
                            context.getString(R.string.c1));
                    break;
                case R.id.ax5:
                    ((MainShoppingGuideContentActivity) context).reload();
                    break;
            }
        }
    };
}
