/*
 * Reads an ID card through a card-reader device, shows its fields, and decides when the next step
 * may start. The presenter reports each card and its age-check outcome through onAgeChecked. That
 * method stores the card with onCardRead, then marks its status with updateCardStatus, which
 * recomputes isCardReady and enables the next button through updateNextButton. Two cards are kept,
 * idCard and managerIdCard: the screen is ready when idCard has status 0, or when it does not and
 * managerIdCard has status 0. The next button then routes to payment, a return screen, certificate
 * submission or face recognition, depending on RealNameStore and RealNameManager settings.
 */
package com.jalnovia.app.mvp.module.opencard.realname;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.PreferenceStore;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.model.bean.gsonbean.realName.RealNameCheckAgeGsonBean;
import com.jalnovia.app.mvp.module.opencard.number.NumberBean;
import com.jalnovia.app.mvp.module.opencard.number.NumberOrderManager;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameAgeCheckPresenter;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameAgeContract;
import com.jalnovia.app.mvp.presenter.opencard.realname.RealNameContract;
import com.syrirex.device.IdCardHelper;
import com.taltavik.agent.android.instrumentation.EventTrace;

/**
 * Acts as the view for the age-check presenter, which calls back into onAgeChecked after each
 * scanned card has been checked.
 */
