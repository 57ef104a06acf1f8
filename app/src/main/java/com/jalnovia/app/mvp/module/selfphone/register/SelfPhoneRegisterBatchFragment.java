/*
 * Registers IMEI records in bulk from a user-picked .txt file. Picking opens a text/plain chooser
 * with request code 2001; onActivityResult resolves the path, parses it through loadRecords into
 * records and shows the file card. Submit serializes records to JSON and passes it to
 * ImeiRegisterPresenter.fetchImeiList, and showImeiList finishes the progress and opens
 * SelfPhoneResultActivity. filePath and records carry state between these steps: submit runs only
 * when both are filled, and the re-select icon resets only the views.
 */
package com.jalnovia.app.mvp.module.selfphone.register;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.Validator;
import app.framework.main.holder.ArticleHolder;
import app.framework.main.holder.IconLabelHolder;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.FileUtils2;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.selfphone.SelfPhoneFileBean;
import com.jalnovia.app.mvp.model.constants.PageType;
import com.jalnovia.app.mvp.presenter.imei.ImeiRegisterContract;
import com.jalnovia.app.mvp.presenter.imei.ImeiRegisterPresenter;
import com.jalnovia.app.mvp.util.WebtrendsTracker2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.taltavik.agent.android.instrumentation.GsonInstrumentation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 自有机型-批量登记
 */
public class SelfPhoneRegisterBatchFragment extends MvpBaseFragment implements ImeiRegisterContract.ImeiRegisterView {
    @BindView(R.id.als)
    View ly_select_file_btn;            //选择按钮布局
    @BindView(R.id.alt)
    View ly_selected_file_item;         //选择文件布局
    @BindView(R.id.alx)
    ProgressBar progressBar;            //进度条
    @BindView(R.id.alv)
    Button begin_up;                    //提交按钮
    @BindView(R.id.alw)
    TextView proTips;                   //文件解析提示
    @BindView(R.id.alu)
    RelativeLayout proLayout;           //进度布局

    private IconLabelHolder selectFileView; //选择文件的布局
    private ArticleHolder selectedFileView; //显示选中文件的布局
    /**
     * Set only after a pick resolves to a path ending in .txt; submit checks it first.
     */
    private String filePath = null;         //选中的文件路径
    private String jsonData;                //把解析的文件转化为json数据
    /**
     * Filled by loadRecords with at most 50 valid rows and emptied at each new file pick.
     */
    private List<SelfPhoneFileBean> records = new ArrayList<>(); //存储解析出来的数据


    /**
     * 创建presenter
     */
    public ImeiRegisterPresenter newPresenter() {
        // Requires the host activity to be an AppActivity; the cast fails otherwise.
        return new ImeiRegisterPresenter((AppActivity) getActivity(), this);
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * 重写获取layout的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.iy;
    }

    /**
     * 显示登记结果
     */
    @Override
    public void showRegisterResult(String msg) {
    }

    /**
     * 显示imei记录（批量登记-文件上传结果）
     */
    @Override
    public void showImeiList(List<? extends Parcelable> dataList) {
        // Unlike the query screen, an empty non-null list still counts as success and opens the
        // result screen with 2; only null marks the upload as failed.
        if (dataList != null) {
            progressBar.setProgress(100);
            // R.string.a55 is a format string taking the percentage as its single argument, the
            // same one that submit fills with 0%.
            proTips.setText(String.format(getResources().getString(R.string.a55), "100%"));
            SelfPhoneResultActivity.start(getActivity(), 2, dataList);
        } else {
            // Only the tip text changes; the button stays unclickable until a new .txt file is
            // picked or the re-select icon is tapped.
            proTips.setText("文件上传失败！");
        }
    }

    @Override
    public void showImeiListWithOrder(List<? extends Parcelable> dataList, String errorMsg) {
    }

