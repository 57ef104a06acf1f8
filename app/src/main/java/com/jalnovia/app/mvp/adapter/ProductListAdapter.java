/*
 * Binds ServiceInfo rows into two layouts chosen by serviceId. Id 1 is a product row whose image
 * comes from a remote URL or, when a status path is set, from a local file. Id 2 is a valued item
 * with an expiry date. Other ids get layout n1, but nothing is bound for them. Several fields
 * carry data that does not match their names, such as region for the image URL and color for the
 * expiry timestamp.
 */
package com.jalnovia.app.mvp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.app.jaf.image.AppImageLoader;
import com.app.jaf.recyclerview.animation.HeaderFooterAdapter;
import com.app.jaf.recyclerview.holder.BaseViewHolder;
import com.app.jaf.util.DateUtils;
import com.app.jaf.util.ScreenUtils;
import com.jalnovia.app.R;
import com.jalnovia.app.mvp.model.bean.ServiceInfo;

import app.framework.base.util.Validator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ProductListAdapter extends HeaderFooterAdapter<ServiceInfo> {

    private Context context;

    public ProductListAdapter(Context context, List<ServiceInfo> list) {
        super(context, list);
        this.context = context;
    }

    /**
     * Decodes the file at path through the content resolver on the calling thread and puts the
     * bitmap into image.
     */
    private void loadImage(ImageView image, String path) {

        Uri uri = Uri.fromFile(new File(path));
        if (uri != null) {
            // A missing or unreadable file is caught here, so binding goes on and the view keeps
            // whatever image it had before.
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
                image.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            } catch (IOException e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    protected int getItemType(int position, ServiceInfo item) {
        return item.getServiceId() == 1 ? R.layout.n2 : R.layout.n1;
    }

    @Override
    protected void bindItem(BaseViewHolder holder, ServiceInfo item, int position) {
        if (item.getServiceId() == 1) {

            //商品列表
            ImageView image = (ImageView) holder.getView(R.id.wx);
            // An empty status means there is no local file, so the region URL is loaded with a 50
            // dp corner radius.
            if (TextUtils.isEmpty(item.getStatus())) {
                AppImageLoader.getInstance().displayImageWithRadius(item.getRegion(), image, R.drawable.nm, ScreenUtils.dpToPx2(context, 50.0F));
            } else {
                loadImage(image, item.getStatus()); //本地图片
            }

            holder.setText(R.id.x3, item.getCode());        //商品编码
            holder.setText(R.id.ap9, item.getName());       //商品名称
            holder.setText(R.id.x6, item.getType());
            holder.setText(R.id.x9, item.getVersion());      //商品型号
            holder.setText(R.id.azr, item.getUrl());        //商品Url
            holder.setText(R.id.xe, item.getIcon());
            holder.setText(R.id.n0, item.getDesc());        //商品描述
            // 上下架显示
            holder.setText(R.id.a65, item.isEnabled() ? "    入库    " : "    补货    ");
            holder.setText(R.id.f5, "在库IMEI");
            // Only tag "0" shows 上架; any other value, including null, shows 下架.
            if ("0".equals(item.getTag())) {
                holder.setText(R.id.azq, "上架");
            } else {
                holder.setText(R.id.azq, "下架");
            }
            // Both branches set the visibility, so a recycled row does not keep azv from an
            // earlier item.
            if (1 == item.getPriority()) {
                holder.setVisible(R.id.azv, true);
            } else {
                holder.setVisible(R.id.azv, false);
            }

        } else if (item.getServiceId() == 2) {

            holder.setText(R.id.a2e, item.getLevel());
            holder.setText(R.id.ape, item.getOwner());
            // desc is shown as the face value after a ¥ sign.
            holder.setText(R.id.n0, "¥" + item.getDesc());   // 面额

            //过期时间
            String exTime = DateUtils.formatTimestamp(Validator.parseLong(item.getColor()), "yyyy-MM-dd");
            holder.setText(R.id.axl, context.getString(R.string.ij) + exTime);
        }
    }
}
