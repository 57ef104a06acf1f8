/*
 * Places a seal image onto pages of the work-order PDF, either as a plain overlay or as a visible
 * certification signature backed by a PKCS#12 key. Both stamping methods read the PDF named by
 * Sdk.getInstance().pdfTmpName and write into dzgd_sign.pdf in the tmp folder. Only when stamping
 * succeeds is that file renamed to dzgd.pdf. Coordinates come either from getStampLocation, which
 * reads them from template positions, or from the dgStamp pair held by the SDK's gongDanBean.
 * WorkDirHelper must be initialized before either stamping method runs.
 */
package com.evledex.dzfs.common;

import android.util.Log;

import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.common.utils.DensityUtils;
import com.evledex.dzfs.common.utils.PictureUtils;
import com.evledex.dzfs.entity.TemplateJsonEntity;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.security.BouncyCastleDigest;
import com.itextpdf.text.pdf.security.MakeSignature;
import com.itextpdf.text.pdf.security.PrivateKeySignature;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.List;

/**
 * Description: 图片盖章帮助类
 */
public class StampHelper {

    private static final String TAG = "StampHelper";

    /**
     * 获取印章位置
     */
    public static int[] getStampLocation(List<TemplateJsonEntity.Pdf> pdfPosition) {
        // Walks the pages' position lists in order and returns the first entry whose content type
        // code matches Ext2 ignoring case, as {left, bottom} converted by DensityUtils.cmToPound.
        // It returns null when nothing matches, and the stamping methods then fall back to the
        // dgStamp coordinates.
        for (TemplateJsonEntity.Pdf p : pdfPosition) {
            List<TemplateJsonEntity.Position> position = p.getPosition();
            if (position == null || position.isEmpty()) {
                continue;
            }
            // 默认取第一个
            for (TemplateJsonEntity.Position entry : position) {
                if ("Ext2".equalsIgnoreCase(entry.getContentTypeCode())) {
                    return new int[]{(int) DensityUtils.cmToPound((float) entry.getPositionLeft()),
                            (int) DensityUtils.cmToPound((float) entry.getPositionBottom())};
                }
            }
        }
        return null;
    }

    /**
     * 合同pdf添加盖章图片
     */
    public static boolean stamp() {
        // Overlays fs_stamp.png on page 1 only, at the dgStamp coordinates, since no position is
        // passed.
        return stamp("fs_stamp.png", 1, null);
    }

