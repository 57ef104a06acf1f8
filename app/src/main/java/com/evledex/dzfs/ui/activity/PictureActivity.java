/*
 * Lets the user take photos with CameraActivity (or, in back-tracking mode, also pick them from
 * the gallery), preview and select them in a horizontal thumbnail strip, and then either merge
 * them into a PDF or send them to a PC. When Sdk reports local mode, processLogic picks one
 * connection manager: IoManagerImpl in USB mode, CIoManagerImpl otherwise. setListener registers
 * the matching listener and onDestroy removes it, so the same mode test has to agree in all three
 * places. Sending runs in stages: sendPhoto2Pc builds and sends a PhotoPacket, the transport
 * result arrives in sent, and a later reply packet reaches handlerData, which sets the result and
 * finishes. Both the PDF path and the PC path use the selected photos if there are any, otherwise
 * every photo except the adapter's trailing add cell.
 */
package com.evledex.dzfs.ui.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.stream.StreamFileLoader;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evledex.dzfs.R;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.base.BaseActivity;
import com.evledex.dzfs.common.Constant;
import com.evledex.dzfs.common.XORBitmapDecoder;
import com.evledex.dzfs.common.pdf.PDFFileMaker;
import com.evledex.dzfs.communication.io.client.CIoManagerImpl;
import com.evledex.dzfs.communication.io.client.event.ClientIoEvent;
import com.evledex.dzfs.communication.io.server.AbsIoManager;
import com.evledex.dzfs.communication.io.server.IoManagerImpl;
import com.evledex.dzfs.communication.io.server.event.IoEvent;
import com.evledex.dzfs.communication.protocol.DataBody;
import com.evledex.dzfs.communication.protocol.ImageBody;
import com.evledex.dzfs.communication.protocol.Packet;
import com.evledex.dzfs.communication.protocol.PhotoBody;
import com.evledex.dzfs.communication.protocol.PhotoPacket;
import com.evledex.dzfs.ui.adatper.ImageAdapter;
import com.evledex.dzfs.ui.view.SimpleChoiceDialog;
import com.taltavik.agent.android.instrumentation.EventTrace;

import java.io.File;
import java.util.List;

/**
 * 照相
 */
public class PictureActivity extends BaseActivity implements BaseActivity.OnPermissionCheckedListener
{
    /**
     * Used only as the tag of the error log in savePhoto2Pdf.
     */
    private static final String TAG = "PictureActivity2";
    private ImageButton ivbReturn;
    private TextView tvAdd, tvSave;
    private RecyclerView rvThumb;
    private ImageView ivPreview;
    private Button btnReturn, btnDelete, btnSave;
    private View vTips;
    private View vClose;
    private ImageAdapter imageAdapter;
    /**
     * Assigned only in processLogic when Sdk is local and left null otherwise, which is why every
     * use sits behind an isLocal check.
     */
    private AbsIoManager absIoManager;

    /**
     * Created while the activity is constructed on the main thread, so the Runnables posted to it
     * from the delete and PDF worker threads update views on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Request code for gallery picks; onActivityResult tells it apart from Constant.CAMERA_RESULT,
     * which is used for camera shots.
     */
    private static final int SELECT_PHOTO = 10;

    /**
     * Becomes true only just before it is put into the result intent in handlerData.
     */
    private boolean sendPhotoSuccess = false;

    /**
     * Listener for USB (server) mode. Its send and receive callbacks delegate to sent and
     * handlerData, which client mode shares.
     */
    IoEvent ioEvent = new IoEvent<Packet>()
    {

        @Override
        public void onClientLostConnect()
        {
            // 如果客户端的连接断开了，那么照片也不需要在发送了
            // 提示用户重新发单就行了
            if (isFinishing())
            {
                return;
            }
            // Clears the loading that sendPhoto2Pc showed and re-enables btnSave, which
            // sendPhoto2Pc disabled, so another send can be started later.
            dismissLoading();
            showToast("连接已断开，请重新发工单");
            btnSave.setEnabled(true);

        }

        @Override
        public void onSent(Packet packet, boolean success)
        {
            sent(packet, success);
        }

        @Override
        public void onAcceptClient()
        {

        }

        @Override
        public void onReceiveData(Packet data)
        {
            // 接收客户端相关的响应
            handlerData(data);
        }
    };

