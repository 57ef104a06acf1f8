/*
 * Collects the fields of a new commodity and submits them. Each row opens ChooseCommodityActivity
 * with its own request code (100 to 104) and the parent choices made so far. The result comes back
 * through onActivityResult, which writes the chosen name and id into both the row text and the
 * shared SubmitCommodityGsonBean, and clears every lower level when a choice changes. Product type
 * "1" shows the model and memory rows and requires brand, model, memory and color; type "2" shows
 * a name row and requires the name instead. Save validates, then hands the bean to
 * CommoditySubmitPresenter, whose showSubmitted callback opens the inventory detail for the new
 * category.
 */
package com.jalnovia.app.mvp.module.erp.commodity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.framework.base.callback.PickCallback;
import app.framework.base.helper.ToastHelper;
import app.framework.base.ui.ActivityPresenter;
import app.framework.base.ui.MvpBaseFragment;
import app.framework.base.util.ImagePicker;

import butterknife.BindView;

import com.app.jaf.activity.AppActivity;
import com.app.jaf.util.CardNumberUtil;
import com.app.jaf.util.DebouncedClickListener;
import com.app.jaf.util.ImageUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.gsonbean.erp.SubmitCommodityGsonBean;
import com.jalnovia.app.mvp.module.erp.inventory.InventoryDetailActivity;
import com.jalnovia.app.mvp.presenter.commodity.CommoditySubmitContract;
import com.jalnovia.app.mvp.presenter.commodity.CommoditySubmitPresenter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AddCommodityFragmentt extends MvpBaseFragment implements CommoditySubmitContract.View2 {

    @BindView(R.id.ww)
    RelativeLayout rl_choose_pic;
    @BindView(R.id.wx)
    ImageView iv_image;

    //商品类型：1.标品 2.零配件
    @BindView(R.id.wy)
    LinearLayout ll_type;
    @BindView(R.id.x0)
    TextView tv_type;

    @BindView(R.id.x1)
    LinearLayout ll_name;
    @BindView(R.id.x3)
    TextView tv_name;

    @BindView(R.id.x4)
    LinearLayout ll_brand;
    @BindView(R.id.x6)
    TextView tv_brand;

    @BindView(R.id.x7)
    LinearLayout ll_model;
    @BindView(R.id.x9)
    TextView tv_model;

    @BindView(R.id.x_)
    LinearLayout ll_memory;
    @BindView(R.id.xb)
    TextView tv_memory;

    @BindView(R.id.xc)
    LinearLayout ll_color;
    @BindView(R.id.xe)
    TextView tv_color;

    @BindView(R.id.xf)
    TextView tv_save;

    /**
     * Single bean that gathers every selection and the image; it is created in initViews and
     * passed whole to the presenter on save.
     */
    private SubmitCommodityGsonBean commodity;

    /**
     * Positions last chosen in each selection screen, sent back to ChooseCommodityActivity so it
     * can mark the current choice; -1 means nothing chosen, and resetFrom puts lower levels back
     * to -1.
     */
    private int typeIndex = -1;
    private int brandIndex = -1;
    private int modelIndex = -1;
    private int memoryIndex = -1;
    private int colorIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.e2;
    }

    @Override
    public void initViews() {
        // Any earlier selections are dropped whenever initViews runs, since it replaces the bean.
        commodity = new SubmitCommodityGsonBean();
        bindClickListeners();
    }

    @Override
    public ActivityPresenter createPresenter() {
        return newPresenter();
    }

    public CommoditySubmitPresenter newPresenter() {
        return new CommoditySubmitPresenter((AppActivity) this.getActivity(), this);
    }

    /**
     * Codes 999 and 998 go to ImagePicker whatever the result code; codes 100 to 104 are applied
     * only on RESULT_OK with non-null data, so a cancelled selection leaves the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 999 || requestCode == 998) {
            //交给图片选择器处理
            ImagePicker.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data, -1);
        } else if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    // The old row text is compared before it is overwritten: picking a different
                    // category clears brand through color via resetFrom(1), while picking the same
                    // one again keeps them.
                    typeIndex = data.getIntExtra("selected", -1);
                    if (!data.getStringExtra("cName").equals(tv_type.getText().toString())) {
                        resetFrom(1);
                    }
                    tv_type.setText(data.getStringExtra("cName"));
                    // Type "1" hides the free-text name row and shows model and memory; any other
                    // id is stored as type "2" with the opposite rows, matching what save later
                    // requires.
                    if ("1".equals(data.getStringExtra("cId"))) {
                        commodity.setProductType("1");
                        ll_name.setVisibility(View.GONE);
                        ll_model.setVisibility(View.VISIBLE);
                        ll_memory.setVisibility(View.VISIBLE);
                    } else {
                        commodity.setProductType("2");
                        ll_name.setVisibility(View.VISIBLE);
                        ll_model.setVisibility(View.GONE);
                        ll_memory.setVisibility(View.GONE);
                    }
                }
            } else if (requestCode == 101) {
                if (data != null) {
                    // A brand change clears model, memory and color through resetFrom(2); the id
                    // stored here is what the model chooser receives and what checkBrand tests.
                    brandIndex = data.getIntExtra("selected", -1);
                    if (!data.getStringExtra("cName").equals(tv_brand.getText().toString())) {
                        resetFrom(2);
                    }
                    tv_brand.setText(data.getStringExtra("cName"));
                    commodity.setBrandId(data.getStringExtra("cId"));
                    commodity.setBrandName(data.getStringExtra("cName"));
                }
            } else if (requestCode == 102) {
                if (data != null) {
                    // A new model clears memory and color; its id is passed on to the memory and
                    // color choosers.
                    modelIndex = data.getIntExtra("selected", -1);
                    if (!data.getStringExtra("cName").equals(tv_model.getText().toString())) {
                        resetFrom(3);
                    }
                    tv_model.setText(data.getStringExtra("cName"));
                    commodity.setModelId(data.getStringExtra("cId"));
                    commodity.setModelName(data.getStringExtra("cName"));
                }
            } else if (requestCode == 103) {
                if (data != null) {
                    // The display name itself is stored as storage size, and a change clears only
                    // color.
                    memoryIndex = data.getIntExtra("selected", -1);
                    if (!data.getStringExtra("cName").equals(tv_memory.getText().toString())) {
                        resetFrom(4);
                    }
                    tv_memory.setText(data.getStringExtra("cName"));
                    commodity.setStorageSize(data.getStringExtra("cName"));
                }
            } else if (requestCode == 104) {
                if (data != null) {
                    // Color is the last level, so it resets nothing; its cId goes into
                    // publicCategoryId, which every resetFrom call empties so it never outlives an
                    // upstream change.
                    colorIndex = data.getIntExtra("selected", -1);
                    tv_color.setText(data.getStringExtra("cName"));
                    //NOTE公共库属性值
                    commodity.setPublicCategoryId(data.getStringExtra("cId"));
                    commodity.setColor(data.getStringExtra("cName"));
                }
            }
        }
    }

    /**
     * type 1.商品分类 2.商品品牌 3.商品型号 4.内存
     */
    private void resetFrom(int type) {
        // Clears the descendants of the changed level in row text, bean and index. Example:
        // resetFrom(3) after a new model empties memory and color and sets memoryIndex and
        // colorIndex to -1, leaving type, brand and model untouched. publicCategoryId is emptied
        // first at every level because it comes from the color choice.
        commodity.setPublicCategoryId("");
        // Level 1 also empties the name, since switching type swaps which rows are shown.
        if (type == 1) {
            tv_name.setText("");
            tv_brand.setText("");
            tv_model.setText("");
            tv_memory.setText("");
            tv_color.setText("");
            commodity.setProductName("");
            commodity.setBrandId("");
            commodity.setModelId("");
            commodity.setStorageSize("");
            commodity.setColor("");
            brandIndex = -1;
            modelIndex = -1;
            memoryIndex = -1;
            colorIndex = -1;
        } else if (type == 2) {
            tv_model.setText("");
            tv_memory.setText("");
            tv_color.setText("");
            commodity.setModelId("");
            commodity.setStorageSize("");
            commodity.setColor("");
            modelIndex = -1;
            memoryIndex = -1;
            colorIndex = -1;
        } else if (type == 3) {
            tv_memory.setText("");
            tv_color.setText("");
            commodity.setStorageSize("");
            commodity.setColor("");
            memoryIndex = -1;
            colorIndex = -1;
        } else if (type == 4) {
            tv_color.setText("");
            commodity.setColor("");
            colorIndex = -1;
        }
    }


    /**
     * One debounced listener serves every clickable row and dispatches on view id. Each chooser
     * opens only when the levels above it are set; because the checks are joined with &&, only the
     * first missing level shows its toast.
     */
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        protected void onDebouncedClick(View view) {
            switch (view.getId()) {
                case R.id.ww://选择图片
                    pickImage();
                    break;

                case R.id.wy://商品分类
                    // Category has no prerequisite, so all parent arguments are null.
                    ChooseCommodityActivity.start((AppActivity) getActivity(), 100, null, null, null, null, typeIndex);
                    break;
                case R.id.x4://商品品牌
                    if (checkType()) {
                        ChooseCommodityActivity.start((AppActivity) getActivity(),
                                101, commodity.getProductType(), null, null, null, brandIndex);
                    }
                    break;

                case R.id.x7://商品型号
                    // The model list is filtered by type and brand id.
                    if (checkType() && checkBrand()) {
                        ChooseCommodityActivity.start((AppActivity) getActivity(),
                                102, commodity.getProductType(), commodity.getBrandId(), null, null, modelIndex);
                    }
                    break;
                case R.id.x_://内存
                    if (checkType() && checkBrand() && checkModel()) {
                        ChooseCommodityActivity.start((AppActivity) getActivity(),
                                103, commodity.getProductType(), commodity.getBrandId(), commodity.getModelId(), null, memoryIndex);
                    }
                    break;
                case R.id.xc://颜色

                    // Only type "1" requires the full chain before color; otherwise the chooser
                    // opens directly with whatever parent values the bean holds.
                    if ("1".equals(commodity.getProductType())) {//标品
                        if (!(checkType() && checkBrand() && checkModel() && checkStorage())) {
                            return;
                        }
                    }
                    ChooseCommodityActivity.start((AppActivity) getActivity(),
                            104, commodity.getProductType(), commodity.getBrandId(), commodity.getModelId(), commodity.getStorageSize(), colorIndex);
                    break;
                case R.id.xf://保存或者下一步
                    // The name is copied from the row text at save time; no result handler sets
                    // it.
                    commodity.setProductName(tv_name.getText().toString().trim());
                    //商品分类，商品图片
                    if (checkType() && checkImage()) {
                        // Type and image are required for both kinds. Type "1" also needs brand,
                        // model, memory and color, and the condition after this block skips
                        // checkName for it, so a type "2" commodity needs only type, image and a
                        // non-empty name.
                        if ("1".equals(commodity.getProductType())) {//标品
                            if (!(checkBrand() && checkModel() && checkStorage() && checkColor())) {
                                return;
                            }
                        }
                        //零配件
                        if ("1".equals(commodity.getProductType())||checkName()) {

                            ((CommoditySubmitPresenter) presenter).submit(commodity);
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Presenter callback after a submit. categoryId must be non-empty, and Integer.parseInt only
     * runs on a productType that passed CardNumberUtil.isNumeric; either failure shows a toast and
     * stays on this screen.
     */
    @Override
    public void showSubmitted(String categoryId, String productType) {
        if (TextUtils.isEmpty(categoryId)) {
            ToastHelper.getInstance().showShort("\u65b0\u589e\u5546\u54c1\u63a5\u53e3\u8fd4\u56decategoryId\u4e3a\u7a7a\uff01");
            return;
        }
        if (TextUtils.isEmpty(productType) || !CardNumberUtil.isNumeric(productType)) {
            ToastHelper.getInstance().showShort("productType\u4e3a\u7a7a\u6216\u8005\u975e\u6570\u5b57\uff01");
            return;
        }

        CommodityHelper.setAllRefresh(true);
        InventoryDetailActivity.startFromNewCommodity(getActivity(), categoryId, Integer.parseInt(productType));

    }

    /**
     * Decodes the picked file into a bitmap through the content resolver; on a read failure the
     * stack trace is printed and the previous image stays.
     */
    private void showImage(ImageView view, String url) {
        Uri picUri = Uri.fromFile(new File(url));
        if (picUri != null) {
            try {
                view.setImageBitmap(MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), picUri));
            } catch (FileNotFoundException e) {
               com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            } catch (IOException e) {
               com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    /**
     * Needs the bound views to exist; the save button shares the same listener as the rows.
     */
    private void bindClickListeners() {
        rl_choose_pic.setOnClickListener(clickListener);
        ll_type.setOnClickListener(clickListener);
        ll_brand.setOnClickListener(clickListener);
        ll_model.setOnClickListener(clickListener);
        ll_memory.setOnClickListener(clickListener);
        ll_color.setOnClickListener(clickListener);
        tv_save.setOnClickListener(clickListener);
    }

    /**
     * On success the preview is shown and the file contents are stored as a string in the bean,
     * which checkImage requires before save; on error only a toast appears and any earlier image
     * in the bean is kept.
     */
    private void pickImage() {
        ImagePicker.getInstance().open(getActivity(), 500, 500, new PickCallback() {
            @Override
            public void onPickSuccess(String file) {
                showImage(iv_image, file);
                commodity.setImageFile(ImageUtils.readFileToString(file));
            }

            @Override
            public void onPickError(String message) {
                ToastHelper.getInstance().showShort(message);
            }
        });
    }

    /**
     * Every check method follows this pattern: if its bean field is empty (TextUtils.isEmpty
     * treats null as empty), it shows a shared prefix string joined with a field-specific string
     * and returns false.
     */
    private boolean checkImage() {
        boolean result = true;
        if (TextUtils.isEmpty(commodity.getImageFile())) {
            ToastHelper.getInstance().showShort(getString(R.string.jo) + getString(R.string.hu));
            result = false;
        }
        return result;
    }

    /**
     * The type stays empty until the first category result, so every chooser below category is
     * blocked until then.
     */
    private boolean checkType() {
        boolean result = true;
        if (TextUtils.isEmpty(commodity.getProductType())) {
            ToastHelper.getInstance().showShort(getString(R.string.jo) + getString(R.string.hv));
            result = false;
        }
        return result;
    }

    /**
     * Only reached for non-"1" types; the name was trimmed on save, so blank text fails here.
     */
    private boolean checkName() {
        boolean result = true;
        if (TextUtils.isEmpty(commodity.getProductName())) {
            ToastHelper.getInstance().showShort(getString(R.string.jo) + getString(R.string.hs));
            result = false;
        }
        return result;
    }

    private boolean checkBrand() {
        boolean result = true;
        if (TextUtils.isEmpty(commodity.getBrandId())) {
            ToastHelper.getInstance().showShort(getString(R.string.jo) + getString(R.string.hi));
            result = false;
        }
        return result;
    }

    private boolean checkModel() {
        boolean result = true;
        if (TextUtils.isEmpty(commodity.getModelId())) {
            ToastHelper.getInstance().showShort(getString(R.string.jo) + getString(R.string.hr));
            result = false;
        }
        return result;
    }

    private boolean checkStorage() {
        boolean result = true;
        // The storage size is the memory row's name, so this fails until a memory result arrives
        // or after resetFrom cleared it.
        if (TextUtils.isEmpty(commodity.getStorageSize())) {
            ToastHelper.getInstance().showShort(getString(R.string.jo) + getString(R.string.hp));
            result = false;
        }
        return result;
    }

    private boolean checkColor() {
        boolean result = true;
        // Color is the last field checked for type "1" before submit.
        if (TextUtils.isEmpty(commodity.getColor())) {
            ToastHelper.getInstance().showShort(getString(R.string.jo) + getString(R.string.hj));
            result = false;
        }
        return result;
    }

}
