/*
 * Lets a fragment pick one of several ID-card reader screens, launch it, and turn the Intent it
 * returns into an IdCard. openSavedDevice launches the remembered reader directly or falls back to
 * showDeviceDialog. The dialog stores or clears the chosen name in preferences, then calls
 * startDeviceActivity, which requests permissions before launching. parseIdCard cleans the
 * returned string extras and formats the validity period, and readFileBytes loads a whole file
 * into memory.
 */
package com.syrirex.device;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.framework.base.helper.ToastHelper;
import app.framework.base.util.PreferenceStore;
import app.framework.main.view.dialog.AlertDialogBuilder;
import app.framework.main.view.dialog.BaseDialog;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.permission.PermissionGroups;
import com.app.jaf.permission.PermissionRequester;
import com.app.jaf.util.DateUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.IdCard;
import com.jalnovia.app.mvp.presenter.config.SwitchPresenter;
import com.jalnovia.cm10085.SMRZInitActivity;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.syrirex.dycardidauth.ChooseTypeActivity;
import com.syrirex.huashi.IDCardIdentityActivity;
import com.syrirex.huaxujinka.HxjkMainActivity;
import com.syrirex.xintong.MainActivity;
import com.syrirex.yipusen.YipusenMainActivity;
import com.syrirex.yipusen.YipusenU53MainActivity;
import com.syrirex.yishu.interfaceActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class IdCardHelper
{
	/**
	 * The three device arrays below and deviceVisible are read by the same index, so index i in
	 * each must describe the same reader; keep their lengths and order in step.
	 */
	private static final int[] deviceViewIds = { R.id.aym, R.id.ayn, R.id.ayo, R.id.ayp, R.id.ayq, R.id.ayr, R.id.ays, R.id.ayt, R.id.ayu };

	private static final Class[] deviceActivities = { interfaceActivity.class, IDCardIdentityActivity.class, MainActivity.class, HxjkMainActivity.class, com.syrirex.evdezo.MainActivity.class, ChooseTypeActivity.class, YipusenMainActivity.class, YipusenU53MainActivity.class, SMRZInitActivity.class };

	private static final String[] deviceNames = { "yishu", "huashi", "xintong", "huaxujinka", "evdezo", "fenravo", "yipusen", "yipusenu53", "online" };

	//提供多种认证
	private static final boolean[] deviceVisible = { true, true, true, true, true, true, true, true, true };

	/**
	 * 解析实名认证返回Intent，得到身份证相关信息
	 */
	public static IdCard parseIdCard(Intent data) {
		// Stays null when no Intent arrives, and null is also returned when a required photo is
		// missing.
		IdCard cardData = null;

		if (data != null) {
			cardData = new IdCard();

			// The photo is only demanded when the switch config value is 1; otherwise
			// cardData.photo is left unset.
			if (SwitchPresenter.getSwitchConfig().getSwitch4app_card_photo() == 1) {
				//身份证照片
				cardData.photo = data.getByteArrayExtra("idphoto");
				if (cardData.photo == null || cardData.photo.length == 0) {
					ToastHelper.getInstance().showLong("当前设备无法获取身份证照片，请更换设备重试");
					return null;
				}
			}

			//住址
			cardData.idAddress = data.getStringExtra("idaddress").replaceAll(" ", "").trim();
			//姓名
			cardData.idName = data.getStringExtra("idname").replaceAll(" ", "").trim();
			//签发部门
			cardData.idPolice = data.getStringExtra("idpolice").replaceAll(" ", "").trim();
			//身份证号码
			cardData.idCardNo = data.getStringExtra("idcardno").replaceAll(" ", "").trim();
			//出生日期
			cardData.idBorn = data.getStringExtra("idborn").replaceAll(" ", "").trim();
			//性别
			cardData.idSex = data.getStringExtra("idsex").replaceAll(" ", "").trim();
			// Maps sex code "1" to male and "0" to female; any other value is kept as received.
			if ("1".equals(cardData.idSex)) {
				cardData.idSex = "男";
			} else if ("0".equals(cardData.idSex)) {
				cardData.idSex = "女";
			}
			//民族
			cardData.idNation = data.getStringExtra("idnation").replaceAll(" ", "").trim();
			//证件有效期
			String idtime = data.getStringExtra("idtime").trim();

			// idtime is split as eight begin digits followed by the end part, e.g.
			// "2010010120200101" gives "20100101" and "20200101"; a string shorter than 8
			// characters throws here.
			String beginTime = idtime.substring(0, 8);//yyyyMMdd
			String endTime = idtime.substring(8);//yyyyMMdd

			//生成 登记有效期
			StringBuffer sbSignDate = new StringBuffer( );
			// Turns "20100101" into "2010.01.01"; endTime below is formatted the same way.
			sbSignDate.append( beginTime.substring(0,4) ).append(".").append( beginTime.substring(4,6) ).append(".").append( beginTime.substring(6,8) );

			String validDate = DateUtils.checkValidDate(sbSignDate.toString(), endTime);
			StringBuffer sbValidDate = new StringBuffer( );

			// If checkValidDate hands endTime back unchanged, the period reads
			// "2010.01.01-2020.01.01"; otherwise it ends in "长期" and the returned value is kept as
			// is for idTimeEnd.
			if (endTime.equals(validDate)){
				sbValidDate.append( endTime.substring(0,4) ).append(".").append( endTime.substring(4,6) ).append(".").append( endTime.substring(6,8) );
				cardData.idTime = sbSignDate.toString() + "-" + sbValidDate.toString();

			}else {
				sbValidDate.append(validDate);
				cardData.idTime = sbSignDate.toString() + "-长期";
			}

			// Dots become dashes, so "2010.01.01" gives "2010-01-01"; idTimeEnd only changes if
			// its value contains dots.
			cardData.idTimeBegin = sbSignDate.toString().replaceAll("\\.", "-");
			cardData.idTimeEnd = sbValidDate.toString().replaceAll("\\.", "-");


		}

		return cardData;
	}

	public static void showDeviceDialog(Fragment context) {
		// The throwaway LinearLayout parent, with attach set to false, supplies layout params
		// without adding the view to it.
		View contentView = context.getLayoutInflater().inflate(R.layout.ml, new LinearLayout(context.getActivity()), false);


		final RadioGroup radioGroup = (RadioGroup) contentView.findViewById(R.id.ayl);
		final CheckBox cbNotAskAgain = (CheckBox) contentView.findViewById(R.id.ayv);

		// Hides each radio button whose deviceVisible flag is false.
		for (int i = 0; i < deviceViewIds.length; i++) {
			RadioButton radioButton = (RadioButton) contentView.findViewById(deviceViewIds[i]);
			if (!deviceVisible[i]) {
				radioButton.setVisibility(View.GONE);
			}
		}

        final AlertDialogBuilder dialog = AlertDialogBuilder.reset().setContext(context.getActivity());
        dialog.setTitle("请选择一种设备识别身份证").setCustomView(contentView).setConfirmText(context.getString(R.string.bc)).setItemListener(new BaseDialog.ItemListener() {
            @Override
            public void onItemClick(int position) {
                dialog.dismiss();
                // Only position 0 acts as confirm; any other position just closes the dialog.
                if (position == 0) {
                    int checkViewId = radioGroup.getCheckedRadioButtonId();
                    // getCheckedRadioButtonId returns -1 when nothing is selected, so nothing is
                    // launched then.
                    if (checkViewId > 0) {
                        for (int i = 0; i < deviceViewIds.length; i++) {
                            if (checkViewId == deviceViewIds[i]) {

                                // A ticked box saves the device name, so openSavedDevice skips the
                                // dialog next time; an unticked box saves "", which matches no
                                // name and brings the dialog back.
                                if (cbNotAskAgain.isChecked()) {
                                    PreferenceStore.getInstance().put("idcarddevice", "device", deviceNames[i]);
								} else {
                                    PreferenceStore.getInstance().put("idcarddevice", "device", "");
								}

                                startDeviceActivity(context, deviceActivities[i]);
                                break;
                            }
                        }
                    }
                }
            }
        }).show();
    }

	/**
	 * Reads the file in 1024-byte chunks until read returns -1; a missing file or read error
	 * yields null instead of throwing.
	 */
	public static byte[] readFileBytes(String fname) {
		byte buf[] = null;
		try {
			File f = new File(fname);
			FileInputStream in = new FileInputStream(f);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte b[] = new byte[1024];
			while (true) {
				int numread = in.read(b);
				if (numread == -1)
					break;
				else
					out.write(b, 0, numread);
			}
			in.close();
			out.close();
			buf = out.toByteArray();
		} catch (FileNotFoundException ex) {
            ThrowableExtension.printStackTrace(ex);

            buf = null;
		} catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);

            buf = null;
		}
		return buf;
	}

	public static void openSavedDevice(Fragment fragment) {
		// The saved name is matched against deviceNames, while the loop bound uses deviceViewIds,
		// which relies on both arrays having equal length.
		String lastDevice = PreferenceStore.getInstance().get("idcarddevice", "device");
		for (int i = 0; i < deviceViewIds.length; i++) {
			if (lastDevice.equals(deviceNames[i])) {
				startDeviceActivity(fragment, deviceActivities[i]);
				return;
			}
		}

		// No match, including the empty string saved when the box was unticked, falls back to
		// asking the user.
		showDeviceDialog(fragment);

	}

	private static void startDeviceActivity(Fragment fragment, Class deviceActivity) {
		// The online entry is not started as a screen; it needs both BASIC and ONLINE_AUTH
		// permissions and hands off to the smrz IdCardHelper.startVerify.
		if (deviceActivity == SMRZInitActivity.class) {
			PermissionRequester.requestPermissions(fragment.getActivity(),
					() -> com.syrirex.smrz.IdCardHelper.startVerify(fragment),
					PermissionGroups.BASIC, PermissionGroups.ONLINE_AUTH);
		} else {
			// Other readers start for result with request code 6 once BASIC permissions are
			// granted, so their result returns to this fragment.
			PermissionRequester.requestPermissions(fragment.getActivity(),
					() -> fragment.startActivityForResult(new Intent(fragment.getActivity(), deviceActivity), 6),
					PermissionGroups.BASIC);
		}
	}
}