    /**
     * 合同pdf添加盖章图片
     */
    public static boolean stamp(String stampImage, int pages, int[] position) {
        // Stamps pages 1 through pages with the named image from the templates directory. A
        // position with at least two values overrides the dgStamp coordinates.
        WorkDirHelper workDirHelper = WorkDirHelper.getInstance();
        File tmp = new File(workDirHelper.getTmpDir(), "dzgd.pdf");
        File bak = new File(workDirHelper.getTmpDir(), "dzgd_sign.pdf");
        boolean success = false;
        PdfReader reader = null;
        PdfStamper stamp = null;
        FileOutputStream fout = null;
        try {
            // The source bytes are opened with a fixed password, and dzgd_sign.pdf receives the
            // stamped copy.
            reader = new PdfReader(PictureUtils.fileToByteArray(Sdk.getInstance().pdfTmpName), "PDF_PASSWORD_PLACEHOLDER".getBytes());
            fout = new FileOutputStream(bak.getAbsoluteFile());
            stamp = new PdfStamper(reader, fout);
            for (int page = 1; page <= pages; page++) {
                PdfContentByte over = stamp.getOverContent(page);
                Image image = Image.getInstance(new File(workDirHelper.getTemplatesDir(), stampImage).getAbsolutePath());
                float x = Sdk.getInstance().gongDanBean.dgStamp[0];
                float y = Sdk.getInstance().gongDanBean.dgStamp[1];
                if (position != null && position.length >= 2) {
                    x = position[0];
                    // Centers the image vertically on the target point; the 0.75 factor matches
                    // scalePercent(75) below. Example: a position y of 300 with image height 120
                    // gives 300 - 45 = 255, while a position y of 40 gives -5, so y becomes 100.
                    y = position[1] - image.getHeight() * 0.75f / 2.0f;
                    if (y <= 0) {
                        // 避免盖章区域不足图片一半
                        y = 100;
                    }
                }
                image.scalePercent(75f); // 图片缩小
                float width = over.getPdfDocument().getPageSize().getWidth();
                // The clamp uses the image's unscaled width plus a 10-point margin. Example: page
                // width 595, image width 200 and x 420 give 630 >= 595, so x becomes 385.
                if ((x + image.getWidth() + 10) >= width) {
                    // 避免盖章位置超出页面范围
                    x = width - image.getWidth() - 10;
                }
                image.setAbsolutePosition(x, y);
                Log.e(TAG, String.format("印章坐标：x %f, y %f", x, y));
                over.addImage(image);
            }
            success = true;
        } catch (Exception e) {
            Log.e(TAG, "添加印章图片失败", e);
        } finally {
            // The stamper is closed first because closing it writes the finished PDF into fout.
            // The stream and reader follow, and each close failure is only logged.
            if (stamp != null) {
                try {
                    stamp.close();
                } catch (DocumentException e) {
                    Log.e(TAG, "DocumentException", e);
                } catch (Exception e) {
                    Log.e(TAG, "close PdfStamper fail", e);
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    Log.e(TAG, "close FileOutStream fail", e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.e(TAG, "close reader fail", e);
                }
            }
        }

        // 用盖章后的文件替换原pdf文件
        return success && bak.renameTo(tmp);
    }

    /**
     * 合同pdf添加盖章图片
     */
    public static boolean stampWithDigit(String stampImage, int pages, int[] position, String pfxPath) {
        // Uses the same placement as stamp. In addition, the last page iteration certifies the
        // document with the first key and chain in the PKCS#12 file at pfxPath, drawing the seal
        // as the visible signature on page 1.
        WorkDirHelper workDirHelper = WorkDirHelper.getInstance();
        File tmp = new File(workDirHelper.getTmpDir(), "dzgd.pdf");
        File bak = new File(workDirHelper.getTmpDir(), "dzgd_sign.pdf");
        boolean success = false;
        PdfReader reader = null;
        PdfStamper stamp = null;
        FileOutputStream fout = null;
        try {
            FileInputStream fileInputStream = new FileInputStream(pfxPath);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try {
                ks.load(fileInputStream, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());
            } finally {
                fileInputStream.close();
            }
            // Only the first alias is used. A keystore with no aliases throws here, and the method
            // returns false.
            String alias = ks.aliases().nextElement();
            PrivateKey key = (PrivateKey) ks.getKey(alias, "KEYSTORE_PASSWORD_PLACEHOLDER".toCharArray());
            Certificate[] chain = ks.getCertificateChain(alias);
            reader = new PdfReader(PictureUtils.fileToByteArray(Sdk.getInstance().pdfTmpName), "PDF_PASSWORD_PLACEHOLDER".getBytes());
            fout = new FileOutputStream(bak.getAbsoluteFile());
            // Opened in append mode with the original PDF version kept, so the signature is added
            // as an incremental revision.
            stamp = PdfStamper.createSignature(reader, fout, '\0', null, true);
            for (int page = 1; page <= pages; page++) {
                PdfContentByte over = stamp.getOverContent(page);
                Image image = Image.getInstance(new File(workDirHelper.getTemplatesDir(), stampImage).getAbsolutePath());
                float x = Sdk.getInstance().gongDanBean.dgStamp[0];
                float y = Sdk.getInstance().gongDanBean.dgStamp[1];
                if (position != null && position.length >= 2) {
                    x = position[0];
                    y = position[1] - image.getHeight() * 0.75f / 2.0f;
                    if (y <= 0) {
                        // 避免盖章区域不足图片一半
                        y = 100;
                    }
                }
                float width = over.getPdfDocument().getPageSize().getWidth();
                if ((x + image.getWidth() + 10) >= width) {
                    // 避免盖章位置超出页面范围
                    x = width - 10 - image.getWidth();
                }
                // Page 1 gets no overlay because the visible signature below draws the same image
                // there; every other page gets a plain overlay.
                if (page != 1) {
                    image.setAbsolutePosition(x, y);
                    over.addImage(image);
                }
                Log.e(TAG, String.format("印章坐标：x %f, y %f", x, y));
                // The signature is built once, after the last page, using that iteration's x and
                // y.
                if (page == pages) {
                    PdfSignatureAppearance appearance = stamp.getSignatureAppearance();
                    appearance.setReason("验证文档有没有修改");
                    appearance.setLocation("中国");
                    appearance.setVisibleSignature(new Rectangle(x, y, x + image.getWidth(), y + image.getHeight()), 1, "sig1");//第一页
                    appearance.setSignatureGraphic(image);
                    // Certification with no changes allowed marks the PDF as not to be modified
                    // after signing.
                    appearance.setCertificationLevel(PdfSignatureAppearance.CERTIFIED_NO_CHANGES_ALLOWED);
                    appearance.setRenderingMode(PdfSignatureAppearance.RenderingMode.GRAPHIC);
                    //设置中文
                    BaseFont bf = BaseFont.createFont("STSongStd-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED);
                    appearance.setLayer2Font(new Font(bf));

                    // Produces a detached CMS signature over SHA-256 with no CRL, OCSP or
                    // timestamp clients. The size 0 lets iText estimate the space the signature
                    // needs.
                    MakeSignature.signDetached(appearance, new BouncyCastleDigest(), new PrivateKeySignature(key, "SHA-256", null), chain, null, null, null, 0, MakeSignature.CryptoStandard.CMS);
                }
            }
            success = true;
        } catch (Exception e) {
            Log.e(TAG, "添加印章图片失败", e);
        } finally {
            if (stamp != null) {
                try {
                    stamp.close();
                } catch (DocumentException e) {
                    Log.e(TAG, "DocumentException", e);
                } catch (Exception e) {
                    Log.e(TAG, "close PdfStamper fail", e);
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    Log.e(TAG, "close FileOutStream fail", e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.e(TAG, "close reader fail", e);
                }
            }
        }

        // 用签章后的文件替换原pdf文件
        return success && bak.renameTo(tmp);
    }

}
