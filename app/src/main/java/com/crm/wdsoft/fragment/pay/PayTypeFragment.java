/*
 * Lets the user pick one of four payment options for an amount passed in the host intent, then
 * returns the choice to the caller. Choosing a kind-1 option requests a payment QR code from the
 * server, which is shown in a popup over the dimmed window. Choosing a kind-2 option enables the
 * confirm button instead. The confirm button and one control in the popup both go through
 * finishWithPayType, which sets the result and finishes the host. The popup is created once,
 * reused, and dismissed on close, on finish and in onDestroy.
 */
package com.crm.wdsoft.fragment.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.codeforpay.CodeForPayGetGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.crm.wdsoft.activity.gotone.GotoneOpenPayActivity;
import com.crm.wdsoft.adapter.CheckableListAdapter;
import com.crm.wdsoft.bean.TypeRec;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.util.ArrayList;
import java.util.List;

import app.framework.base.helper.HttpHelper;
import app.framework.base.net.ServerConfig;

/**
 * Payment method selector.
 */
public class PayTypeFragment extends BaseFragment2 implements View.OnClickListener, HeaderFooterAdapter.OnItemClickListener {
    private TextView payConfirmButton;
    private TextView amountLabel;
    private XRecyclerView paymentMethodList;
    private CheckableListAdapter paymentMethodAdapter;
    /**
     * Shared by reference with the adapter and filled by loadPayTypes. The list positions are also
     * sent to the server and checked in finishWithPayType.
     */
    private List<TypeRec.OptionItem> paymentMethodItems = new ArrayList<>();
    /**
     * Created on the first QR code. qrTitleText and qrCodeImage are set only from that point.
     */
    private PopupWindow qrCodePopup;
    private TextView qrTitleText;
    private ImageView qrCodeImage;
    /**
     * Anchor view that centers the popup on screen.
     */
    private LinearLayout rootLayout;