    /**
     * Listener for client mode. Only onSent, onReceiveData and onLostConnect act; the connect and
     * accept callbacks are empty.
     */
    ClientIoEvent clientIoEvent = new ClientIoEvent<Packet>()
    {

        @Override
        public void onConnectSuccess()
        {

        }

        @Override
        public void onConnectFail(String msg)
        {

        }

        @Override
        public void onAcceptClient()
        {

        }

        @Override
        public void onClientLostConnect()
        {

        }

        @Override
        public void onSent(Packet packet, boolean success)
        {
            sent(packet, success);
        }

        @Override
        public void onReceiveData(Packet data)
        {
            // 接收相关的响应
            handlerData(data);

        }

        @Override
        public void onLostConnect()
        {
            // 客户端如果丢失和服务器端的连接，那么照片也不需要发流了
            // 提示用户重新发单就行了
            if (isFinishing())
            {
                return;
            }
            dismissLoading();
            showToast("连接已断开，请重新发工单");

        }
    };

    /**
     * 处理业务功能相关的数据包
     *
     * @param data 数据包
     */
    private void handlerData(Packet data)
    {

        if (isFinishing())
        {
            return;
        }

        if (null == data)
        {
            return;
        }

        // Packets whose head type is not 1000 are ignored here, and the loading dialog and buttons
        // are left as they are.
        if (data.getHead().type != 1000)
        {
            return;
        }


        // Every control type other than 202 counts as a failure, and the else branch re-enables
        // btnSave so the user can resend.
        if (data.getControlType() == 202)
        {
            showToast("PC接收照片成功");
            dismissLoading();
            // Finishes 1200 ms after the success toast rather than at once. isFinishing is checked
            // again inside the Runnable because the activity may already be closing by then, for
            // example after btnReturn.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    //保存发送照片状态
                    sendPhotoSuccess = true;
                    Intent intent = new Intent();
                    intent.putExtra("extra_send_photo_success", sendPhotoSuccess);
                    setResult(Constant.EXTRA_SEND_IMAGE_TO_PC, intent);

                    finish();
                }
            },1200);


        }else {
            btnSave.setEnabled(true);
            dismissLoading();
            showToast("发送照片失败,请重传");
        }



    }

    @Override
    protected int initContentView()
    {
        return R.layout.activity_picture;
    }

    @Override
    protected void initUIComponent()
    {
        ivbReturn = findView(R.id.ivbReturn);
        tvAdd = findView(R.id.tvAdd);
        tvSave = findView(R.id.tvSave);
        rvThumb = findView(R.id.rvPhotoThumb);
        ivPreview = findView(R.id.ivPreview);
        btnReturn = findView(R.id.btnReturn);
        btnDelete = findView(R.id.btnDelete);
        // Starts hidden; onItemClick shows it only while at least one photo is selected.
        btnDelete.setVisibility(View.INVISIBLE);
        btnSave = findView(R.id.btnSave);
        vTips = findView(R.id.vTips);
        vClose = findView(R.id.ivClose);
    }

    @Override
    protected void getExtraParams()
    {
    }

    @Override
    protected void processLogic()
    {
        // Sdk.init runs before the Sdk.getInstance() reads of isLocal and mode below and in the
        // other methods.
        Sdk.init(this);
        imageAdapter = new ImageAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Each thumbnail gets 10 px of spacing on each side, with the ends trimmed by
        // SpacesItemDecoration.
        rvThumb.addItemDecoration(new SpacesItemDecoration(10));
        rvThumb.setHasFixedSize(true);
        rvThumb.setLayoutManager(layoutManager);
        rvThumb.setAdapter(imageAdapter);

        // The choice made here decides which listener setListener adds and onDestroy removes;
        // those two use the same isLocal and mode tests.
        if (Sdk.getInstance().isLocal)
        {
            if (Sdk.getInstance().getMode() == Constant.USB_MODE)
            {
                // 服务器模式
                absIoManager = IoManagerImpl.init();
            }
            else
            {
                // 客户端模式
                absIoManager = CIoManagerImpl.init();
            }
        }

    }

    /**
     * Puts space pixels on both sides of each item except the outer edges. Example with space 10
     * and three items: item 0 gets (0,10), item 1 gets (10,10) and item 2 gets (10,0), so
     * neighbours end up 20 px apart and the strip has no margin at its ends.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration
    {

        private int space;

        public SpacesItemDecoration(int space)
        {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            outRect.left = space;
            outRect.right = space;

            // No left spacing for the first item, no right spacing for the last item
            if (parent.getChildPosition(view) == 0)
            {
                outRect.left = 0;
            }

            if (parent.getChildPosition(view) == parent.getAdapter().getItemCount() - 1)
            {
                outRect.right = 0;
            }
        }
    }

    @Override
    protected void setListener()
    {
        // onBackPressed is empty, so this button is the way out that does nothing else; it returns
        // RESULT_CANCELED.
        btnReturn.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventTrace.onClickEvent(v);
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventTrace.onClickEvent(v);
                // The last adapter position is the add cell, so a count of 1 or less means there
                // are no photos to delete.
                if (imageAdapter.getItemCount() - 1 <= 0)
                {
                    return;
                }

                btnDelete.setEnabled(false);
                final List<ImageAdapter.ImageInfo> infos = imageAdapter.getSelectedImage();
                if (infos.isEmpty())
                {
                    btnDelete.setVisibility(View.INVISIBLE);
                    btnDelete.setEnabled(true);
                } else
                {
                    // The entries leave the adapter at once on the main thread. The files are
                    // deleted later on a worker thread, and the preview is refreshed through
                    // handler so that view access stays on the main thread.
                    imageAdapter.removeImage(infos);
                    btnDelete.setEnabled(true);
                    btnDelete.setVisibility(View.INVISIBLE);
                    new Thread()
                    {
                        public void run()
                        {
                            // 删除照片文件
                            for (ImageAdapter.ImageInfo info : infos)
                            {
                                // The boolean returned by delete is ignored, so a file that fails
                                // to delete gives no feedback.
                                File file = new File(info.getPath());
                                file.delete();
                            }

                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // After deleting, the preview falls back to the first
                                    // remaining photo, or to the placeholder when only the add
                                    // cell is left.
                                    if (imageAdapter.getItemCount() - 1 <= 0)
                                    {
                                        btnDelete.setVisibility(View.INVISIBLE);
                                        setNoPhoto();
                                    }
                                    else
                                    {
                                        setImageDrawable(ivPreview, imageAdapter.getItem(0));
                                    }

                                }
                            });

                        }
                    }.start();


                }

            }
        });

        imageAdapter.setOnItemClickListener(new ImageAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View v, int position)
            {

                // Positions below count - 1 are photos: a tap previews the photo and toggles its
                // selection, and btnDelete is visible exactly when the selection is non-empty. The
                // last position is the add cell and goes to the camera.
                if (position < imageAdapter.getItemCount() - 1)
                {
                    setImageDrawable(ivPreview, imageAdapter.getItem(position));
                    imageAdapter.toggleSelected(imageAdapter.getItem(position));
                    if (imageAdapter.getSelectedImage().isEmpty())
                    {
                        btnDelete.setVisibility(View.INVISIBLE);
                    } else
                    {
                        btnDelete.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Check permission first before call takePhoto
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        // On M and later, checkPermission answers through this activity's
                        // listener: grant calls takePhoto and denied finishes the whole activity.
                        String permissions[] =
                        {
                                Manifest.permission.CAMERA
                        };
                        checkPermission(permissions, "没有摄像头权限", PictureActivity.this);
                    }else
                    {
                        takePhoto();
                    }

                }


            }
        });

        // Unlike the add cell, tvAdd goes straight to takePhoto.
        tvAdd.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventTrace.onClickEvent(v);
                takePhoto();
            }
        });

        btnSave.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventTrace.onClickEvent(v);
                if (imageAdapter.isEmpty())
                {
                    showToast("还没拍照哦");
                    return;
                }
                // Local mode sends the photos to the PC over absIoManager. Otherwise they are
                // merged into a PDF on a worker thread, because savePhoto2Pdf does file work.
                if (Sdk.getInstance().isLocal)
                {
                    // 需要发送照片到PC
                    sendPhoto2Pc();
                } else
                {
                    showLoading("正在添照片", false);
                    // 直接合并照片成PDF文件
                    new Thread()
                    {
                        public void run()
                        {
                            // This can be null if PDF creation failed, and that null is still
                            // returned as the extra_pdf_output_path extra.
                            final String outputPDF = savePhoto2Pdf();

                            handler.post(new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    dismissLoading();

                                    // 返回生成的PDF的路径
                                    Intent intent = new Intent();
                                    intent.putExtra("extra_pdf_output_path", outputPDF);
                                    setResult(Constant.EXTRA_ADD_IMAGE_TO_PDF, intent);
                                    finish();
                                }
                            });
                        }
                    }.start();

                }

            }
        });

        // Relies on absIoManager having been set by processLogic under the same isLocal and mode
        // tests.
        if (Sdk.getInstance().isLocal)
        {
            if (Sdk.getInstance().getMode() == Constant.USB_MODE)
            {
                absIoManager.addEventListener(ioEvent);
            } else
            {
                absIoManager.addEventListener(clientIoEvent);
            }

        }

        vClose.setOnClickListener( new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventTrace.onClickEvent(v);
                // vClose stays disabled until the animation ends, so repeated taps cannot start
                // overlapping animations.
                vClose.setEnabled(false);

                // The starting translation is saved so it can be restored after the slide. The
                // animator runs from 0 (not from x) up to the view's width, e.g. 0 to 300 for a
                // 300 px wide tip, over 500 ms.
                final float x = vTips.getTranslationX();
                ValueAnimator animator = ValueAnimator.ofInt(0, vTips.getWidth());
                animator.setDuration(500);
                animator.addUpdateListener( new ValueAnimator.AnimatorUpdateListener()
                {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation)
                    {
                        int leftMargin = (int)animation.getAnimatedValue();
                        vTips.setTranslationX(leftMargin);
                    }
                });

                animator.addListener( new AnimatorListenerAdapter()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        // Resets the translation before hiding the view, so it is back in place
                        // when onResume makes it visible again.
                        vTips.setTranslationX(x);
                        vTips.setVisibility(View.GONE);
                        vClose.setEnabled(true);
                    }
                });

                animator.start();
            }
        });

    }

    /**
     * 选择照片和拍照的回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch ( requestCode)
        {
            case SELECT_PHOTO:
            {
                // 重新选择的照片
                if (resultCode == RESULT_CANCELED)
                {
                    // 没有选择照片
                    break;
                }

                // The picker may return no intent or no URI, for example after backing out, in
                // which case nothing changes.
                if (null != data && null != data.getData())
                {
                    // 获取照片
                    File file = uriToFile(data);
                    if (null != file)
                    {
                        // Gallery picks are stored as normal images, while camera shots in case
                        // CAMERA_RESULT are stored as encryption type. That type decides the decoder in
                        // setImageDrawable and the PhotoBody flag when sending.
                        imageAdapter.addImage( new ImageAdapter.ImageInfo(file.getAbsolutePath(), ImageAdapter.ImageInfo.Type.normal));
                    }

                    // With the add cell last, the newest photo is at count - 2. For example, 3
                    // photos make a count of 4, so the preview shows index 2 and the strip scrolls
                    // to index 3 so the add cell stays visible.
                    if (imageAdapter.getItemCount() - 1 > 0)
                    {
                        setImageDrawable(ivPreview, imageAdapter.getItem(imageAdapter.getItemCount() - 2));
                        // 滑动到最后
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvThumb.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(imageAdapter.getItemCount() - 1, 0);
                    }else
                    {
                        setNoPhoto();
                        btnDelete.setVisibility(View.INVISIBLE);
                    }


                }


                break;
            }

            case Constant.CAMERA_RESULT:
                if (resultCode == RESULT_OK)
                {
                    // 拍照更新对应的图片
                    String photoPath = Uri.decode(data.getData().getEncodedPath());
                    File file = new File(photoPath);
                    if (file.exists())
                    {
                        imageAdapter.addImage( new ImageAdapter.ImageInfo(photoPath, ImageAdapter.ImageInfo.Type.encryption));
                    }

                    if (imageAdapter.getItemCount() - 1 > 0)
                    {
                        setImageDrawable(ivPreview, imageAdapter.getItem(imageAdapter.getItemCount() - 2));
                        // 滑动到最后
                        LinearLayoutManager layoutManager = (LinearLayoutManager) rvThumb.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(imageAdapter.getItemCount() - 1, 0);
                    }else
                    {
                        setNoPhoto();
                        btnDelete.setVisibility(View.INVISIBLE);
                    }

                }else
                {
                    Toast.makeText(PictureActivity.this, "已取消拍照", Toast.LENGTH_LONG).show();
                    // A cancelled shot resets the preview to the placeholder only when there are
                    // no photos; otherwise the current preview stays.
                    if (imageAdapter.getItemCount() - 1 <= 0)
                    {
                        ivPreview.setImageResource(R.mipmap.picture);
                    }
                }

                break;


        }


    }

    /**
     * 把Uri转换成file
     *
     * @param intent Uri的相关意图
     * @return 文件, 无法得到路径时为null
     */
    private File uriToFile(Intent intent)
    {
        // Returns null when the URI has no usable path, and the SELECT_PHOTO branch then skips
        // adding an image.
        String path = getRealFilePath(this, intent.getData());
        if (null == path)
        {
            return null;
        }
        return new File(path);
    }

    /**
     *
     * 得到真实路径
     *
     * @param context Context
     * @param uri Uri
     * @return 路径
     */
    public static String getRealFilePath(final Context context, final Uri uri )
    {
        // A URI with no scheme or with the file scheme gives its path directly, a content URI is
        // looked up through its DATA column, and any other scheme yields null.
        if ( null == uri )
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) )
        {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) )
        {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null );
            if ( null != cursor )
            {
                if ( cursor.moveToFirst() )
                {
                    int index = cursor.getColumnIndex( MediaStore.Images.ImageColumns.DATA );
                    // getColumnIndex returns -1 when the column is missing, in which case data
                    // stays null.
                    if ( index > -1 )
                    {
                        data = cursor.getString( index );
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 不让返回键返回
     */
    @Override
    public void onBackPressed()
    {

    }

    /**
     * 把照片生成PDF
     * @return 生成的PDF全路径
     */
    private String savePhoto2Pdf()
    {
        // Selected photos win; with none selected, all photos are used. For example, an adapter
        // count of 5 with no selection gives 4 photos, at indices 0 to 3. This runs on the worker
        // thread started by btnSave.
        final List<ImageAdapter.ImageInfo> selectedImageInfos = imageAdapter.getSelectedImage();
        final ImageAdapter.ImageInfo[] photos;
        // 选中的照片来合并
        if (!selectedImageInfos.isEmpty())
        {
            photos = new ImageAdapter.ImageInfo[selectedImageInfos.size()];
            for (int i = 0; i < selectedImageInfos.size(); i++)
            {
                photos[i] = selectedImageInfos.get(i);
            }
        }else
        {
            // 合并所有的图片
            photos = new ImageAdapter.ImageInfo[ imageAdapter.getItemCount() - 1 ];
            for (int i = 0; i < imageAdapter.getItemCount() - 1; i++)
            {
                photos[i] = imageAdapter.getItem(i);
            }
        }

        String photoPaths[] = new String[photos.length];
        for ( int i = 0; i < photos.length; i++)
        {
            photoPaths[i] = photos[i].getPath();
        }

        // 把照片合成到新的PDF中
        PDFFileMaker pdfFileMaker = new PDFFileMaker();
        String output = null;
        try
        {
            // Writes to the Sdk's temporary PDF name and honours its landscape setting. Only a
            // non-null output marks gongDanBean.isPic, and any Throwable is logged so the method
            // returns null.
            output = pdfFileMaker.addImagesInNewPage(Sdk.getInstance().pdfTmpName, photoPaths, Sdk.getInstance().isSupportLandscape());
            if (null != output)
            {
                // PDF生成成功
                // 标记PDF的文件是已经生成
                Sdk.getInstance().gongDanBean.isPic = true;
            }
        }catch (Throwable e)
        {
            Log.e(TAG, "添加图片发生异常了", e);
        }


        return output;
    }

    /**
     * 选择照片
     */
    private void selectPhoto()
    {
        // Below KitKat the generic content chooser is limited to openable images; from KitKat on,
        // the media store picker is used. Both return through SELECT_PHOTO.
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.KITKAT)
        {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            startActivityForResult(intent, SELECT_PHOTO);
        }
        else
        {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, SELECT_PHOTO);
        }
    }

    /**
     * 发送照片到PC
     */
    private void sendPhoto2Pc()
    {
        // btnSave stays disabled until a failure path (sent, handlerData or a lost server
        // connection) re-enables it, or until the activity finishes on success.
        btnSave.setEnabled(false);
        showLoading("正在发送照片", false, false);
        // 获取选中的照片
        final List<ImageAdapter.ImageInfo> selectedImageInfos = imageAdapter.getSelectedImage();
        final ImageAdapter.ImageInfo[] photos;
        // 选中的照片来合并
        if (!selectedImageInfos.isEmpty())
        {
            photos = new ImageAdapter.ImageInfo[selectedImageInfos.size()];
            for (int i = 0; i < selectedImageInfos.size(); i++)
            {
                photos[i] = selectedImageInfos.get(i);
            }
        }else
        {
            photos = new ImageAdapter.ImageInfo[ imageAdapter.getItemCount() - 1 ];
            for (int i = 0; i < imageAdapter.getItemCount() - 1; i++)
            {
                photos[i] = imageAdapter.getItem(i);
            }
        }

        PhotoPacket photoPacket = new PhotoPacket();

        for (ImageAdapter.ImageInfo photo : photos)
        {
            // The PhotoBody flag is true exactly for camera shots stored as the encryption type.
            // Every photo is tagged with the imageIDCard file type.
            ImageBody body = new PhotoBody(photo.getType() == ImageAdapter.ImageInfo.Type.encryption);
            body.setFileType(DataBody.FileType.imageIDCard);
            body.setDataFile(photo.getPath());
            photoPacket.addFile(body);
        }

        // 生成包头
        photoPacket.setHead(PhotoPacket.genHead(PhotoPacket.getPacketSize(photoPacket)));
        absIoManager.send("PC_session", photoPacket);

    }

    /**
     * 数据发送响应回调
     *
     * @param sentData 数据包
     * @param success  是否发送成功
     */
    private void sent(Packet sentData, boolean success)
    {
        if (isFinishing())
        {
            return;
        }

        // Only PhotoPackets matter here. On success the loading is dismissed, but the activity
        // waits for the reply in handlerData before finishing; on failure btnSave is re-enabled
        // for a retry.
        if (sentData instanceof PhotoPacket)
        {
            dismissLoading();
            if (!success)
            {
                showToast("发送照片失败,请重传");
                btnSave.setEnabled(true);
            }else
            {
                showToast("发送照片成功");
            }
        }
    }

    /**
     * 设置bitmap到ImageView中
     *
     * @param imageView ImageView组件
     * @param info      ImageInfo
     */
    private void setImageDrawable(final ImageView imageView, ImageAdapter.ImageInfo info)
    {
        final String path = info.getPath();

        // Encryption-type files are read through StreamFileLoader and XORBitmapDecoder. Both
        // branches skip Glide's disk cache and set CENTER_INSIDE when the bitmap is ready, which
        // replaces the CENTER scale type that setNoPhoto leaves behind.
        if (info.getType() == ImageAdapter.ImageInfo.Type.encryption)
        {
            Glide.with((Context) this)
                    .using(new StreamFileLoader(this))                // use custom loader
                    .load(new File(path))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)        // not cache any thing
                    .decoder(new XORBitmapDecoder(this))           // use custom decoder
                    .into(new SimpleTarget<Bitmap>()
                    {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation)
                        {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageView.setImageBitmap(bitmap);
                        }
                    });
        }
        else
        {
            // 采用普通的加载方式
            Glide.with((Context) this).load(new File(path))
                    .asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE) // not cache any thing
                    .into(new SimpleTarget<Bitmap>()
                    {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation)
                        {
                            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                            imageView.setImageBitmap(bitmap);
                        }
                    });


        }


    }

    /**
     * 该预览页面的占位图
     */
    private void setNoPhoto()
    {
        // The placeholder uses CENTER so it is not stretched, and setImageDrawable switches back
        // to CENTER_INSIDE for real photos.
        ivPreview.setImageResource(R.mipmap.picture);
        ivPreview.setScaleType(ImageView.ScaleType.CENTER);

    }

    @Override
    public void checked(boolean granted)
    {

    }

    @Override
    public void grant()
    {
        takePhoto();
    }

    @Override
    public void denied()
    {
        finish();
    }

    @Override
    protected void onDestroy()
    {
        // Removes the listener under the same isLocal and mode tests used to add it, so that
        // callbacks stop once the activity is gone.
        if (Sdk.getInstance().isLocal)
        {
            if (absIoManager != null)
            {
                if (Sdk.getInstance().getMode() == Constant.USB_MODE)
                {
                    absIoManager.removeEventListener(ioEvent);
                } else
                {
                    absIoManager.removeEventListener(clientIoEvent);
                }
            }
        }

        super.onDestroy();
    }

    /**
     * 拍照
     */
    private void takePhoto()
    {
        // 非回溯,走正常的流程
        if (!Sdk.getInstance().gongDanBean.isBackTracking())
        {
            // Request code CAMERA_RESULT is handled in onActivityResult. In back-tracking mode a dialog also
            // offers the album, and any action other than the album string opens the camera.
            Intent intent = new Intent(this, CameraActivity.class);
            // Photos taken this way come back under CAMERA_RESULT and are stored as the encryption
            // type.
            startActivityForResult(intent, Constant.CAMERA_RESULT);
        }else
        {
            // 回溯, 可以从相册开始选取
            SimpleChoiceDialog simpleChoiceDialog = new SimpleChoiceDialog();
            simpleChoiceDialog.setOnOkClickListener(new SimpleChoiceDialog.CallbackAdapter()
            {
                @Override
                public void onAction(String action)
                {
                    super.onAction(action);
                    // 点击了从相册中选择
                    if ("从相册中选择".equals(action))
                    {
                        selectPhoto();
                    }else // 点击了拍照
                    {
                        Intent intent = new Intent(PictureActivity.this, CameraActivity.class);
                        startActivityForResult(intent, Constant.CAMERA_RESULT);
                    }
                }
            }, "拍照", "从相册中选择");
            simpleChoiceDialog.show(getSupportFragmentManager(), "拍照");
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Runs on every resume, so a tip hidden by vClose shows again whenever the activity comes
        // back to the foreground.
        vTips.setVisibility(View.VISIBLE);

    }
}