public class RealNameReadCardFragment extends MvpBaseFragment
        implements View.OnClickListener, RealNameContract.RealNameView, RealNameAgeContract.RealNameAgeView
{
    @BindView(R.id.ak2)
    LinearLayout ly_link_info;

    @BindView(R.id.ak3)
    EditText et_name;

    @BindView(R.id.qr)
    EditText et_tel;

    @BindView(R.id.ak4)
    EditText et_address;

    @BindView(R.id.a5a)
    TextView tv_tel;

    @BindView(R.id.ajr)
    LinearLayout ly_device_def;

    @BindView(R.id.ajs)
    LinearLayout ly_device_other;

    @BindView(R.id.ajp)
    TextView tv_tip_def;

    @BindView(R.id.aju)
    TextView tv_id_name;

    @BindView(R.id.ajv)
    TextView tv_id_no;

    @BindView(R.id.ajw)
    TextView tv_id_address;

    @BindView(R.id.ajx)
    TextView tv_id_gender;

    @BindView(R.id.ajy)
    TextView tv_id_nation;

    @BindView(R.id.ajz)
    TextView tv_id_birth;

    @BindView(R.id.ak0)
    TextView tv_id_police;

    @BindView(R.id.ak1)
    TextView tv_id_time;

    @BindView(R.id.ajt)
    LinearLayout ly_id_info;

    @BindView(R.id.agy)
    TextView tv_next;

    /**
     * Customer card. Its checked field holds the age-check status: 0 when passed and -1 when
     * failed, as set through onAgeChecked. Null until a card is read, and cleared again in
     * initViews.
     */
    private IdCard idCard;

    /**
     * Second card, filled only when no confirmation is needed and idCard is already set; every
     * later read replaces it. isCardReady drops it once idCard passes.
     */
    private IdCard managerIdCard;

    /**
     * Passed to RealNameManager to pick the underage tip and to the presenter with every scanned
     * card. Starts from isReadyToProceed and becomes false after a failed check unless the type is
     * special.
     */
    private boolean checkEnabled = true;

    @Override
    protected int getLayoutId()
    {
        return R.layout.ii;
    }

    /**
     * onActivityResult and onClick cast presenter to RealNameAgeCheckPresenter, which holds
     * because this returns newPresenter's result.
     */
    @Override
    public ActivityPresenter createPresenter()
    {
        return newPresenter();
    }

    public RealNameAgeCheckPresenter newPresenter()
    {
        return new RealNameAgeCheckPresenter((AppActivity) getActivity(), this);
    }

    /**
     * Returns true only for a non-null field with text. An empty field shows its hint as a long
     * toast and returns false; a null field returns false with no toast.
     */
    public static boolean isFieldFilled(EditText editText)
    {
        boolean isFilled = false;

        if (editText != null)
        {
            if (TextUtils.isEmpty(editText.getText().toString()))
            {
                ToastHelper.getInstance().showLong(editText.getHint().toString());
            }
            else
            {
                isFilled = true;
            }
        }

        return isFilled;
    }

    /**
     * Shows the underage message chosen from checkEnabled and the source value. Every button
     * closes the dialog, and button 0 reopens the saved reader so another card can be read.
     */
    private void submitCheck(final int source)
    {
        String msg = RealNameManager.getInstance().getUnderageTip(checkEnabled, source);

        getDialogManager().setTitle(null).setMessage(msg).setOnButtonClickListener(buttonIndex -> {
            getDialogManager().dismiss();

            if (buttonIndex == 0)
            {
                IdCardHelper.openSavedDevice(this);
            }
        }).show();
    }

    /**
     * Passing null hides the info panel and blanks every card text view, which initViews uses to
     * reset the screen.
     */
    private void showIdCard(final IdCard idCard)
    {
        ly_id_info.setVisibility(idCard == null ? View.GONE : View.VISIBLE);

        tv_id_name.setText(idCard == null ? null : idCard.idName);
        tv_id_no.setText(idCard == null ? null : idCard.idCardNo);
        tv_id_address.setText(idCard == null ? null : idCard.idAddress);
        tv_id_gender.setText(idCard == null ? null : idCard.idSex);
        tv_id_nation.setText(idCard == null ? null : idCard.idNation);
        tv_id_birth.setText(idCard == null ? null : idCard.idBorn);
        tv_id_police.setText(idCard == null ? null : idCard.idPolice);
        tv_id_time.setText(idCard == null ? null : idCard.idTime);
    }

    /**
     * Copies name and address back from the card text views, so it must run after showIdCard has
     * filled them. The phone field is emptied on every call that shows the panel.
     */
    private void showLinkInfo(boolean isCheckAge)
    {
        if (isCheckAge)
        {
            if (RealNameManager.getInstance().isCustIdNeeded())
            {
                ly_link_info.setVisibility(View.VISIBLE);
                et_name.setText(tv_id_name.getText().toString());
                et_tel.setText(null);
                et_address.setText(tv_id_address.getText().toString());
            }
            else
            {
                ly_link_info.setVisibility(View.GONE);
            }
        }
        else
        {
            ly_link_info.setVisibility(View.GONE);
        }
    }

    /**
     * While next is enabled both reader rows stop reacting to taps; they become tappable again
     * when the state drops back to not ready.
     */
    private void updateNextButton(boolean isEnabled)
    {
        showLinkInfo(isEnabled);

        tv_next.setEnabled(isEnabled);
        ly_device_def.setClickable(!isEnabled);
        ly_device_other.setClickable(!isEnabled);
    }

    /**
     * A null card only raises a toast asking for a rescan and leaves both stored cards as they
     * were. Otherwise the card is stored and displayed; in the two-card mode it is also saved to
     * PreferenceStore under the key for its role.
     */
    public void onCardRead(IdCard idCard)
    {
        if (idCard == null)
        {
            ToastHelper.getInstance().showByKey("Pe0007", "请重新扫描身份证！");
        }
        else
        {
            // When confirmation is needed, each read simply replaces idCard and nothing is
            // persisted.
            if (!RealNameManager.getInstance().needsConfirmation())
            {
                // the first card read is the customer's, a later one the manager's
                if (this.idCard == null)
                {
                    this.idCard = idCard;
                    PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD", idCard);
                }
                else
                {
                    managerIdCard = idCard;
                    PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_ID_CARD_MANAGER", idCard);
                }
            }
            else
            {
                this.idCard = idCard;
            }

            showIdCard(idCard);
        }
    }

    /**
     * Applies the status to whichever stored card has this number, or to both if they share it,
     * then refreshes the button and link panel. Example: the customer card failed with -1, and the
     * manager card read next passed with 0, so isCardReady returns true and next is enabled.
     */
    public void updateCardStatus(String idCardNum, int checked)
    {
        if (idCard != null && !TextUtils.isEmpty(idCard.idCardNo) && idCard.idCardNo.equals(idCardNum))
        {
            idCard.checked = checked;
        }

        if (managerIdCard != null && !TextUtils.isEmpty(managerIdCard.idCardNo) && managerIdCard.idCardNo.equals(idCardNum))
        {
            managerIdCard.checked = checked;
        }

        updateNextButton(isCardReady(false));
    }

    public boolean isCardReady(boolean updateUi)
    {
        boolean result = false;

        // a status of 0 means the card passed the check; the manager's card is only needed when the customer's did not
        if (idCard != null)
        {
            if (idCard.checked == 0)
            {
                // Side effect: a passing customer card discards the manager card, so only idCard
                // is carried forward.
                managerIdCard = null;

                result = true;
            }
            else
            {
                if (managerIdCard != null && managerIdCard.checked == 0)
                {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public void initViews()
    {
        // Auth types 9 and 1001 replace the default tip text; other types keep the layout's text.
        if (RealNameStore.getInstance().getAuthType() == 9)
        {
            tv_tip_def.setText("获取店员身份证信息");
        }
        else if (RealNameStore.getInstance().getAuthType() == 1001)
        {
            tv_tip_def.setText("获取当前工号身份证信息");
        }

        checkEnabled = RealNameManager.getInstance().isReadyToProceed();
        tv_next.setText(RealNameManager.getInstance().getButtonText());

        ly_device_def.setOnClickListener(this);
        ly_device_other.setOnClickListener(this);
        tv_next.setOnClickListener(this);

        // Starts with no stored card and both panels hidden; the next button stays as the layout
        // defines it until updateCardStatus runs.
        idCard = null;
        managerIdCard = null;
        showIdCard(null);
        showLinkInfo(false);
    }

    @Override
    public void onAgeChecked(boolean readyToProceed, IdCard idCard, RealNameCheckAgeGsonBean result)
    {
        // Both branches store and show the card before setting its status, so showLinkInfo can
        // copy the displayed name and address.
        if (readyToProceed)
        {
            onCardRead(idCard);
            updateCardStatus(idCard.idCardNo, 0);
        }
        else
        {
            onCardRead(idCard);
            updateCardStatus(idCard.idCardNo, -1);

            // result is read only on this branch, so the presenter must supply it whenever
            // readyToProceed is false.
            submitCheck(result.getAgeSet());

            if (!RealNameManager.getInstance().isSpecialType())
            {
                // Later scans are then handled with checkEnabled false, and submitCheck picks its
                // message with it.
                checkEnabled = false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Request 6 hands the raw result intent to the presenter, while request 100 first parses
        // it with the other IdCardHelper; both pass the current checkEnabled. Other codes and
        // cancelled results go only to super.
        if (6 == requestCode && resultCode == Activity.RESULT_OK)
        {
            ((RealNameAgeCheckPresenter) presenter).handleScannedCard(data, checkEnabled);
        }
        else if (requestCode == 100 && resultCode == Activity.RESULT_OK)
        {
            ((RealNameAgeCheckPresenter) presenter).handleScannedCard(com.syrirex.smrz.IdCardHelper.parseIdCardResult(data), checkEnabled);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v)
    {
        EventTrace.onClickEvent(v);

        switch (v.getId())
        {
            case R.id.agy:

                // Nothing happens until a card is ready; the routes below are tried in order and
                // the first match wins.
                if (isCardReady(true))
                {
                    NumberBean numberOrder = null;

                    // Only auth type 14 loads a saved number order, and only an order marked as
                    // from H5 goes to payment.
                    if (14 == RealNameStore.getInstance().getAuthType())
                    {
                        numberOrder = NumberOrderManager.getInstance().loadNumberBean();
                    }

                    if (numberOrder != null && numberOrder.isFromH5())
                    {
                        NumberOrderManager.payForOpenCard(((AppActivity) getActivity()), numberOrder);
                    }
                    else if (RealNameManager.getInstance().needsConfirmation())
                    {
                        // The return screen receives the customer card and the host activity
                        // finishes, so back does not lead here.
                        Class<?> returnClz = RealNameStore.getInstance().getReturnClass();
                        Intent intent = new Intent(getActivity(), returnClz);
                        intent.putExtra("startType", 1);
                        intent.putExtra("userType", RealNameStore.getInstance().getUserType());
                        intent.putExtra("idCard", idCard);
                        startActivity(intent);
                        getActivity().finish();
                    }
                    else
                    {
                        // Auth type 1001 submits only the customer card number and skips the link
                        // fields.
                        if (RealNameStore.getInstance().getAuthType() == 1001)
                        {
                            ((RealNameAgeCheckPresenter) presenter).submitRealNameCert(idCard.idCardNo);
                        }
                        else
                        {
                            // The || chain stops at the first empty field, so only its hint is
                            // toasted, in the order name, address, phone. With the panel hidden,
                            // all three checks are skipped.
                            if ((ly_link_info.getVisibility() == View.VISIBLE && !isFieldFilled(et_name)) ||
                                    (ly_link_info.getVisibility() == View.VISIBLE && !isFieldFilled(et_address)) ||
                                    (ly_link_info.getVisibility() == View.VISIBLE && !isFieldFilled(et_tel)))
                            {

                            }
                            else
                            {
                                // Link details are saved only when the panel was shown; face
                                // recognition starts either way.
                                if (ly_link_info.getVisibility() == View.VISIBLE)
                                {
                                    PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_LINK_NAME", et_name.getText().toString());
                                    PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_LINK_TEL", et_tel.getText().toString());
                                    PreferenceStore.getInstance().put("SP_REAL_NAME_INFO", "KEY_SP_LINK_ADDRESS", et_address.getText().toString());
                                }

                                RealNameFaceRecognitionActivity.start(getActivity());
                            }
                        }
                    }
                }

                break;

            case R.id.ajr:
                IdCardHelper.openSavedDevice(this);
                break;

            case R.id.ajs:
                IdCardHelper.showDeviceDialog(this);
                break;

            default:
                break;
        }
    }
}