    /**
     * QR code request callback - displays QR code on success, error toast on failure.
     */
    private HttpResponseListener payQrCodeCallback = response -> {
        // Only responses that pass HttpHelper.isValidResponse are handled. A retcode of 0 with a
        // non-empty code url opens the popup. Missing QR data or an empty url shows a fixed short
        // toast. A nonzero retcode shows the server's retmsg.
        if (HttpHelper.isValidResponse(response)) {
            CodeForPayGetGsonBean result = (CodeForPayGetGsonBean) response;
            if (result.getRetcode() == 0) {
                CodeForPayGetGsonBean.QdcodePayBean qrCodeData = result.getQdcodePay();
                if (qrCodeData != null) {
                    String qrCodeUrl = qrCodeData.getCodeUrl();
                    if (!TextUtils.isEmpty(qrCodeUrl)) {
                        showQrCode(qrCodeData.getCodeType(), qrCodeUrl);
                    } else {
                        Toast.makeText(getActivity(), "\u83b7\u53d6\u652f\u4ed8\u4e8c\u7ef4\u7801\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "\u83b7\u53d6\u652f\u4ed8\u4e8c\u7ef4\u7801\u5f02\u5e38", Toast.LENGTH_SHORT).show();
                }
            } else {
                String message = result.getRetmsg();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Fill the list of payment method options.
     */
    private void loadPayTypes() {
        // The list is cleared first so that a repeat call does not duplicate the options. The
        // first two options are kind 1 and the last two are kind 2, and each value holds an icon
        // drawable id.
        paymentMethodItems.clear();
        TypeRec.OptionItem wechatOption = new TypeRec.OptionItem(1);
        wechatOption.setLabel(getString(R.string.oz));
        wechatOption.setValue(R.drawable.a2s);
        paymentMethodItems.add(wechatOption);

        TypeRec.OptionItem alipayOption = new TypeRec.OptionItem(1);
        alipayOption.setLabel(getString(R.string.ow));
        alipayOption.setValue(R.drawable.a2l);
        paymentMethodItems.add(alipayOption);

        TypeRec.OptionItem noPayOption1 = new TypeRec.OptionItem(2);
        noPayOption1.setLabel(getString(R.string.ox));
        noPayOption1.setValue(R.drawable.a2p);
        paymentMethodItems.add(noPayOption1);

        TypeRec.OptionItem noPayOption2 = new TypeRec.OptionItem(2);
        noPayOption2.setLabel(getString(R.string.oy));
        noPayOption2.setValue(R.drawable.a2q);
        paymentMethodItems.add(noPayOption2);

        // This is called after the adapter exists, since it notifies that adapter.
        paymentMethodAdapter.notifyDataSetChanged();
    }

    /**
     * Apply window transparency - dims the background when the QR popup is shown.
     */
    private void setWindowAlpha(float alpha) {
        // Changing the window alpha dims the whole activity behind the popup. It stays dimmed
        // until the popup is dismissed and the alpha is reset to 1.0.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * Show a popup with the QR code image for the selected payment channel.
     * @param type code type of the QR code
     * @param url  QR code image URL
     */
    private void showQrCode(int type, String url) {
        // The first call inflates the popup and binds its two controls: a61 dismisses the popup
        // and bh3 finishes with the pay type. Later calls reuse the same views and only show the
        // popup again.
        if (qrCodePopup == null) {
            View popupView = getActivity().getLayoutInflater().inflate(R.layout.tg, new LinearLayout(getActivity()), false);
            qrTitleText = popupView.findViewById(R.id.qo);
            popupView.findViewById(R.id.a61).setOnClickListener(this);
            popupView.findViewById(R.id.bh3).setOnClickListener(this);
            qrCodeImage = popupView.findViewById(R.id.bdx);

            // Focusable plus outside-touchable lets a tap outside close the popup. The dismiss
            // listener resets the window alpha on every close path.
            qrCodePopup = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            qrCodePopup.setOutsideTouchable(true);
            qrCodePopup.setOnDismissListener(() -> setWindowAlpha(1.0f));
            qrCodePopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        } else {
            qrCodePopup.showAtLocation(rootLayout, Gravity.CENTER, 0, 0);
        }

        // Dims the window behind the popup; the dismiss listener restores it.
        setWindowAlpha(0.5f);

        // Code types 0 and 1 set their own title and icon. Any other type keeps whatever the title
        // showed before.
        if (type == 0) {
            qrTitleText.setText(getString(R.string.oz));
            qrTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a2t, 0, 0, 0);
        } else if (type == 1) {
            qrTitleText.setText(getString(R.string.ow));
            qrTitleText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a2m, 0, 0, 0);
        }

        // The QR url is joined to the server host through ServerConfig.withHost before it loads.
        AppImageLoader.getInstance().displayImageWithRadius(
                ServerConfig.withHost(url),
                qrCodeImage, R.drawable.mv,
                ScreenUtils.dpToPx2(getActivity(), 100.0f));
    }

    private void initViews(View rootView) {
        rootLayout = rootView.findViewById(R.id.f3);
        payConfirmButton = rootView.findViewById(R.id.ab1);
        payConfirmButton.setOnClickListener(this);
        payConfirmButton.setText(getString(R.string.ot));
        // The confirm button starts disabled and is enabled only when a kind-2 option is picked.
        setPayButtonEnabled(false);

        amountLabel = rootView.findViewById(R.id.ab0);
        Intent intent = getActivity().getIntent();
        // The amount comes from the "key_fee" extra and is shown with a fixed suffix. A missing
        // extra shows "null" with the suffix.
        String amount = intent.getStringExtra("key_fee");
        amountLabel.setText(amount + "\u5143");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        paymentMethodList = rootView.findViewById(R.id.hr);
        paymentMethodList.setLayoutManager(layoutManager);
        paymentMethodList.setPullRefreshEnabled(false);
        paymentMethodList.setLoadingMoreEnabled(false);
        paymentMethodList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));

        paymentMethodAdapter = new CheckableListAdapter((AppActivity) getActivity(), paymentMethodItems);
        paymentMethodAdapter.setOnItemClickListener(this);
        paymentMethodList.setAdapter(paymentMethodAdapter);

        loadPayTypes();
    }

    /**
     * Disabling only makes the button unclickable and changes its background; the click listener
     * stays attached.
     */
    private void setPayButtonEnabled(boolean enabled) {
        payConfirmButton.setClickable(enabled);
        payConfirmButton.setBackgroundResource(enabled ? R.drawable.a06 : R.drawable.j4);
    }

    private void dismissQrPopup() {
        if (qrCodePopup != null) {
            qrCodePopup.dismiss();
        }
    }

    /**
     * Return the selected payment type to the caller and close this activity.
     */
    private void finishWithPayType() {
        Intent intent = new Intent();
        // Position 2 reports "2" and every other position reports "1". For example, selecting the
        // option at position 3 reports "1".
        int selectedPos = paymentMethodAdapter.getSelectedPosition();
        if (selectedPos == 2) {
            intent.putExtra("payType", "2");
        } else {
            intent.putExtra("payType", "1");
        }
        // The popup is dismissed before finishing, so its listener restores the window alpha.
        dismissQrPopup();
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void onItemClick(View view, Object item, int position) {
        // The selection is stored first, then the adapter is notified so the checked marks redraw.
        paymentMethodAdapter.setSelectedPosition(position);
        paymentMethodAdapter.notifyDataSetChanged();

        int payType = ((TypeRec.OptionItem) item).getKind();
        if (payType == 2) {
            setPayButtonEnabled(true);
        } else {
            setPayButtonEnabled(false);
            // Kind 1 disables confirm and requests a QR code, passing the list position as the
            // request argument. The host must be a GotoneOpenPayActivity for the cast.
            ApiRequests.getQdcodePay((GotoneOpenPayActivity) getActivity(), payQrCodeCallback, position);
        }
    }

    @Override
    public void onClick(View view) {
        EventTrace.onClickEvent(view);
    // The main confirm button and the popup's bh3 control finish with the pay type; a61 only
    // closes the popup.
    switch (view.getId()) {
            case R.id.ab1:
                finishWithPayType();
                break;
            case R.id.bh3:
                finishWithPayType();
                break;
            case R.id.a61:
                dismissQrPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gi, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any open popup so that it is not left showing over a destroyed fragment.
        dismissQrPopup();
    }
}
