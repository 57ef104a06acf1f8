/*
 * Binds an expandable list where each group row shows a name from `mobiles` and each group's child
 * rows come from the matching `BusinessInfo` list in `children`. `getChildType` maps each row's
 * business type to one of ten view types, and `getChildView` inflates and fills the layout for
 * that type. Groups whose index lies past the end of `children` get one row of type 9, filled from
 * the first child of group 0. The order of `getChildTypeCount`, `getChildType` and `getChildView`
 * keeps recycled views matched to their layout. Click handling for three child widgets goes
 * through one shared debounced listener.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.BusinessInfo;
import com.jalnovia.app.mvp.model.bean.gsonbean.buyguide.ChinaPhoneGsonBean;
import com.jalnovia.app.mvp.module.main.buyguide.ShoppingGuideCertContentActivity;
import com.jalnovia.app.mvp.module.opencard.fuka2.FuKa2AuthenticationActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ScreenUtils;
import app.framework.base.webview.WebViewLauncher;

import java.util.Date;
import java.util.List;

public class ChinaPhoneExpandableAdapter extends BaseExpandableListAdapter {
    private List<ChinaPhoneGsonBean.Mobile> mobiles;
    /**
     * Entry i holds the child rows of group i, for every i below `children.size()`. Group indexes
     * at or beyond that size are served by the single type-9 row instead.
     */
    private List<List<BusinessInfo>> children;
    private int layoutId;
    private LayoutInflater inflater;
    private Context context;
    /**
     * While false, `bindGroupView` swaps the arrow drawable on each bind. When true, the arrow
     * keeps whatever drawable it already has.
     */
    private boolean arrowHidden = false;

    /**
     * These are the view type ids returned by `getChildType`. They must stay in 0..9 so they fit
     * the count of 10 reported by `getChildTypeCount`.
     */
    private final int CHILD_TYPE_0 = 0;
    private final int CHILD_TYPE_1 = 1;
    private final int CHILD_TYPE_2 = 2;
    private final int CHILD_TYPE_3 = 3;
    private final int CHILD_TYPE_4 = 4;
    private final int CHILD_TYPE_5 = 5;
    private final int CHILD_TYPE_6 = 6;
    private final int CHILD_TYPE_7 = 7;
    private final int CHILD_TYPE_8 = 8;
    private final int CHILD_TYPE_9 = 9;

    public ChinaPhoneExpandableAdapter(Context context, List<ChinaPhoneGsonBean.Mobile> mobiles, int layoutId, List<List<BusinessInfo>> children) {
        this.context = context;
        this.layoutId = layoutId;
        this.mobiles = mobiles;
        this.children = children;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Passing the parent lets the inflater resolve the root layout params, and `false` leaves
     * attaching the view to the list itself.
     */
    public View createGroupView(ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the child's index inside its group, so ids repeat across groups.
        // `hasStableIds` still reports true.
        return childPosition;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        int type;

        // With `children.size()` 2, group 3 gives 3 + 1 > 2, so it takes type 9. Group 1 gives 2 >
        // 2, which is false, so it reads its real child.
        if ((groupPosition + 1) > children.size()) {
            type = CHILD_TYPE_9;
        } else {
            type = children.get(groupPosition).get(childPosition).getType();
            // The business types 1..8 map to view types 0..7 by subtracting one, and every other
            // value (0, 9, negative) falls to `CHILD_TYPE_8`. For example, business type 4 becomes
            // `CHILD_TYPE_3`, which uses layout lv.
            type = type == 1 ? CHILD_TYPE_0 : type == 2 ? CHILD_TYPE_1 : type == 3 ? CHILD_TYPE_2 :
                    type == 4 ? CHILD_TYPE_3 : type == 5 ? CHILD_TYPE_4 : type == 6 ? CHILD_TYPE_5 :
                            type == 7 ? CHILD_TYPE_6 :
                                    type == 8 ? CHILD_TYPE_7 : CHILD_TYPE_8;
        }
        return type;
    }

    @Override
    public int getChildTypeCount() {
        // This must equal the number of distinct values `getChildType` can return. The list only
        // hands back a recycled `view` of the same type, so each case below can look up its own
        // ids in it.
        return 10;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View view, ViewGroup parent) {

        BusinessInfo businessInfo;
        // The synthetic type-9 row reads group 0's first entry. `getChildrenCount` returns 0 when
        // `children` is empty, so this line runs only when a list at index 0 exists. That list may
        // still be empty, and then `businessInfo` is null.
        if ((groupPosition + 1) > children.size()) {
            businessInfo = children.get(0).isEmpty() ? null : children.get(0).get(0);
        } else {
            businessInfo = children.get(groupPosition).get(childPosition);
        }

        switch (getChildType(groupPosition, childPosition)) {
            case CHILD_TYPE_0:
                // A non-null `view` here is a recycled view of this same type, so only missing
                // views are inflated.
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.lt,
                            null);
                }
                View authenticationStateSpace = view.findViewById(R.id.awp);
                authenticationStateSpace.setVisibility(View.GONE);
                break;
            case CHILD_TYPE_1:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.lp,
                            null);
                }

                // For code "wochacha" the city is shown centred. The layout's first gravity is
                // saved in the tag only once, so a later bind of another code can restore it
                // instead of leaving the text centred.
                if ("wochacha".equals(businessInfo.getCode())) {
                    TextView switchingNum = (TextView) view.findViewById(R.id.awm);
                    switchingNum.setText(businessInfo.getCity());
                    if (switchingNum.getTag() == null) {
                        switchingNum.setTag(switchingNum.getGravity());
                    }
                    switchingNum.setGravity(Gravity.CENTER);
                } else {
                    TextView switchingNum = (TextView) view.findViewById(R.id.awm);
                    switchingNum.setText(businessInfo.getCode());
                    if (switchingNum.getTag() != null) {
                        switchingNum.setGravity((Integer) switchingNum.getTag());
                    }
                }
                break;

            case CHILD_TYPE_2:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.lu,
                            null);
                }
                TextView nephewconttact = (TextView) view
                        .findViewById(R.id.x3);
                nephewconttact.setText(businessInfo.getPhone());
                break;
            case CHILD_TYPE_3:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.lv,
                            null);
                }
                TextView store = (TextView) view.findViewById(R.id.aws);
                store.setText(businessInfo.getStartTime());
                store.setText("活动介绍：" + businessInfo.getExtra());
                break;
            case CHILD_TYPE_4:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.lz,
                            null);
                }

                View upperLineSpace = view.findViewById(R.id.aww);
                View lowerLineSpace = view.findViewById(R.id.axf);

                // Status 2 shows only the lower divider and skips the address and button. Those
                // views keep whatever a recycled view last set.
                if (businessInfo.getStatus() == 2) {
                    upperLineSpace.setVisibility(View.GONE);
                    lowerLineSpace.setVisibility(View.VISIBLE);
                } else {
                    upperLineSpace.setVisibility(View.VISIBLE);
                    lowerLineSpace.setVisibility(View.GONE);

                    int childAge = businessInfo.getLevel();

                    TextView tvAddress = (TextView) view
                            .findViewById(R.id.awz);
                    tvAddress.setText(businessInfo.getAddress());
                    TextView authentication = (TextView) view
                            .findViewById(R.id.ax0);
                    // The layout's original text colours are saved once, so the level-0 branch can
                    // put them back after a level-1 bind has turned the text blue.
                    if (authentication.getTag() == null) {
                        authentication.setTag(authentication.getTextColors());
                    }
                    // The ax0 click passes the name of the type-1 row that opens this row's own
                    // group (富易卡实名认证code).
                    authentication.setTag(R.id.ax0, children.get(groupPosition).get(0).getName());
                    authentication.setOnClickListener(childClickListener);

                    // Level 0 gives a grey address and the cb button in its default colours.
                    // Levels 1, 2 and 10 give a red address, and only level 1 also shows the c8
                    // button in blue. Any other level hides the button.
                    if (childAge == 0) {
                        tvAddress.setTextColor(Color.parseColor("#999999"));
                        authentication.setText(context.getString(R.string.cb));
                        authentication.setTextColor((ColorStateList) authentication.getTag());
                        authentication.setVisibility(View.VISIBLE);
                    } else if (childAge == 1 || childAge == 2 || childAge == 10) {
                        tvAddress.setTextColor(Color.parseColor("#e52e2e"));
                        authentication.setVisibility(View.GONE);
                        if (childAge == 1) {
                            authentication.setText(context.getString(R.string.c8));
                            authentication.setTextColor(Color.parseColor("#0085d0"));
                            authentication.setVisibility(View.VISIBLE);
                        }
                    } else {
                        authentication.setVisibility(View.GONE);
                    }
                }
                break;

            case CHILD_TYPE_5:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.ly,
                            null);
                }

                View verticalWaitView = view.findViewById(R.id.axb);

                // Status 2 hides both content blocks, ax1 and ax6, along with the wait view, so
                // the row shows neither.
                if (businessInfo.getStatus() == 2) {
                    View layout1 = view.findViewById(R.id.ax1);
                    View layout2 = view.findViewById(R.id.ax6);

                    verticalWaitView.setVisibility(View.GONE);
                    layout1.setVisibility(View.GONE);
                    layout2.setVisibility(View.GONE);

                } else {
                    verticalWaitView.setVisibility(View.GONE);

                    // Age 0 and ages 3–4 use the ax1 block; ages 3–4 show the email in red with no
                    // action button. Age 1 shows the token or a default title, with no button. Age
                    // 2 switches to the ax6 block, whose axa view opens the broadband page.
                    int childAge = businessInfo.getAge();

                    if (childAge == 0) {

                        TextView title = (TextView) view
                                .findViewById(R.id.ax3);
                        TextView content = (TextView) view
                                .findViewById(R.id.ax4);
                        TextView operation = (TextView) view
                                .findViewById(R.id.ax5);

                        title.setText(context.getString(R.string.cf));
                        content.setText(businessInfo.getEmail());
                        content.setTextColor(Color.parseColor("#999999"));

                        // When the ax5 button is tapped, the listener casts `context` to
                        // `ShoppingGuideCertContentActivity`. That makes the adapter usable here
                        // only inside that activity.
                        operation.setOnClickListener(childClickListener);
                        operation.setVisibility(View.VISIBLE);

                        View layout1 = view.findViewById(R.id.ax1);
                        View layout2 = view.findViewById(R.id.ax6);

                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                    } else if (childAge == 1) {
                        TextView title = (TextView) view
                                .findViewById(R.id.ax3);
                        // An empty or null token falls back to the cf string as the title.
                        title.setText(TextUtils.isEmpty(businessInfo.getToken()) ? context.getString(R.string.cf) : businessInfo.getToken());
                        TextView content = (TextView) view
                                .findViewById(R.id.ax4);
                        // A null or empty remark is replaced by "" so the label is not followed by
                        // the text "null".
                        content.setText(context.getString(R.string.c9) + (TextUtils.isEmpty(businessInfo.getRemark())?"":businessInfo.getRemark()));
                        content.setTextColor(Color.parseColor("#999999"));
                        TextView ax5 = (TextView) view
                                .findViewById(R.id.ax5);
                        ax5.setVisibility(View.GONE);


                        View layout1 = view
                                .findViewById(R.id.ax1);
                        View layout2 = view
                                .findViewById(R.id.ax6);


                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                    } else if (childAge == 2) {


                        TextView cardNames = (TextView) view.findViewById(R.id.ax8);
                        cardNames.setText(TextUtils.isEmpty(businessInfo.getToken()) ? context.getString(R.string.cf) : businessInfo.getToken());

                        TextView edCode = (TextView) view.findViewById(R.id.ax9);
                        edCode.setText(context.getString(R.string.c9) + (TextUtils.isEmpty(businessInfo.getRemark())?"":businessInfo.getRemark()));

                        TextView marchAgreementInfo = (TextView) view.findViewById(R.id.ax_);
                        marchAgreementInfo.setText(businessInfo.getEmail());

                        TextView tvOpenTime = (TextView) view.findViewById(R.id.axa);
                        tvOpenTime.setOnClickListener(childClickListener);

                        View layout1 = view.findViewById(R.id.ax1);
                        View layout2 = view.findViewById(R.id.ax6);

                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.VISIBLE);

                    } else if (childAge == 3 || childAge == 4) {
                        TextView title = (TextView) view
                                .findViewById(R.id.ax3);
                        TextView content = (TextView) view
                                .findViewById(R.id.ax4);
                        TextView operation = (TextView) view
                                .findViewById(R.id.ax5);

                        title.setText(context.getString(R.string.cf));
                        content.setText(businessInfo.getEmail());
                        content.setTextColor(Color.parseColor("#e52e2e"));

                        operation.setVisibility(View.GONE);

                        View layout1 = view.findViewById(R.id.ax1);
                        View layout2 = view.findViewById(R.id.ax6);

                        layout1.setVisibility(View.VISIBLE);
                        layout2.setVisibility(View.GONE);
                    }
                }
                break;

            case CHILD_TYPE_6:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.lq,
                            null);
                }
                ImageView imageView = (ImageView) view.findViewById(R.id.wx);
                // The image URL is built from the row's source, and corners are rounded by 50dp
                // converted to pixels. The nm drawable is passed to the loader along with the URL.
                String picUrl = ApiUrls.getImageUrl(businessInfo.getSource());
                AppImageLoader.getInstance().displayImageWithRadius(picUrl, imageView, R.drawable.nm, ScreenUtils.dpToPx2(context, 50));
                int needIntegral = businessInfo.getSort();
                TextView goodsName = (TextView) view.findViewById(R.id.x3);
                goodsName.setText(businessInfo.getSign());
                // A sort value of 0 or less disables the button and shows the cd text. Otherwise
                // it stays enabled and shows cc followed by the number, for example cc + 20.
                if (needIntegral <= 0) {
                    TextView tvReturn = (TextView) view.findViewById(R.id.ap9);
                    tvReturn.setEnabled(false);
                    tvReturn.setText(context.getString(R.string.cd));
                } else {
                    TextView tvReturn = (TextView) view.findViewById(R.id.ap9);
                    tvReturn.setEnabled(true);
                    tvReturn.setText(context.getString(R.string.cc) + needIntegral);
                }
                TextView provideName = (TextView) view.findViewById(R.id.n0);
                provideName.setText(businessInfo.getChannel());
                break;

            case CHILD_TYPE_7:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.lr,
                            null);
                }
                TextView number = (TextView) view
                        .findViewById(R.id.xs);
                // The first bind saves the default colours in the tag. Each bind then resets
                // colour and drawables to those defaults, so a recycled view that showed the blue,
                // iconed status-2/count-3 style does not carry it onto another row.
                if (number.getTag() == null) {
                    number.setTag(number.getTextColors());
                }
                number.setTextColor((ColorStateList) number.getTag());
                number.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // With status 2, only count 3 shows the mobile number, in blue with the v4 icon
                // and 5dp of padding. Any other count blanks the text. Rows without status 2 show
                // the number in the default style.
                if (businessInfo.getStatus() == 2) {
                    if (businessInfo.getCount() == 3) {
                        number.setTextColor(Color.parseColor("#0085d0"));
                        number.setCompoundDrawablesWithIntrinsicBounds(R.drawable.v4, 0, 0, 0);
                        number.setCompoundDrawablePadding(ScreenUtils.dpToPx2(context, 5));
                        number.setText(businessInfo.getMobile());
                    } else {
                        number.setText(null);
                    }
                } else {
                    number.setText(businessInfo.getMobile());
                }
                break;
            case CHILD_TYPE_8:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.lw,
                            null);
                }

                TextView title = (TextView) view.findViewById(R.id.awv);
                title.setText(context.getString(R.string.cp));
                break;
            case CHILD_TYPE_9:
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.ls,
                            null);
                }
                TextView region = (TextView) view.findViewById(R.id.awo);
                // The province is shown when group 0 had a first child; otherwise the text is set
                // to null.
                region.setText(businessInfo != null ? businessInfo.getProvince() : null);
                break;
        }
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty `children` makes every group empty, which also protects the
        // `children.get(0)` read in `getChildView`. Groups past the end of the list report exactly
        // one child, the type-9 row.
        if (children == null || children.isEmpty()) return 0;
        if ((groupPosition + 1) > children.size()) {
            return 1;
        }
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mobiles.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // Group count follows `mobiles` only, so it can exceed `children.size()`. That gap is what
        // produces the synthetic rows.
        return mobiles != null ? mobiles.size() : 0;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view,
                             ViewGroup parent) {
        if (view == null) {
            view = createGroupView(parent);
        }

        // A recycled group view is rebound on every call, so the name and arrow always match the
        // current group and its expanded state.
        bindGroupView(view, mobiles.get(groupPosition), isExpanded);
        return view;
    }

    private void bindGroupView(View view,
                               ChinaPhoneGsonBean.Mobile item,
                               boolean isExpanded) {
        TextView name = (TextView) view.findViewById(R.id.arj);
        TextView arrow = (TextView) view.findViewById(R.id.ark);
        name.setText(item.getNoname());

        if (!arrowHidden) {
            if (isExpanded) {
                // `setCompoundDrawables` draws using the bounds it is given, so each drawable is
                // sized to its minimum width and height first. The n_ drawable is for expanded
                // groups and na for collapsed ones.
                Drawable dUp = context.getResources().getDrawable(R.drawable.n_);
                dUp.setBounds(0, 0, dUp.getMinimumWidth(), dUp.getMinimumHeight());
                arrow.setCompoundDrawables(null, null, dUp, null);
            } else {
                Drawable dUp = context.getResources().getDrawable(R.drawable.na);
                dUp.setBounds(0, 0, dUp.getMinimumWidth(), dUp.getMinimumHeight());
                arrow.setCompoundDrawables(null, null, dUp, null);
            }
        }
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * One listener serves every bound child and chooses its action from the clicked view's id.
     * Debouncing drops rapid repeat taps before `onDebouncedClick` runs.
     */
    private DebouncedClickListener childClickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View v) {
            switch (v.getId()) {
                case R.id.ax0:
                    // The group name stored under the ax0 key at bind time is the argument to
                    // `FuKa2AuthenticationActivity.start`.
                    FuKa2AuthenticationActivity.start(context, (String) v.getTag(R.id.ax0));
                    break;
                case R.id.ax5:
                    ShoppingGuideCertContentActivity activity = (ShoppingGuideCertContentActivity) context;
                    activity.requestCertData();
                    break;
                case R.id.axa:
                    // The current time in milliseconds, turned into a string, is passed to
                    // `broadbandLoginUrl`, and the page opens with the c1 title.
                    WebViewLauncher.openUrlWithTitle(context, ApiUrls.broadbandLoginUrl(new Date().getTime() + ""), context.getString(R.string.c1));
                    break;
            }
        }
    };
}
