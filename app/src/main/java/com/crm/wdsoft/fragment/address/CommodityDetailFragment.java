/*
 * Shows one phone product with a color picker, a quantity stepper, collapsible specification rows,
 * and two actions: add to the shopping cart or buy now. onCreateView inflates the layout and wires
 * every view and click listener through initViews. onActivityCreated then reads the product from
 * the host intent, builds the color adapter, fills it, and requests the terminal detail; the
 * callback for that request fills the price and spec texts. selectedColorId and selectedColorName
 * are set by loadColors and by color taps, and addToShopCart reads them. setupColorList must run
 * before loadColors, because loadColors uses the adapter that setupColorList creates.
 */
package com.crm.wdsoft.fragment.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.main.holder.BaseHolder;
import app.framework.main.holder.HeaderRowHolder;
import app.framework.main.holder.StatsHolder;
import app.framework.main.holder.ThumbnailHolder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.config.ApiUrls;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.CommodityDetailBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderBrandListGsonBean.BrandListBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderSearchListGsonBean.QueryInventoryResponseBean.InventoryInfoListBean.ColorInfoListBean;
import com.jalnovia.app.mvp.model.bean.gsonbean.ordering.OrderShopCarBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.util.ShopCarHelper;
import com.crm.wdsoft.activity.ordering.CommodityInfoActivity;
import com.crm.wdsoft.activity.ordering.OrderSubmitActivity;
import com.crm.wdsoft.adapter.HeaderRecyclerAdapter;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Product detail - shows specs, quantity selector, and add-to-cart / buy-now actions.
 */
public class CommodityDetailFragment extends BaseFragment2 {
    private ScrollView detailScrollView;
    private LinearLayout specDetailLayout;
    private TextView specAppearance;
    private TextView specRearCamera;
    private TextView specLaunchDate;
    private TextView specColors;
    private TextView specSize;
    private TextView specStorage;
    private TextView specWeight;
    private TextView specBattery;
    private TextView specNetwork;
    private TextView specOs;
    private RecyclerView colorRecyclerList;
    private ImageView colorPreviewImage;
    private ImageView expandArrow;
    private ImageView minusQtyImage;
    private ImageView plusQtyImage;
    private EditText quantityInput;

    private HeaderRecyclerAdapter colorAdapter;
    private StatsHolder priceHolder;
    private HeaderRowHolder expandRowHolder;
    /**
     * Set in onActivityCreated from the host intent. Nearly every method dereferences it, so it
     * must be present before any of them run.
     */
    private InventoryInfoListBean phoneInfo;
    /**
     * Backing list that the color adapter reads by reference. loadColors appends the product's
     * colors to it in the product's own order.
     */
    private List<Object> colorList = new ArrayList<>();

    /**
     * Starts as the first color in loadColors and changes on each color tap. If the product has no
     * colors it stays null, and the cart entry is then built with a null color.
     */
    private String selectedColorId;
    private String selectedColorName;
    /**
     * Mirrors the stepper value. The plus and minus buttons and addToShopCart write it, and
     * loadColors resets it to 1.
     */
    private int quantity = 1;

    /**
     * Action codes that the expand row's two texts pass to addToShopCart to choose between
     * confirming in place and opening order submission.
     */
    private static final int ACTION_ADD_TO_CART = 0;
    private static final int ACTION_BUY_NOW = 1;

    /**
     * Build the color selector list.
     */
    private void setupColorList() {
        // The names are joined only to measure their combined length, which picks the grid shape
        // below.
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < phoneInfo.getColorInfoList().size(); i++) {
            sb.append(phoneInfo.getColorInfoList().get(i).getName());
        }

        // Combined names longer than 15 characters get a two-row, horizontally scrolling staggered
        // grid; shorter ones fit a fixed five-column grid. For example, names of 4, 6 and 7
        // characters total 17 and take the staggered grid.
        if (sb.length() > 15) {
            colorRecyclerList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        } else {
            colorRecyclerList.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        }

