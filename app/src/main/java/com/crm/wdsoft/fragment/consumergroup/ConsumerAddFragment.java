/*
 * Collects a client's details in a seven-row form and submits them as a new client. onCreateView
 * asks the hosting ConsumerAddActivity for a client bean, which may be null, and initItems
 * prefills the rows from it. Row clicks start image picking or ConsumerLabelActivity.
 * onActivityResult writes the answers back into shared fields: groupNames, headBitmap and the
 * client's three precondition flags, while sex is kept up to date by the radio listener. submit
 * validates the typed values, merges them with those fields and posts them through
 * ApiRequests.addNewClient, and responseListener finishes the activity with RESULT_OK on success.
 */
package com.crm.wdsoft.fragment.consumergroup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import app.framework.base.util.StoragePaths;
import app.framework.base.util.Validator;
import app.framework.main.view.XCircleImageView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.nohttp.HttpResponse;
import com.app.jaf.nohttp.HttpResponseListener;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.xrecyclerview.XRecyclerView;
import com.app.jaf.recyclerview.xrecyclerview.decoration.DividerItemDecoration;
import com.app.jaf.util.FileUtils2;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.consumer.ConsumerDetailGsonBean;
import com.jalnovia.app.mvp.model.request.ApiRequests;
import com.jalnovia.app.mvp.util.ConsumerTextUtils;
import com.crm.wdsoft.adapter.FormItemAdapter;
import com.crm.wdsoft.activity.consumer.ConsumerAddActivity;
import com.crm.wdsoft.activity.consumer.ConsumerLabelActivity;
import com.crm.wdsoft.bean.GoodsRec;
import app.framework.base.ui.BaseFragment2;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered as the form adapter's item click listener, so onItemClick receives each clicked row's
 * view and position.
 */
public class ConsumerAddFragment extends BaseFragment2 implements HeaderFooterAdapter.OnItemClickListener {

    /**
     * Head image view of row 0, assigned only when that row is clicked; loadHeadImage writes into
     * it, so a pick must start from that row.
     */
    private XCircleImageView headImage;
    private FormItemAdapter adapter;
    /**
     * Client bean from the host activity; null when adding from scratch until a client type result
     * (request 2) creates one to carry the precondition flags.
     */
    private ConsumerDetailGsonBean.ClientBean client;
    /**
     * Set only by loadHeadImage; submit encodes whatever it holds as uploadIMG.
     */
    private Bitmap headBitmap;
    /**
     * Text views of rows 5 and 4 respectively, captured when those rows are clicked so the
     * matching activity result can update them.
     */
    private TextView labelText, groupText;
    /**
     * Selected group names as one string; starts empty, is prefilled from the client, is replaced
     * by each group result, and is passed to addNewClient apart from params.
     */
    private String groupNames = "";
    /**
     * Sex value sent by submit: -1 until known, 0 or 1 from the radio buttons, or the client's own
     * value.
     */
    private int sex;