    /**
     * 初始化组件及activity
     */
    @Override
    public void initViews() {
        selectFileView = new IconLabelHolder(ly_select_file_btn);
        selectFileView.rootView.setBackgroundResource(R.drawable.a06);
        selectFileView.getLabelText().setText(R.string.a4g);
        selectFileView.getLabelText().setTextColor(Color.WHITE);
        selectFileView.getLabelText().setTextSize(18);
        selectedFileView = new ArticleHolder(ly_selected_file_item);
        selectedFileView.getArsHolder().getIconImage().setImageResource(R.drawable.xf);
        selectedFileView.getArtImage().setImageResource(R.drawable.xb);

        //选择文件
        selectFileView.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Asks for any text/plain document; the chooser's result returns to this
                // fragment's onActivityResult with request code 2001.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("text/plain");
                Intent i = Intent.createChooser(intent, "选择txt文件");
                startActivityForResult(i, 2001);
                WebtrendsTracker2.trackPageClick(PageType.SELF_PHONE_REGISTER,
                		selectFileView.getLabelText().getText().toString());
            }
        });

        //重新选择文件
        selectedFileView.getArtImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                // Shows the pick button again and makes submit clickable, but keeps filePath and
                // records, so pressing submit still uploads the previous file.
                selectFileView.rootView.setVisibility(View.VISIBLE);
                selectedFileView.rootView.setVisibility(View.INVISIBLE);
                proLayout.setVisibility(View.INVISIBLE);
                begin_up.setClickable(true);
                begin_up.setBackgroundResource(R.drawable.j5);
                begin_up.setTextColor(Color.WHITE);
                progressBar.setProgress(0);
            }
        });

        //开始上传文件
        begin_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTrace.onClickEvent(v);
                if (TextUtils.isEmpty(filePath)) {
                    ToastHelper.getInstance().showShort("请先选择要上传的文件或更换已上传过的文件！");
                } else {
                    // A file with no rows that pass loadRecords' checks leaves records empty and
                    // is refused here.
                    if (records == null || records.size() == 0) {
                        ToastHelper.getInstance().showShort("文件没有符合的记录，请重新选择！");
                    } else {
                        // Makes the button unclickable with a busy label while the upload runs.
                        setUploading(true);
                        if (progressBar.getProgress() == 0) {
                            proTips.setText("文件处理中...");
                        }
                        Gson gson = new Gson();
                        // gson is always a Gson, so the GsonInstrumentation.toJson branch is
                        // taken, with records as the serialized value.
                        jsonData = !(gson instanceof Gson) ? gson.toJson(records)
                                : GsonInstrumentation.toJson(gson, records);
                        proTips.setText(String.format(getResources().getString(R.string.a55), "0%"));
                        ((ImeiRegisterPresenter) presenter).fetchImeiList(jsonData);
                    }
                }
            }
        });
    }


    /**
     * 重写onActivityResult方法，处理选中的文件
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2001) {
            // resultCode is not checked; a null data Intent is what marks no selection here.
            if (data == null) {
                ToastHelper.getInstance().showShort("您未选择文件！");
            } else {
                Uri uri = data.getData();
                // FileUtils2 turns the content Uri into a file path; an empty result is treated
                // like a non-txt pick.
                String path = FileUtils2.getPathFromUri(getActivity(), uri);
                // The pattern needs at least one character before a txt extension in any case, so
                // "x.TXT" passes while ".txt" or "a.txt.bak" fails.
                if (TextUtils.isEmpty(path) || !(path.matches("(?i).+?\\.(txt)"))) {
                    ToastHelper.getInstance().showShort("请选择.txt文件！");
                } else {
                    // Path and list are replaced before parsing, so an empty parse keeps no rows
                    // from an earlier file.
                    filePath = path;
                    records.clear();
                    selectFileView.rootView.setVisibility(View.INVISIBLE);
                    selectedFileView.rootView.setVisibility(View.VISIBLE);
                    File file = new File(path);
                    // If the path is not an existing regular file, the card is shown without
                    // refreshed name or size and records stays empty.
                    if (file.exists() && file.isFile()) {
                        selectedFileView.getArsHolder().getLabelText().setText(file.getName());
                        selectedFileView.getArsHolder().getSizeText().setText(FileUtils2.formatFileSize(filePath));
                        proLayout.setVisibility(View.VISIBLE);
                        //加载数据，返回符合条件的数据的总条数
                        Integer countAccord = loadRecords(filePath);
                        if (records.size() == 0) {
                        	ToastHelper.getInstance().showShort("您选择的文件没有符合条件的记录，请重新选择！");
                        } else {
                        	proTips.setText("文件共有" + countAccord + "条有效记录"
                                    + (countAccord > 50 ? ",超出50部分将不予处理！" : ""));
                        }
                    }
                    // Runs for every accepted .txt path, making submit clickable again even when
                    // nothing parsed.
                    setUploading(false);
                }

            }
        }
    }

    /**
     * 重置进度条按钮
     */
    private void setUploading(boolean isStart) {
        // true sets the busy label, the m4 background and the g8 color and disables clicks; false
        // restores the clickable submit look.
        begin_up.setClickable(!isStart);
        begin_up.setText(isStart ? "处理中..." : "提 交");
        begin_up.setBackgroundResource(isStart ? R.drawable.m4 : R.drawable.j5);
        begin_up.setTextColor(isStart ? getActivity().getResources().getColor(R.color.g8) : Color.WHITE);
    }

    /**
     * 加载文件数据
     */
    private Integer loadRecords(String path) {
        // records is emptied first, so a missing file returns 0 with an empty list.
        records.clear();
        if (!fileExists(path)) {
            return 0;
        }

        Integer count = 0;
        FileReader fin = null;
        BufferedReader bin = null;
        try {
            fin = new FileReader(new File(path));
            bin = new BufferedReader(fin);
            String line;
            Integer lineCount = 0;
            while ((line = bin.readLine()) != null) {
                lineCount = lineCount + 1;
                //排除第一行
                if (lineCount == 1) {
                    continue;
                }
                // The appended marker keeps a trailing empty sixth field, since split drops
                // trailing empty strings: "a|b|c|d|e|" gives 5 parts, "a|b|c|d|e|''" gives 6.
                line = line.concat("''");
                String[] arr = line.split("\\|");
                //如果数据为6条
                if (arr.length != 6) {
                    // Rows with any other field count, including blank lines, are skipped and not
                    // counted.
                    continue;
                }
                String imei = arr[0].trim();
                String phoneNo = arr[1].trim();
                String imeiPhoneNo = arr[2].trim();
                String imei2 = arr[3].trim();
                String phoneNo2 = arr[4].trim();
                // The sixth field carries the appended marker, so replace strips it before
                // trimming; replace removes every '' pair in the field, not only the appended one.
                String imei2PhoneNo = arr[5];
                imei2PhoneNo = imei2PhoneNo.replace("''", "").trim();
                //验证数据格式 imei是否是15位,手机号号码格式是否正确
                boolean isCorrect = (imei.length() == 15) && (Validator.isMobilePhone(phoneNo))
                        && (TextUtils.isEmpty(imeiPhoneNo) || Validator.isMobilePhone(imeiPhoneNo))
                        && (TextUtils.isEmpty(imei2) || (imei2.length() == 15 && Validator.isMobilePhone(phoneNo2)))
                        && (TextUtils.isEmpty(imei2PhoneNo) || Validator.isMobilePhone(imei2PhoneNo));
                // Only the first IMEI and first phone are mandatory; IMEIs are checked for length
                // only, with no isValidImei as on the query screen. When the second IMEI is empty,
                // phoneNo2 is never checked yet is still stored.
                if (isCorrect) {
                    // count keeps growing past 50 so the caller can report how many valid rows
                    // exist.
                    count += 1;
                    //只有符合条件的数据保存50条
                    if (count <= 50) {
                        SelfPhoneFileBean bean = new SelfPhoneFileBean();
                        bean.setImei(imei);
                        bean.setPhoneno(phoneNo);
                        // The third field goes to setImeiphoneno2 and the sixth to
                        // setImei2phoneno2.
                        bean.setImeiphoneno2(imeiPhoneNo);
                        bean.setImei2(imei2);
                        bean.setPhoneno2(phoneNo2);
                        bean.setImei2phoneno2(imei2PhoneNo);
                        records.add(bean);
                    }
                }
            }
            // Returned from inside try; finally still closes both readers first.
            return count;

        } catch (FileNotFoundException e) {
            // On a read error the method returns 0 after finally, keeping any rows already added
            // to records.
            ThrowableExtension.printStackTrace(e);
        } catch (IOException e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            // Both readers are closed here on every exit path, including the return of count.
            FileUtils2.closeQuietly(fin);
            FileUtils2.closeQuietly(bin);
        }
        return 0;
    }

    /**
     * 文件是否存在
     */
    private boolean fileExists(String path) {
        // Only existence is checked; a directory passes here and then fails in FileReader, landing
        // in the FileNotFoundException branch.
        return new File(path).exists();
    }


}