        // The adapter holds colorList itself, so when loadColors appends to it and notifies, the
        // grid updates without a new adapter.
        colorAdapter = new HeaderRecyclerAdapter(colorList, new HeaderRecyclerAdapter.ViewHolderFactory() {
            @Override
            public BaseHolder createHolder(int viewType) {
                // Each color cell hides both images and takes the background drawable, so only the
                // name text is visible.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.kf, null);
                ThumbnailHolder holder = new ThumbnailHolder(view);
                holder.getSecondaryImage().setVisibility(View.GONE);
                holder.getContentLayout().setBackgroundResource(R.drawable.kj);
                holder.getPrimaryImage().setVisibility(View.GONE);
                return holder;
            }

            @Override
            public void bindHolder(BaseHolder holder, Object data) {
                ColorInfoListBean colorInfo = (ColorInfoListBean) data;
                ((ThumbnailHolder) holder).getTitleText().setText(colorInfo.getName());
            }
        });
        // The header cell uses the same layout but hides only the primary image.
        colorAdapter.setHeaderProvider(new HeaderRecyclerAdapter.HeaderProvider() {
            @Override
            public BaseHolder getHeaderHolder() {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.kf, null);
                ThumbnailHolder holder = new ThumbnailHolder(view);
                holder.getPrimaryImage().setVisibility(View.GONE);
                return holder;
            }
        });
        colorAdapter.setClickListener(new HeaderRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseHolder holder, Object data, int position) {
                ColorInfoListBean colorInfo = (ColorInfoListBean) data;
                // The tapped color's picture is looked up by position in the product's own color
                // list, which loadColors copied into colorList in the same order. It is shown in
                // the preview with a 100dp corner radius.
                AppImageLoader.getInstance().displayImageWithRadius(
                        ApiUrls.prefixedIpUrl(phoneInfo.getColorInfoList().get(position).getPicurl()),
                        colorPreviewImage, R.drawable.nn,
                        ScreenUtils.dpToPx2(getActivity(), 100.0f));
                // The tapped color becomes the one that addToShopCart uses.
                selectedColorId = colorInfo.getId();
                selectedColorName = colorInfo.getName();
            }
        });
        colorRecyclerList.setAdapter(colorAdapter);
    }

    /**
     * Callback for the detail info network request.
     */
    public HttpResponseListener requestListener = response -> {
        // Response id 0 is a success and is cast to the detail bean. Ids -1 and -2 each show a
        // different fixed long toast. Any other id is ignored.
        switch (response.responseId) {
            case 0:
                showDetail((CommodityDetailBean) response);
                break;
            case -1:
                Toast.makeText(getActivity(), "\u8bf7\u6c42\u5931\u8d25\uff0c\u7f51\u7edc\u4e0d\u597d\u6216\u8005\u670d\u52a1\u5668\u4e0d\u7a33\u5b9a!", Toast.LENGTH_LONG).show();
                break;
            case -2:
                Toast.makeText(getActivity(), "\u89e3\u6790\u6570\u636e\u65f6\u53d1\u751f\u9519\u8bef\uff01", Toast.LENGTH_LONG).show();
                break;
        }
    };

    /**
     * Display product specification details.
     */
    private void showDetail(CommodityDetailBean response) {
        // The product name is shown even when the detail is missing. The price and spec rows are
        // filled only when a terminal detail came back.
        priceHolder.getValueText().setText(phoneInfo.getPhoneName());
        CommodityDetailBean.TerminalDetailBean detail = response.getTerminalDetail();

        if (detail != null) {
            // In this row the caption text carries the price, and the value text carries the name.
            priceHolder.getCaptionText().setText(detail.getPrice());
            // Each spec row is a label string resource followed by the raw value. Java string
            // concatenation appends "null" for a missing value.
            specAppearance.setText(getString(R.string.a0k) + detail.getAppearance());
            specRearCamera.setText(getString(R.string.a0i) + detail.getMaincamera());
            specLaunchDate.setText(getString(R.string.a0p) + detail.getTimetomarket());
            // The colors row shows only its label; the colors themselves appear in the grid.
            specColors.setText(getString(R.string.a0n));
            specSize.setText(getString(R.string.a0l) + detail.getSize());
            specStorage.setText(getString(R.string.a0o) + detail.getMemory());
            specWeight.setText(getString(R.string.a0m) + detail.getHeavy());
            specBattery.setText(getString(R.string.a0h) + detail.getBattery());
            specNetwork.setText(getString(R.string.a0j) + detail.getFrequency());
            specOs.setText(getString(R.string.a0q) + detail.getSystem());
        }
    }

    /**
     * Validate the quantity and add the item to the shopping cart, then either
     * confirm it or go straight to order submission for buy-now.
     */
    private void addToShopCart(int button) {
        // The text must be non-empty and pass CardNumberUtil.isNumeric before it is parsed.
        // Otherwise the else branch shows a toast and resets the field to 1.
        String qtyStr = quantityInput.getText().toString().trim();
        if (!TextUtils.isEmpty(qtyStr) && CardNumberUtil.isNumeric(qtyStr.trim())) {
            int qty = Integer.parseInt(qtyStr);
            // A parsed zero takes the same toast-and-reset path as invalid text.
            if (qty > 0) {
                // The cart entry is keyed by phone id, prod id and the selected color.
                OrderShopCarBean cartBean = new OrderShopCarBean(
                        phoneInfo.getPhoneId(),
                        phoneInfo.getProdid(),
                        selectedColorId);
                cartBean.setName(phoneInfo.getPhoneName());
                cartBean.setColorName(selectedColorName);
                cartBean.setColorId(selectedColorId);
                cartBean.setNum(qty);
                // The unit price is parsed as a double from the product's price string.
                cartBean.setPrices(Double.parseDouble(phoneInfo.getPrice()));

                String brandId = phoneInfo.getBrandId();
                cartBean.setBusioId(brandId);

                // The brand name is found by matching brandId against a brand list cached in
                // preferences. If the list is absent or empty, or no id matches, the brand name
                // stays unset.
                List<BrandListBean> brands = PreferenceStore.getInstance(getActivity())
                        .getList("hsh_config", "KEY_ORDER_BRAND_LIST", BrandListBean.class);
                if (brands != null && brands.size() > 0) {
                    for (BrandListBean brand : brands) {
                        if (brand.getId().equals(brandId)) {
                            cartBean.setBrandName(brand.getName());
                            break;
                        }
                    }
                }

                cartBean.setImgUrl(phoneInfo.getPhoneUrl());
                // The field value is read again as the count handed to ShopCarHelper.
                quantity = Integer.parseInt(quantityInput.getText().toString());
                ShopCarHelper.addToShopCar(getActivity(), cartBean, quantity);
                // After each successful add the field goes back to 1, so the next add starts from
                // one.
                quantityInput.setText("1");

                // Add-to-cart confirms with a toast and tells the host, which must be a
                // CommodityInfoActivity for the cast. Buy-now passes the entry to
                // OrderSubmitActivity and finishes the host, so going back does not return to this
                // product.
                if (button == ACTION_ADD_TO_CART) {
                    ToastHelper.getInstance().showLong(getString(R.string.a0s));
                    ((CommodityInfoActivity) getActivity()).onMembersAdded();
                } else if (button == ACTION_BUY_NOW) {
                    Intent intent = new Intent(getActivity(), OrderSubmitActivity.class);
                    intent.putExtra("KEY_GOODS_order_immediately", cartBean);
                    getActivity().startActivity(intent);
                    getActivity().finish();
                }
            } else {
                Toast.makeText(getActivity(), getString(R.string.a0t), Toast.LENGTH_LONG).show();
                quantityInput.setText("1");
            }
        } else {
            Toast.makeText(getActivity(), getString(R.string.a0t), Toast.LENGTH_LONG).show();
            quantityInput.setText("1");
        }
    }

    private void initViews(View rootView) {
        detailScrollView = rootView.findViewById(R.id.wu);
        specDetailLayout = rootView.findViewById(R.id.aiw);
        specAppearance = rootView.findViewById(R.id.aix);
        specRearCamera = rootView.findViewById(R.id.aiy);
        specLaunchDate = rootView.findViewById(R.id.aiz);
        specColors = rootView.findViewById(R.id.aj0);
        specSize = rootView.findViewById(R.id.aj1);
        specStorage = rootView.findViewById(R.id.aj2);
        specWeight = rootView.findViewById(R.id.aj3);
        specBattery = rootView.findViewById(R.id.aj4);
        specNetwork = rootView.findViewById(R.id.aj5);
        specOs = rootView.findViewById(R.id.aj6);
        colorPreviewImage = rootView.findViewById(R.id.aio);
        plusQtyImage = rootView.findViewById(R.id.ait);
        minusQtyImage = rootView.findViewById(R.id.air);
        quantityInput = rootView.findViewById(R.id.ais);

        // The field starts at 1, and the min/max watcher covers both typed values and values set
        // by the buttons.
        quantityInput.setText("1");
        limitQuantityInput(quantityInput);

        // Plus raises any numeric value of 1 or more by one and turns 0 into 1. The upper bound is
        // left to the watcher: from 500, "501" is set and the watcher replaces it with "500".
        plusQtyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                String qtyStr = quantityInput.getText().toString().trim();
                if (!TextUtils.isEmpty(qtyStr) && CardNumberUtil.isNumeric(qtyStr.trim())) {
                    int qty = Integer.parseInt(qtyStr);
                    if (qty >= 1) {
                        quantity = qty + 1;
                    } else {
                        quantity = 1;
                    }
                    quantityInput.setText(quantity + "");
                }
            }
        });

        // Minus lowers by one but never below 1, so 5 becomes 4 and 1 stays 1.
        minusQtyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                String qtyStr = quantityInput.getText().toString().trim();
                if (!TextUtils.isEmpty(qtyStr) && CardNumberUtil.isNumeric(qtyStr.trim())) {
                    int qty = Integer.parseInt(qtyStr);
                    if (qty > 1) {
                        quantity = qty - 1;
                    } else {
                        quantity = 1;
                    }
                    quantityInput.setText(quantity + "");
                }
            }
        });

        // The price row starts blank and is filled by showDetail, with the name in the value text
        // and the price in the caption text, both at 17sp.
        priceHolder = new StatsHolder(rootView.findViewById(R.id.aip));
        priceHolder.rootView.setBackgroundResource(R.color.gu);
        priceHolder.getIconImage().setVisibility(View.GONE);
        priceHolder.getValueText().setText("");
        priceHolder.getCaptionText().setText("");
        priceHolder.getValueText().setTextColor(getActivity().getResources().getColor(R.color.g9));
        priceHolder.getCaptionText().setTextColor(getActivity().getResources().getColor(R.color.ag));
        priceHolder.getValueText().setTextSize(17.0f);
        priceHolder.getCaptionText().setTextSize(17.0f);

        colorRecyclerList = rootView.findViewById(R.id.aiq);

        // The title and subtitle of this row act as the add-to-cart and buy-now buttons.
        expandRowHolder = new HeaderRowHolder(rootView.findViewById(R.id.ain));
        expandRowHolder.getTitleText().setText(getString(R.string.a0g));
        expandRowHolder.getSubtitleText().setText(getString(R.string.a0r));
        expandRowHolder.getTitleText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                addToShopCart(ACTION_ADD_TO_CART);
            }
        });
        expandRowHolder.getSubtitleText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                addToShopCart(ACTION_BUY_NOW);
            }
        });

        // Toggles the spec rows. Each direction plays its own arrow animation with fillAfter, so
        // the arrow keeps the animation's end state.
        rootView.findViewById(R.id.aiu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (specDetailLayout.getVisibility() == View.VISIBLE) {
                    specDetailLayout.setVisibility(View.GONE);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.q);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setFillAfter(true);
                    expandArrow.startAnimation(animation);
                } else {
                    specDetailLayout.setVisibility(View.VISIBLE);
                    Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.r);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setFillAfter(true);
                    expandArrow.startAnimation(animation);
                    // The scroll is posted so that it runs after layout has measured the newly
                    // visible spec rows; scrolling at once would use the old content height.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            detailScrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                }
            }
        });

        // Looking this up after the listener is attached works because the listener reads it only
        // when clicked.
        expandArrow = rootView.findViewById(R.id.aiv);
    }

    /**
     * These static bounds apply to every field passed to limitQuantityInput.
     */
    public static int minQuantity = 1;
    public static int maxQuantity = 500;

    /**
     * Constrain quantity input between min and max limits.
     */
    public static void limitQuantityInput(EditText quantityEditText) {
        quantityEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Keeps the cursor at the end after each change, including changes made by the
                // clamp below.
                quantityEditText.setSelection(quantityEditText.getText().length());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text is parsed and clamped, so "0" becomes "1" and "999" becomes
                // "500". The setText call re-enters this method with an in-range value, which
                // leaves it unchanged. Empty text is allowed so the user can clear the field, and
                // addToShopCart rejects it later.
                if (start >= 0 && !s.toString().equals("")) {
                    int value = Integer.parseInt(s.toString());
                    if (value > maxQuantity) {
                        String temp = String.valueOf(maxQuantity);
                        quantityEditText.setText(temp);
                    } else if (value < minQuantity) {
                        String temp = String.valueOf(minQuantity);
                        quantityEditText.setText(temp);
                    }
                }
            }
        });
    }

    /**
     * Populate available color options.
     */
    private void loadColors() {
        // Preselects the first color, shows its picture and notifies the adapter. With an empty
        // color list nothing is selected and the grid stays empty.
        List<ColorInfoListBean> colors = phoneInfo.getColorInfoList();
        if (colors.size() > 0) {
            for (int i = 0; i < colors.size(); i++) {
                colorList.add(colors.get(i));
            }
            colorAdapter.setSelectedPosition(0);
            quantity = 1;
            selectedColorId = colors.get(0).getId();
            selectedColorName = colors.get(0).getName();

            AppImageLoader.getInstance().displayImageWithRadius(
                    ApiUrls.prefixedIpUrl(phoneInfo.getColorInfoList().get(0).getPicurl()),
                    colorPreviewImage, R.drawable.nn,
                    ScreenUtils.dpToPx2(getActivity(), 100.0f));

            colorAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The product parcel is read from the host activity's intent under
        // CommodityInfoActivity.phoneKey.
        phoneInfo = getActivity().getIntent().getParcelableExtra(CommodityInfoActivity.phoneKey);
        String phoneId = phoneInfo.getPhoneId();
        setupColorList();
        loadColors();
        // The detail is requested only for a non-empty phone id; without one the price and spec
        // rows stay blank. The host must be an AppActivity for the cast.
        if (!TextUtils.isEmpty(phoneId)) {
            ApiRequests.getTerminalDetail((AppActivity) getActivity(), requestListener, phoneId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are wired here, before onActivityCreated fills them.
        View rootView = inflater.inflate(R.layout.i8, container, false);
        initViews(rootView);
        return rootView;
    }
}