    /**
     * Builds the form rows. Their order is a contract: submit reads values at indexes 1, 3 and 6,
     * and onItemClick acts on positions 0, 4 and 5. Inserting or reordering rows breaks
     * both.
     */
    private void initItems(View view) {

        // Each row is one GoodsRec; every prefill below reads the client when present and
        // otherwise leaves the field null.
        GoodsRec headImageRec = new GoodsRec(3);
        headImageRec.setName(getString(R.string.f1));
        headImageRec.setNote(client == null ? null : client.getPicture());
        // With no client the head row shows drawable a20; with a client, sex 0 gives a20 and any
        // other value gives a1z.
        headImageRec.setRank(client == null ? R.drawable.a20 : (client.getSex() == 0 ? R.drawable.a20 : R.drawable.a1z));

        GoodsRec nameRec = new GoodsRec(2);
        nameRec.setName(getString(R.string.f2));
        nameRec.setDescription(getString(R.string.f3));
        nameRec.setLabel(client == null ? null : client.getName());

        GoodsRec sexRec = new GoodsRec(4);
        sexRec.setName(getString(R.string.ej));
        sexRec.setSize(client == null ? -1 : client.getSex());
        sexRec.setCheckedListener(sexListener);
        // Keeps the submitted sex in step with the prefilled radio state; a new client starts at
        // -1, meaning no choice yet.
        sex =  client == null ? -1 : client.getSex();

        GoodsRec phoneRec = new GoodsRec(2);
        phoneRec.setName(getString(R.string.f6));
        phoneRec.setDescription(getString(R.string.f7));
        phoneRec.setLabel(client == null ? null : client.getNumber());

        GoodsRec labelRec = new GoodsRec(1);
        labelRec.setName(getString(R.string.en));
        labelRec.setTitle(client == null ? null : ConsumerTextUtils.formatLabels(client.getGroup()));
        labelRec.setCount(R.drawable.a22);
        // groupNames starts from the same formatted text shown in the row, so an untouched form
        // resubmits the client's existing groups.
        groupNames = client == null ? "" : ConsumerTextUtils.formatLabels(client.getGroup());

        GoodsRec clientTypeRec = new GoodsRec(1);
        clientTypeRec.setName(getString(R.string.ec));
        // This row shows the client's three precondition flags formatted together; a new client
        // shows nothing.
        clientTypeRec.setTitle(client == null ? null : ConsumerTextUtils.formatPreconditions(getActivity(),
                client.getIsaccepre(), client.getIsmobpre(), client.getIsphopre()));
        clientTypeRec.setCount(R.drawable.a22);

        GoodsRec commentRec = new GoodsRec(2);
        commentRec.setName(getString(R.string.f4));
        commentRec.setDescription(getString(R.string.f5));
        commentRec.setLabel(client == null ? null : client.getComment());

        List<GoodsRec> recs = new ArrayList<>();
        recs.add(headImageRec);
        recs.add(nameRec);
        recs.add(sexRec);
        recs.add(phoneRec);
        recs.add(labelRec);
        recs.add(clientTypeRec);
        recs.add(commentRec);

        final XRecyclerView xRecyclerView = (XRecyclerView) view.findViewById(R.id.hr);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(layoutManager);
        // Pull refresh and load more are turned off; the list is a fixed set of seven form rows.
        xRecyclerView.setPullRefreshEnabled(false);
        xRecyclerView.setLoadingMoreEnabled(false);
        xRecyclerView.addItemDecoration(new DividerItemDecoration(
                getActivity(), 1));
        // submit later reads the typed values back from this adapter through getInputValues, keyed
        // by row position.
        adapter = new FormItemAdapter((AppActivity) getActivity(), recs);
        adapter.setOnItemClickListener(this);
        xRecyclerView.setAdapter(adapter);
    }

    /**
     * Only a check event changes sex; the unchecked button also fires but is ignored, so sex
     * follows the button now selected. Ids other than axv and axw leave sex unchanged.
     */
    private CompoundButton.OnCheckedChangeListener sexListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.axv:
                    if (isChecked)
                        sex = 0;
                    break;
                case R.id.axw:
                    if (isChecked)
                        sex = 1;
                    break;
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure: empty name, empty number, then
     * Validator.isMobilePhone; each failure shows its own toast and sends nothing.
     */
    public void submit() {

        Map<Integer, String> values = adapter.getInputValues();
        String name = values.get(1);
        String number = values.get(3);
        String comment = values.get(6);

        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getActivity(), getString(R.string.f8), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(number)) {
            Toast.makeText(getActivity(), getString(R.string.f9), Toast.LENGTH_SHORT).show();
        } else if (!Validator.isMobilePhone(number)) {
            Toast.makeText(getActivity(), getString(R.string.f_), Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("name", name);
            params.put("sex", String.valueOf(sex));
            params.put("number", number);
            // The flags come from client when it exists, including a bean created by a client type
            // result; with no client all three are sent as 0.
            if (client != null) {
                params.put("isaccepre", String.valueOf(client.getIsaccepre()));
                params.put("ismobpre", String.valueOf(client.getIsmobpre()));
                params.put("isphopre", String.valueOf(client.getIsphopre()));
            } else {
                params.put("isaccepre", "0");
                params.put("ismobpre", "0");
                params.put("isphopre", "0");
            }
            params.put("comment", comment);
            // headBitmap is null here unless an image went through pick, crop and loadHeadImage.
            params.put("uploadIMG", ImageUtils.bitmapToBase64(headBitmap));

            ApiRequests.addNewClient(((ConsumerAddActivity) getActivity()), responseListener, params, groupNames);
        }
    }

