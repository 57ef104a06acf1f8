/*
 * Shows one client's details, loaded by the id passed in the host intent, and lets the user edit
 * them field by field. loadClient fetches the client, and detailListener fills the text views and
 * refills the three shared lists, two of which back the tag adapters. Clicks open
 * ConsumerModifyActivity with a modify type and request 4441, or start picking a head image that
 * then goes through crop and uploadHead. After a successful edit or upload the fragment sets
 * RESULT_OK on the host and reloads the client.
 */
package com.crm.wdsoft.fragment.consumergroup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.util.StoragePaths;
import app.framework.base.util.Validator;
import app.framework.main.view.XCircleImageView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.image.AppImageLoader;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.util.FileUtils2;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerDetailGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.prefs.TokenManager;
import com.crm.wdsoft.activity.consumer.ConsumerModifyActivity;
import app.framework.base.ui.BaseFragment2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.taltavik.agent.android.instrumentation.EventTrace;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ConsumerDetailFragment extends BaseFragment2 implements View.OnClickListener {

    private XCircleImageView headImage;
    private TextView nameText, sexText, numberText, commentText;
    private TagFlowLayout groupTagLayout, labelTagLayout;
    private TagAdapter<String> groupTagAdapter, labelTagAdapter;
    /**
     * groupList and labelList are the lists the tag adapters were built over; they are cleared and
     * refilled in place and never reassigned, so notifyDataChanged shows the new content.
     */
    private List<String> groupList = new ArrayList<>();
    private List<String> labelList = new ArrayList<>();
    /**
     * Every group returned with the client response, not only the client's own; it is passed to
     * the modify screen for type 4. It is created as an ArrayList and never reassigned, which
     * makes the cast in onClick hold.
     */
    private List<String> allGroups = new ArrayList<>();
    /**
     * Null until the first successful load, and null again if a response carries no client.
     */
    private ConsumerDetailGsonBean.ClientBean client;
    private Bitmap headBitmap;
    /**
     * Id from the intent extra client_id, -1 when absent; loadClient and uploadHead both use it.
     */
    private int clientId;

    /**
     * Registers this fragment as click handler for seven rows, binds the text and tag views, and
     * attaches tag adapters that inflate layout m9 for each tag.
     */
    private void initViews(View view) {

        view.findViewById(R.id.a6e).setOnClickListener(this);
        view.findViewById(R.id.a6g).setOnClickListener(this);
        view.findViewById(R.id.qp).setOnClickListener(this);
        view.findViewById(R.id.iu).setOnClickListener(this);
        view.findViewById(R.id.a6i).setOnClickListener(this);
        view.findViewById(R.id.a6k).setOnClickListener(this);
        view.findViewById(R.id.a6m).setOnClickListener(this);

        headImage = (XCircleImageView) view.findViewById(R.id.a6f);
        nameText = (TextView) view.findViewById(R.id.x3);
        numberText = (TextView) view.findViewById(R.id.a5a);
        sexText = (TextView) view.findViewById(R.id.a6h);
        commentText = (TextView) view.findViewById(R.id.a6n);
        groupTagLayout = (TagFlowLayout) view.findViewById(R.id.a6j);
        labelTagLayout = (TagFlowLayout) view.findViewById(R.id.a6l);

        groupTagAdapter = new TagAdapter<String>(groupList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.m9, groupTagLayout, false);
                tv.setText(s);
                return tv;
            }
        };

        labelTagAdapter = new TagAdapter<String>(labelList) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getActivity().getLayoutInflater().inflate(R.layout.m9, labelTagLayout, false);
                tv.setText(s);
                return tv;
            }
        };

        groupTagLayout.setAdapter(groupTagAdapter);
        labelTagLayout.setAdapter(labelTagAdapter);

        // The tag layouts are made non-clickable, so taps on the tags do nothing.
        groupTagLayout.setClickable(false);
        labelTagLayout.setClickable(false);
    }

    /**
     * Reads client_id on every call, so a reload after an edit asks for the same client; the
     * response goes to detailListener.
     */
    public void loadClient() {
        clientId = getActivity().getIntent().getIntExtra("client_id", -1);
        ApiRequests.getClient(((AppActivity) getActivity()), detailListener, String.valueOf(clientId));
    }

    /**
     * Result id 0 refreshes the screen from the response; -1 shows a network failure toast and -2
     * a parse error toast; any other id is ignored.
     */
    public HttpResponseListener detailListener = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResponse response) {

            switch (response.responseId) {

                case 0:

                    ConsumerDetailGsonBean clientBean = (ConsumerDetailGsonBean) response;

                    client = clientBean.getClient();
                    // All three lists are cleared first, so a reload replaces entries instead of
                    // appending, even when the response has no client.
                    labelList.clear();
                    groupList.clear();
                    allGroups.clear();

                    if (client != null) {
                        nameText.setText(client.getName());
                        Integer sex = client.getSex();
                        // The placeholder image and the sex text both come from getStatusResource
                        // with sex, called with 1 for the image and 2 for the string.
                        AppImageLoader.getInstance().displayImageAnimated(client.getPicture(), headImage, Validator.getStatusResource(sex, 1), false);
                        sexText.setText(getString(Validator.getStatusResource(sex, 0x2)));
                        numberText.setText(client.getNumber());

                        List<String> groups = client.getGroup();
                        if (groups != null)
                            groupList.addAll(groups);

                        // One tag per flag equal to 1; for example flags 1, 0, 1 give two tags, eg
                        // then ed.
                        if (client.getIsaccepre() == 1) {
                            labelList.add(getString(R.string.eg));
                        }
                        if (client.getIsmobpre() == 1) {
                            labelList.add(getString(R.string.ef));
                        }
                        if (client.getIsphopre() == 1) {
                            labelList.add(getString(R.string.ed));
                        }

                        commentText.setText(client.getComment());
                    }

                    // Notified even when client is null, so the tag rows then show empty.
                    labelTagAdapter.notifyDataChanged();
                    groupTagAdapter.notifyDataChanged();

                    // allGroups comes from the response bean itself, not from client, and fills
                    // even when client is null.
                    List<String> all = clientBean.getGroup();
                    if (all != null)
                        allGroups.addAll(all);

                    break;

                case -1:

                    Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();

                    break;

                case -2:

                    Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();

                    break;
            }
        }
    };

    /**
     * Used for the head upload; result 0 sets RESULT_OK on the host and reloads the client through
     * loadClient, while -1 and -2 show failure toasts.
     */
    public HttpResponseListener saveListener = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResponse response) {

            switch (response.responseId) {

                case 0:

                    getActivity().setResult(Activity.RESULT_OK);
                    loadClient();

                    break;

                case -1:

                    Toast.makeText(getActivity(), "请求失败，网络不好或者服务器不稳定!", Toast.LENGTH_LONG).show();

                    break;

                case -2:

                    Toast.makeText(getActivity(), "解析数据时发生错误！", Toast.LENGTH_LONG).show();

                    break;
            }
        }
    };

    /**
     * Compresses the cropped file in place, decodes it and sends its base64 as the field uploadIMG
     * of client clientId; with a null uri, or if reading fails, nothing is sent.
     */
    public void uploadHead() {
        if (StoragePaths.consumerHeadImageUri != null) {
            ImageUtils.compressImage(getActivity(), StoragePaths.consumerHeadImageUri, StoragePaths.consumerHeadImageUri, 20);
            try {
                headBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        StoragePaths.consumerHeadImageUri);
                ApiRequests.modifyClientField(((AppActivity) getActivity()), saveListener, clientId,
                        "uploadIMG", ImageUtils.bitmapToBase64(headBitmap));
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fi, container, false);
        initViews(view);
        // Views must be bound before loadClient, because detailListener writes into them.
        loadClient();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3: image picked, 4: image cropped, 4441: client modified
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // Copies the picked file to picDir as consumer_head.jpg, then crops
            // consumerHeadImageUri in place; the crop result returns as request 4, which calls
            // uploadHead.
            Uri uri = data.getData();
            String path = FileUtils2.getPathFromUri(getActivity(), uri);
            File file = new File(path);
            FileUtils2.saveFile(StoragePaths.picDir, "consumer_head.jpg", file);
            ImageUtils.cropImage(getActivity(), ConsumerDetailFragment.this,
                    StoragePaths.consumerHeadImageUri, StoragePaths.consumerHeadImageUri,
                    new int[]{1, 1, 250, 250}, 4);
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            uploadHead();
        } else if (requestCode == 4441 && resultCode == Activity.RESULT_OK) {
            // An edit screen reported success, so the client is reloaded and RESULT_OK is passed
            // on to the host's caller.
            loadClient();
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Each click is traced first, then checkPermission is called; when it returns true the click
     * is dropped. Otherwise one intent carrying the current client is built, and the view id picks
     * either image picking or a modify type sent with request 4441.
     */
    @Override
    public void onClick(View v) {
        EventTrace.onClickEvent(v);
        if (TokenManager.getInstance().checkPermission("CUSTOMER_DETAIL_MODIFY_ENABLE",
                "CUSTOMER_DETAIL_MODIFY_DISPLAY"))
            return;

        Intent intent = new Intent(getActivity(), ConsumerModifyActivity.class);
        intent.putExtra("KEY_MODIFY_GSONBEAN", client);
        switch (v.getId()) {
            case R.id.a6e:
                // The prepared intent goes unused for the head image; picking starts with request
                // 3 instead.
                ImageUtils.pickImage(ConsumerDetailFragment.this, 3);
                break;
            case R.id.a6g:
                intent.putExtra("KEY_MODIFY_TYPE", 0);
                startActivityForResult(intent, 4441);
                break;
            case R.id.qp:
                intent.putExtra("KEY_MODIFY_TYPE", 1);
                startActivityForResult(intent, 4441);
                break;
            case R.id.iu:
                intent.putExtra("KEY_MODIFY_TYPE", 2);
                startActivityForResult(intent, 4441);
                break;
            case R.id.a6i:
                intent.putExtra("KEY_MODIFY_TYPE", 4);
                // Only type 4 also receives the full group list from allGroups.
                intent.putStringArrayListExtra("KEY_MODIFY_ALL_GROUPS", (ArrayList<String>) allGroups);
                startActivityForResult(intent, 4441);
                break;
            case R.id.a6k:
                intent.putExtra("KEY_MODIFY_TYPE", 5);
                startActivityForResult(intent, 4441);
                break;
            case R.id.a6m:
                intent.putExtra("KEY_MODIFY_TYPE", 3);
                startActivityForResult(intent, 4441);
                break;
        }
    }
}
