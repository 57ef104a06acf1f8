/*
 * Lets the user pick a .txt file through the system chooser, reads its records into imeiList
 * (accepted) and failedImeis (rejected) with RecordFileReader, then sends the accepted ones to the
 * server in batches. Control runs from the header click to onActivityResult, which checks the path
 * and calls parseFile. The submit button then calls submitBatch, and responseListener calls
 * submitBatch again after each successful response until imeiList is empty. Any failure calls
 * onSubmitInterrupted, which leaves the unsent records in place so the next submit click resumes
 * from them. Success and failure counts are static and are advanced by delayed Handler posts, so
 * the counters climb in short steps.
 */
package com.crm.wdsoft.fragment.fileupload;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.main.holder.ArticleHolder;
import app.framework.main.holder.IconLabelHolder;
import app.framework.main.holder.TripleLabelHolder;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.FileUtils2;
import com.app.jaf.util.RecordFileReader;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.request.MciRecordApi;
import com.jalnovia.app.mvp.model.bean.gsonbean.sellerregister.SaveMciMmRcordGsonBean;
import com.crm.wdsoft.service.core.ServiceHolder;
import app.framework.base.ui.BaseFragment2;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileUploadFragment extends BaseFragment2 {
    /**
     * Null until onActivityResult accepts a .txt path. The response handler clears it once every
     * record is sent, so a later fresh submit shows the choose-a-file toast instead of sending.
     */
    private String filePath = null;
    private IconLabelHolder header;
    private ArticleHolder fileCard;
    private RelativeLayout resultLayout;
    private TextView uploadHint;
    private ImageView uploadIcon;
    private ProgressBar progressBar;
    private TextView statusText;
    private Button submitButton;
    private TextView resultTitle;
    private LinearLayout processingLayout;
    /**
     * These counters and readyToSubmit are static, so every instance of this fragment shares them.
     * The counters are reset in onActivityCreated, in parseFile and when the file card image is
     * clicked. Of those places, readyToSubmit is reset only in parseFile.
     */
    private static int processedCount = 0;
    private static int failedCount = 0;
    private static int totalCount = 0;
    /**
     * Records still to send: submitBatch reads from the front and the success branch of
     * responseListener removes them. failedImeis holds records the reader rejected; they count
     * toward the total and failure figures but are never sent.
     */
    private List<String> imeiList = new ArrayList<String>();
    private List<String> failedImeis = new ArrayList<String>();
    /**
     * Compared with the request code in onActivityResult to recognise the chooser's result.
     */
    public int requestCode = 2001;
    private TripleLabelHolder totalStat;
    private TripleLabelHolder successStat;
    private TripleLabelHolder failStat;
    /**
     * Exactly the records in the request in flight, so a successful response removes those and no
     * others from imeiList.
     */
    private List<String> batchImeis = new ArrayList<String>();
    /**
     * Value returned by readRecords, used only for the status text and the warning above 10000.
     */
    private static int recordCount = 0;
    private static boolean readyToSubmit = true;

    /**
     * responseId 0 carries a parsed server reply; -1, -2 and -3 each show a toast and interrupt
     * the run; any other id is ignored.
     */
    public HttpResponseListener responseListener = response -> {
        switch (response.responseId) {
            case 0: {
                SaveMciMmRcordGsonBean mci = (SaveMciMmRcordGsonBean) response;
                // When retcode is not 0 the batch stays in imeiList and no counter moves, and the
                // run stops so a later submit sends the same records again.
                if (mci != null && mci.getRetcode() == 0) {
                    // remove(Object) drops the first equal entry, and the batch was taken from the
                    // front in order. For batch A,B,A and imeiList A,B,A,C this leaves C.
                    for (String e : batchImeis) {
                        imeiList.remove(e);
                    }
                    batchImeis.clear();
                    progressBar.setProgress(processedCount);
                    // One posted runnable per success, delayed i*5 ms, so the success counter
                    // rises gradually. For sucAmount 1000 the last step lands about 4995 ms later.
                    for (int i = 0; i < mci.getSucAmount(); i++) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                processedCount++;
                                progressBar.setProgress(processedCount);
                                if (totalCount > 0) {
                                    // Multiplying before the integer division keeps the percentage
                                    // whole and accurate: 3 of 7 gives 300/7 = 42%. The totalCount
                                    // > 0 guard avoids dividing by zero after a reset.
                                    statusText.setText("处理进度：" + (processedCount * 100) / (totalCount) + "%");
                                }
                                successStat.getSecondText().setText("" + processedCount);
                                // The done label appears only when the bar's progress equals
                                // totalCount, which parseFile set as the bar's maximum.
                                if (totalCount == progressBar.getProgress()) {
                                    submitButton.setText("处理完成");
                                }
                            }
                        }, i * 5);
                    }
                    // Server-reported failures are shown added to the reader's rejects:
                    // failedCount 2 with 3 failedImeis displays 5.
                    for (int j = 0; j < mci.getFailAmount(); j++) {
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                failedCount++;
                                failStat.getSecondText().setText("" + (failedCount + failedImeis.size()));
                            }
                        }, j * 5);
                    }
                } else {
                    statusText.setText("处理中断，请点击提交继续处理。");
                    onSubmitInterrupted();
                    break;
                }
                // The next request goes out at once, before the delayed counter posts have
                // finished. When nothing is left, the card image reappears and filePath is
                // cleared.
                if (imeiList.size() > 0) {
                    submitBatch();
                } else {
                    fileCard.getArtImage().setVisibility(View.VISIBLE);
                    filePath = null;
                }
                break;
            }
            // All three error cases leave imeiList and batchImeis unchanged; submitBatch clears
            // batchImeis itself before the resend.
            case -1: {
                Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();
                statusText.setText("处理中断，请点击提交继续处理。");
                onSubmitInterrupted();
                break;
            }
            case -2: {
                Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();
                statusText.setText("处理中断，请点击提交继续处理！");
                onSubmitInterrupted();
                break;
            }
            case -3: {
                Toast.makeText(getActivity(), "请求过程中发生错误，请检查网络连接或确认接口服务是否正常！", Toast.LENGTH_LONG).show();
                statusText.setText("处理中断，请点击提交继续处理。");
                onSubmitInterrupted();
                break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.j6, container, false);
        // Views are bound here; listeners are attached later in onActivityCreated, which runs
        // after this method, so they find the holders already set.
        bindViews(v);
        return v;
    }

    /**
     * Wraps the layout views in holders and sets placeholder file text and zeroed statistics,
     * shown until a file is parsed. The colour lookups go through getActivity(), so the fragment
     * must be attached.
     */
    private void bindViews(View v) {
        header = new IconLabelHolder(v.findViewById(R.id.an_));
        header.rootView.setBackgroundResource(R.drawable.bi);
        header.getIconImage().setImageResource(R.drawable.x1);
        header.getLabelText().setText(R.string.a5r);
        header.getLabelText().setTextColor(Color.WHITE);
        header.getLabelText().setTextSize(18);

        fileCard = new ArticleHolder(v.findViewById(R.id.ana));
        resultLayout = (RelativeLayout) v.findViewById(R.id.anb);
        fileCard.getArsHolder().getFirstText().setImageResource(R.drawable.xf);
        fileCard.getArsHolder().getSecondText().setText("fileName");
        fileCard.getArsHolder().getThirdText().setText("1.2M");
        fileCard.getArtImage().setImageResource(R.drawable.xb);

        uploadHint = (TextView) v.findViewById(R.id.anf);
        uploadIcon = (ImageView) v.findViewById(R.id.ang);
        progressBar = (ProgressBar) v.findViewById(R.id.ane);
        statusText = (TextView) v.findViewById(R.id.and);
        submitButton = (Button) v.findViewById(R.id.anc);
        resultTitle = (TextView) v.findViewById(R.id.ani);
        processingLayout = (LinearLayout) v.findViewById(R.id.anh);
        uploadHint.setText(R.string.a5n);
        uploadIcon.setImageResource(R.drawable.n1);

        totalStat = new TripleLabelHolder(v.findViewById(R.id.anj));
        successStat = new TripleLabelHolder(v.findViewById(R.id.ank));
        failStat = new TripleLabelHolder(v.findViewById(R.id.anl));
        totalStat.getFirstText().setText("总记录");
        successStat.getFirstText().setText("成功记录");
        failStat.getFirstText().setText("失败记录");
        totalStat.getThirdText().setText("条");
        successStat.getThirdText().setText("条");
        failStat.getThirdText().setText("条");
        totalStat.getSecondText().setTextSize(20);
        successStat.getSecondText().setTextSize(20);
        failStat.getSecondText().setTextSize(20);
        totalStat.getSecondText().setText("0");
        successStat.getSecondText().setText("0");
        failStat.getSecondText().setText("0");
        totalStat.getSecondText().setTextColor(getActivity().getResources().getColor(R.color.fz));
        successStat.getSecondText().setTextColor(getActivity().getResources().getColor(R.color.fz));
        failStat.getSecondText().setTextColor(getActivity().getResources().getColor(R.color.g8));
    }

    /**
     * The header opens the file chooser, the file card image returns the screen to the pick-a-file
     * state, and the submit button starts or resumes sending.
     */
    private void setListeners() {
        header.rootView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        // Any file type can be picked here; the .txt check happens afterwards in
                        // onActivityResult.
                        Intent selectFileToUploadIntent = new Intent(Intent.ACTION_GET_CONTENT);
                        selectFileToUploadIntent.setType("*/*");
                        Intent finalFileIntent = Intent.createChooser(selectFileToUploadIntent, "选择txt文件");
                        startActivityForResult(finalFileIntent, requestCode);
                    }
                });

        fileCard.getArtImage().setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        // Resets the counters and the visible layout but keeps imeiList, filePath
                        // and readyToSubmit as they are.
                        processedCount = 0;
                        failedCount = 0;
                        totalCount = 0;
                        header.rootView.setVisibility(View.VISIBLE);
                        fileCard.rootView.setVisibility(View.INVISIBLE);
                        resultLayout.setVisibility(View.INVISIBLE);
                        processingLayout.setVisibility(View.GONE);
                        uploadHint.setVisibility(View.VISIBLE);
                        uploadIcon.setVisibility(View.VISIBLE);
                        submitButton.setClickable(true);
                        submitButton.setBackgroundResource(R.drawable.j5);
                        submitButton.setTextColor(Color.WHITE);
                        progressBar.setProgress(0);
                    }
                });

        submitButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventTrace.onClickEvent(v);
                        // True takes the fresh-start path, which needs a non-empty filePath. False
                        // is the resume path after an interruption: it sets the flag back to true
                        // and sends the next batch without checking filePath.
                        if(readyToSubmit) {
                            processingLayout.setVisibility(View.VISIBLE);
                            uploadHint.setVisibility(View.GONE);
                            uploadIcon.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(filePath)) {
                                fileCard.getArtImage().setVisibility(View.INVISIBLE);
                                submitButton.setClickable(false);
                                submitButton.setBackgroundResource(R.drawable.m4);
                                submitButton.setTextColor(getActivity().getResources().getColor(R.color.g8));
                                successStat.getSecondText().setText("0");
                                submitButton.setText("处理中");
                                // The title and the reading status are set only while progress is
                                // 0, so a resumed run keeps the text it already shows.
                                if (progressBar.getProgress() == 0) {
                                    File f = new File(filePath);
                                    resultTitle.setText("处理【" + f.getName() + "】的结果");
                                    statusText.setText("文件处理中...");
                                }
                                submitBatch();
                            } else {
                                Toast.makeText(getActivity(), "请先选择要上传的文件或更换已上传过的文件！", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            readyToSubmit = true;
                            submitButton.setClickable(false);
                            submitButton.setBackgroundResource(R.drawable.m4);
                            submitButton.setTextColor(getActivity().getResources().getColor(R.color.g8));
                            submitButton.setText("处理中");
                            submitBatch();
                        }
                    }
                });
    }

    /**
     * Sends up to the first 1000 records of imeiList, joined by underscores; 2500 records go out
     * as 1000, 1000 and 500 over three responses. The request also carries region, accountId and
     * uuid from ServiceHolder's service. With an empty list it sends an empty imeiList value.
     */
    private void submitBatch() {
        batchImeis.clear();
        StringBuilder sb = new StringBuilder("");
        for (String s : imeiList) {
            if (batchImeis.size() < 1000) {
                sb.append(s).append("_");
                batchImeis.add(s);
            } else {
                break;
            }
        }
        // Drops the trailing separator: "a_b_" becomes "a_b".
        if (sb.length() > 0) {
            sb = sb.deleteCharAt(sb.length() - 1);
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("imeiList", sb.toString());
        params.put("region", ServiceHolder.getInstance().service.region);
        params.put("accountId", ServiceHolder.getInstance().service.accountId);
        params.put("commonStrParam2", ServiceHolder.getInstance().service.uuid);
        MciRecordApi.saveMciRecords((AppActivity) getActivity(), responseListener, params);
    }

    /**
     * 选择文件后自动提取文件中满足条件的IMEI
     */
    private void parseFile() {
        // Clears both lists and all counters and disables the button while the file is read. If no
        // record is accepted, the button stays disabled; otherwise it is enabled and the bar's
        // maximum is set to the accepted count.
        imeiList.clear();
        failedImeis.clear();
        processedCount = 0;
        failedCount = 0;
        totalCount = 0;
        readyToSubmit = true;
        submitButton.setClickable(false);
        submitButton.setBackgroundResource(R.drawable.m4);
        submitButton.setTextColor(getActivity().getResources().getColor(R.color.g8));
        submitButton.setText("提 交");
        statusText.setText("文件读取中...");
        // The returned count, not the list sizes, is compared with 10000 for the status text and
        // the warning toast.
        recordCount = RecordFileReader.getInstance().readRecords(imeiList, failedImeis, filePath, 15, 10000);
        statusText.setText("文件共有" + recordCount + "条记录" + ((recordCount > 10000 ? ",超出1万部分将不予处理！" : "")));
        // The total shows accepted plus rejected records; the failure figure starts at the
        // rejected count alone.
        totalStat.getSecondText().setText((imeiList.size() + failedImeis.size()) + "");
        failStat.getSecondText().setText((failedImeis.size() + ""));
        if (imeiList.size() == 0) {
            Toast.makeText(getActivity(), "您选择的文件没有符合条件的记录，请重新选择！", Toast.LENGTH_LONG).show();
        } else {
            if (recordCount > 10000) {
                Toast.makeText(getActivity(), "您选择的文件记录数超过1万，超量数据将不予处理！", Toast.LENGTH_LONG).show();
            }
            submitButton.setClickable(true);
            submitButton.setBackgroundResource(R.drawable.j5);
            submitButton.setTextColor(Color.WHITE);
            submitButton.setText("提 交");
            // totalCount is set only in this branch, so with no accepted records it stays 0 and
            // the percentage update is skipped.
            totalCount = imeiList.size();
            progressBar.setMax(totalCount);
        }
    }


    /**
     * Re-enables the button and sets readyToSubmit to false so the next click takes the resume
     * branch. imeiList and the counters are kept, so progress continues from where it stopped.
     */
    private void onSubmitInterrupted(){
        fileCard.getArtImage().setVisibility(View.VISIBLE);
        submitButton.setClickable(true);
        submitButton.setText("提 交");
        submitButton.setBackgroundResource(R.drawable.j5);
        submitButton.setTextColor(Color.WHITE);
        readyToSubmit = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Counters are reset each time the activity is created, but readyToSubmit is not.
        super.onActivityCreated(savedInstanceState);
        processedCount = 0;
        failedCount = 0;
        totalCount = 0;
        setListeners();
    }

    /**
     * 文件选择完成的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter hides the field, so this.requestCode (2001 by default) is the value
        // matched. resultCode is not checked; only a null data Intent is treated as no selection.
        if (requestCode == this.requestCode) {
            if (data == null) {
                // 点击取消按钮后通过Uri引入文件时；
                Toast.makeText(getActivity(), "您未选择文件！", Toast.LENGTH_SHORT).show();
            } else {
                // 最终选择的文件的Uri对象
                Uri fileUri = data.getData();
                // 最终选择的文件的绝对路径
                String filePath = FileUtils2.getPathFromUri(getActivity(), fileUri);
                // matches() tests the whole path, case-insensitively, for a .txt ending:
                // "/sdcard/a.TXT" passes and "a.txt.bak" fails. An empty path from getPathFromUri
                // is also rejected.
                if (!TextUtils.isEmpty(filePath) && filePath.matches("(?i).+?\\.(txt)")) {
                    this.filePath = filePath;
                    header.rootView.setVisibility(View.INVISIBLE);
                    fileCard.rootView.setVisibility(View.VISIBLE);
                    File f = new File(filePath);
                    // The name and size are filled in only for an existing regular file; otherwise
                    // the placeholders stay, but parseFile still runs on the path.
                    if (f.exists() && f.isFile()) {
                        fileCard.getArsHolder().getSecondText().setText(f.getName());
                        fileCard.getArsHolder().getThirdText().setText(FileUtils2.formatFileSize(this.filePath));
                    }
                    resultLayout.setVisibility(View.VISIBLE);
                    parseFile();
                } else {
                    Toast.makeText(getActivity(), "请选择.txt文件", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