    /**
     * Result id 0 marks RESULT_OK and closes the host activity; -1 shows a network failure toast
     * and -2 a parse error toast, leaving the form open; any other id is ignored.
     */
    public HttpResponseListener responseListener = new HttpResponseListener() {
        @Override
        public void onResponse(HttpResponse response) {

            switch (response.responseId) {

                case 0:

                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fj, container, false);
        // The client must be read before initItems, which prefills every row from it.
        client = ((ConsumerAddActivity) getActivity()).onMembersAdded();
        initItems(view);
        return view;
    }

    @Override
    public void onItemClick(View view, Object data, final int position) {

        switch (position) {
            case 0:
                headImage = (XCircleImageView) view.findViewById(R.id.a6f);
                // request code 3: pick a head image
                ImageUtils.pickImage(ConsumerAddFragment.this, 3);
                break;
            case 4:
                groupText = (TextView) view.findViewById(R.id.f6);
                // Hands the current selection to the picker; an empty groupNames splits into one
                // empty string, so the picker receives [""] rather than an empty array.
                String[] groupArray = groupNames.split("，");
                Intent labelIntent = new Intent(getActivity(), ConsumerLabelActivity.class);
                labelIntent.putExtra("request_code", 1);
                labelIntent.putExtra("group_select", groupArray);
                startActivityForResult(labelIntent, 1);
                break;
            case 5:
                labelText = (TextView) view.findViewById(R.id.f6);
                Intent associateIntent = new Intent(getActivity(), ConsumerLabelActivity.class);
                associateIntent.putExtra("request_code", 2);
                // client is still null here for a new client when no type was chosen yet.
                associateIntent.putExtra("client_detail", client);
                startActivityForResult(associateIntent, 2);
                break;
        }
    }

    /**
     * Compresses the cropped file at consumerHeadImageUri in place, decodes it into headBitmap and
     * shows it in headImage. With a null uri nothing happens; if reading fails the error is only
     * printed and headBitmap keeps its previous value.
     */
    public void loadHeadImage() {
        if (StoragePaths.consumerHeadImageUri != null) {
            ImageUtils.compressImage(getActivity(), StoragePaths.consumerHeadImageUri, StoragePaths.consumerHeadImageUri, 20);
            try {
                headBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(),
                        StoragePaths.consumerHeadImageUri);
                headImage.setImageBitmap(headBitmap);
            } catch (FileNotFoundException e) {
                ThrowableExtension.printStackTrace(e);
            } catch (IOException e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 3: image picked, 4: image cropped, 2: client type chosen, 1: groups chosen
        if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
            // The picked image's uri is turned into a file path so the file can be copied.
            Uri uri = data.getData();
            String path = FileUtils2.getPathFromUri(getActivity(), uri);
            File file = new File(path);
            // Copies the picked file to picDir as consumer_head.jpg, then crops
            // consumerHeadImageUri in place; the crop result comes back as request 4, which calls
            // loadHeadImage.
            FileUtils2.saveFile(StoragePaths.picDir, "consumer_head.jpg", file);
            ImageUtils.cropImage(getActivity(), ConsumerAddFragment.this,
                    StoragePaths.consumerHeadImageUri, StoragePaths.consumerHeadImageUri,
                    new int[]{1, 1, 250, 250}, 4);
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            loadHeadImage();
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The result list is read by position: 0, 1 and 2 become isaccepre, ismobpre and
            // isphopre; for example [1, 0, 1] sets the first and third flags.
            ArrayList<Integer> associates = data.getIntegerArrayListExtra("label_result");
            labelText.setText(ConsumerTextUtils.formatPreconditions(getActivity(), associates.get(0),
                    associates.get(1), associates.get(2)));
            // A blank bean is created so submit sends the chosen flags instead of the zero
            // defaults.
            if (client == null) {
                client = new ConsumerDetailGsonBean.ClientBean();
            }
            client.setIsaccepre(associates.get(0));
            client.setIsmobpre(associates.get(1));
            client.setIsphopre(associates.get(2));
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> groupList = data.getStringArrayListExtra("label_result");
            // groupNames is replaced by the returned list, not merged with the earlier selection.
            groupNames = ConsumerTextUtils.formatLabels(groupList);
            groupText.setText(groupNames);
        }
    }
}
