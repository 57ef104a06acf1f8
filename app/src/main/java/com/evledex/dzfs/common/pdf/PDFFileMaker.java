/*
 * Builds and edits the work-order PDF with iText on Android. Template pages get read-only text
 * fields, a handwritten signature bitmap is stamped where a template marks a ClientSign area,
 * photos become watermarked pages that are appended, pages from several files are spliced
 * together, and a PKCS12 certification signature can be applied. Most writers produce a temporary
 * file in the WorkDirHelper tmp directory and rename it onto dzgd.pdf or the requested target only
 * after writing has finished. State is shared through Sdk.getInstance(): pdfTmpName names the
 * working PDF that the signature and remark steps read, signPageIndex records which pages carry a
 * signature and is handed to replacePage on re-signing, and remarkPostion is written by makeFile's
 * BusinessContext layout and read by addRemarks. Template positions arrive in centimetres and are
 * converted to PDF points with DensityUtils.cmToPound before use.
 */
package com.evledex.dzfs.common.pdf;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.Sdk;
import com.evledex.dzfs.common.WorkDirHelper;
import com.evledex.dzfs.common.utils.DensityUtils;
import com.evledex.dzfs.common.utils.FileUtils;
import com.evledex.dzfs.common.utils.PictureUtils;
import com.evledex.dzfs.common.utils.StringUtils;
import com.evledex.dzfs.entity.BusinessLineOffsetInfo;
import com.evledex.dzfs.entity.PDFFileData;
import com.evledex.dzfs.entity.TemplateJsonEntity.Pdf;
import com.evledex.dzfs.entity.TemplateJsonEntity.Position;
import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.GrayColor;
import com.itextpdf.text.pdf.PRIndirectReference;
import com.itextpdf.text.pdf.PRStream;
import com.itextpdf.text.pdf.PdfAnnotation;
import com.itextpdf.text.pdf.PdfArray;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfImage;
import com.itextpdf.text.pdf.PdfImportedPage;
import com.itextpdf.text.pdf.PdfIndirectObject;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfObject;
import com.itextpdf.text.pdf.PdfPageEventHelper;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfSignatureAppearance;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PdfStream;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.text.pdf.TextField;
import com.itextpdf.text.pdf.security.BouncyCastleDigest;
import com.itextpdf.text.pdf.security.MakeSignature;
import com.itextpdf.text.pdf.security.PrivateKeySignature;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.MalformedURLException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * PDF处理
 */
public class PDFFileMaker {
    private static final String TAG = "PDFFileMaker";

    /**
     * 创建补签的pdf
     *
     * @param signPageCount 已存在的模板pdf的签名页数
     */
    public static boolean addSignature(WorkDirHelper workDirHelper, final Bitmap bitmap, List<Pdf> pagesList,
                                       int signPageCount) {
        // The stamped result is written to dzgd_sign.pdf. It is renamed onto dzgd.pdf only when no
        // step before the rename has set success to false.
        File dzgdFile = new File(workDirHelper.getTmpDir(), "dzgd.pdf");
        File dzgdSignFile = new File(workDirHelper.getTmpDir(), "dzgd_sign.pdf");

        // dzgd_pure.pdf receives a page mix rebuilt from the history copy when the order is being
        // signed again. dzgd_history.pdf.dat keeps the unsigned working PDF from the first signing
        // so those pages can be restored.
        File signPureFile = new File(workDirHelper.getTmpDir(), "dzgd_pure.pdf");
        File dzgd_history = new File(workDirHelper.getTmpDir(), "dzgd_history.pdf.dat");
        File signBmp = new File(workDirHelper.getTmpDir(), "sign.png");
        FileOutputStream fos = null;
        boolean success = false;
        //1. 将签名位图写入png文件以待使用
        try {
            // Any earlier signature image is removed so that the file written below holds only
            // this bitmap.
            if (signBmp.exists()) {
                signBmp.delete();
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument of 100 has no effect. The encoded bytes are
            // buffered in memory and then written in one call.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            fos = new FileOutputStream(signBmp);
            fos.write(baos.toByteArray());
            fos.flush();
            success = true;
        } catch (Exception e) {
            Log.e(TAG, "写入签名图片文件失败", e);
            success = false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        // Without the PNG on disk nothing can be stamped, so the method returns before any PDF is
        // opened.
        if (!success) {
            return false;
        }

        PdfReader reader = null;
        FileOutputStream fout = null;
        PdfStamper stamp = null;
        try {
            //2. 准备待签名的pdf
            if (Sdk.getInstance().gongDanBean.isSign) {
                if (dzgd_history.exists()) {
                    new PDFFileMaker().replacePage(dzgd_history.getAbsolutePath(),
                            Sdk.getInstance().pdfTmpName, signPureFile.getAbsolutePath(),
                            Sdk.getInstance().signPageIndex);
                }
                // Both branches pass the same fixed password bytes to PdfReader as the owner
                // password.
                reader = new PdfReader(signPureFile.getAbsolutePath(), "PDF_PASSWORD_PLACEHOLDER".getBytes());
            } else {
                // First signing: the unsigned working PDF is copied to the history file once,
                // before it is stamped, so a later re-sign has clean pages to draw from.
                if (!dzgd_history.exists()) {
                    FileUtils.copyFile(new File(Sdk.getInstance().pdfTmpName), dzgd_history);
                }
                // The working PDF is read fully into a byte array and parsed from memory rather
                // than from the path.
                reader = new PdfReader(PictureUtils.fileToByteArray(Sdk.getInstance().pdfTmpName),
                        "PDF_PASSWORD_PLACEHOLDER".getBytes());
            }

            fout = new FileOutputStream(dzgdSignFile.getAbsoluteFile());

            stamp = new PdfStamper(reader, fout);

            // signPageIndex needs one slot per page plus one. It is rebuilt, with -1 in every slot
            // meaning no signature, only when it is missing or sized for a different page count; a
            // 5-page PDF gets 6 slots. When the size already matches, marks from an earlier run
            // are kept.
            if (Sdk.getInstance().signPageIndex == null || Sdk.getInstance().signPageIndex.length != reader.getNumberOfPages() + 1) {
                Sdk.getInstance().signPageIndex = new int[reader.getNumberOfPages() + 1];
                for (int i = 0; i < Sdk.getInstance().signPageIndex.length; i++) {
                    Sdk.getInstance().signPageIndex[i] = -1;
                }
            }
            //签名字段区位置
            Position signPosition = null;
            // Finds the first ClientSign position across the templates in list order. The inner
            // break leaves the position loop, and the outer check stops at the first template that
            // has one.
            for (int i = 0; i < pagesList.size(); i++) {
                List<Position> positions = pagesList.get(i).getPosition();
                if (positions != null && !positions.isEmpty()) {
                    for (Position p : positions) {
                        if ("ClientSign".equalsIgnoreCase(p.getContentTypeCode())) {
                            signPosition = p;
                            break;
                        }
                    }
                }
                if (signPosition != null) {
                    break;
                }
            }
            // The found position is applied to pages 1 through signPageCount, which are the pages
            // of the first template, and each such page is marked in signPageIndex with its own
            // page number. The position itself may come from a later template if the first one has
            // none.
            if (signPosition != null) {
                for (int i = 0, len = signPageCount; i < len; i++) {
                    Sdk.getInstance().signPageIndex[i] = i + 1;
                    PdfContentByte canvas = stamp.getOverContent(i + 1);
                    Image tempImaga = Image.getInstance(signBmp.getAbsolutePath());
                    tempImaga.setAlignment(Image.MIDDLE);
                    tempImaga.setOriginalType(Image.ORIGINAL_PNG);
                    // The image is always drawn at a fixed 184 by 101 points, whatever the pixel
                    // size of the bitmap.
                    tempImaga.scaleAbsolute(184, 101);
                    float x = DensityUtils.cmToPound((float) signPosition.getPositionLeft());
                    float top = DensityUtils.cmToPound((float) signPosition.getPositionTop());
                    float right = DensityUtils.cmToPound((float) signPosition.getPositionRight());
                    float bottom = DensityUtils.cmToPound((float) signPosition.getPositionBottom());
                    Log.e(TAG, String.format("签名坐标：X:%f,Y:%f", x, bottom));

                    // setAbsolutePosition places the image's lower-left corner, so the left and
                    // bottom edges are the ones passed. PDF y values grow upward from the page
                    // bottom.
                    tempImaga.setAbsolutePosition(x, bottom);
                    canvas.addImage(tempImaga);
                }
            }

            // The loop starts at index 1 because the first template's pages are already counted in
            // signPageCount. Each later template's page count is added to the running total, so
            // signPageCount becomes that template's last page. Example: signPageCount 2 and
            // templates 1 and 2 with 3 and 1 pages give totals 5 and 6, so a ClientSign position
            // in template 2 puts the signature on page 6.
            for (int i = 1; i < pagesList.size(); i++) {
                Pdf pdf = pagesList.get(i);
                List<Position> signPositionList = pdf.getPosition();
                Position sp = null;
                if (signPositionList != null && !signPositionList.isEmpty()) {
                    for (Position p : signPositionList) {
                        if ("ClientSign".equalsIgnoreCase(p.getContentTypeCode())) {
                            sp = p;
                            break;
                        }
                    }
                }
                // The template file is located in the templates directory by id and name.
                // getTemplatePageCount returns 0 when the file cannot be read, so such a template
                // adds no pages.
                File templateFile = pdfExists(pdf);
                int pageCount = getTemplatePageCount(templateFile.getAbsolutePath());
                signPageCount = signPageCount + pageCount;
                if (sp != null) {
                    //记录签名页并在该页添加签名
                    Sdk.getInstance().signPageIndex[signPageCount - 1] = signPageCount;

                    PdfContentByte canvas = stamp.getOverContent(signPageCount);
                    Image tempImaga = Image.getInstance(signBmp.getAbsolutePath());
                    tempImaga.setAlignment(Image.MIDDLE);
                    tempImaga.setOriginalType(Image.ORIGINAL_PNG);
                    tempImaga.scaleAbsolute(184, 101);
                    float x = DensityUtils.cmToPound((float) sp.getPositionLeft());
                    float top = DensityUtils.cmToPound((float) sp.getPositionTop());
                    float right = DensityUtils.cmToPound((float) sp.getPositionRight());
                    float bottom = DensityUtils.cmToPound((float) sp.getPositionBottom());
                    Log.e(TAG, String.format("签名坐标：X:%f,Y:%f", x, bottom));

                    tempImaga.setAbsolutePosition(x, bottom);
                    canvas.addImage(tempImaga);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "添加签名图片或盖章失败", e);
            success = false;
        } finally {
            // The stamper is closed before its output stream so it can finish writing the PDF.
            // Close errors are only printed and do not clear success.
            if (stamp != null) {
                try {
                    stamp.close();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            if (reader != null) {
                reader.close();
            }
        }

        // The rename runs only when success is still true. A failed rename makes the result false
        // and leaves dzgd_sign.pdf in place.
        success = success && dzgdSignFile.renameTo(dzgdFile);

        return success;
    }
    
    /**
     * 创建补签的pdf
     */
    public static boolean addSignature2(WorkDirHelper workDirHelper, final Bitmap bitmap) {
    	// These two names form a private marker placed in the signature image's stream dictionary,
    	// so a later call can find that stream in the file and overwrite it instead of drawing a
    	// second signature.
    	PdfName MY_SIGN_KEY = new PdfName("MY_SIGN_KEY");
        PdfName MY_VAL_SIGN_VAL = new PdfName("MY_VAL_SIGN_VAL");
    	
    	 // Same output pair as addSignature: the signature is stamped into dzgd_sign.pdf, which is
    	 // then renamed onto dzgd.pdf on success.
    	 File dzgdFile = new File(workDirHelper.getTmpDir(), "dzgd.pdf");
         File dzgdSignFile = new File(workDirHelper.getTmpDir(), "dzgd_sign.pdf");

         File signBmp = new File(workDirHelper.getTmpDir(), "sign.png");
         FileOutputStream fos = null;
         boolean success = false;
         //1. 将签名位图写入png文件以待使用
         try {
             if (signBmp.exists()) {
                 signBmp.delete();
             }
             // The bitmap is encoded as PNG in memory and written in one call. Any failure here
             // returns false before a PDF is opened.
             ByteArrayOutputStream baos = new ByteArrayOutputStream();
             fos = new FileOutputStream(signBmp);
             bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
             fos.write(baos.toByteArray());
             fos.flush();
             success = true;
         } catch (Exception e) {
             Log.e(TAG, "写入签名图片文件失败", e);
             success = false;
         } finally {
             if (fos != null) {
                 try {
                     fos.close();
                 } catch (IOException e) {
                     ThrowableExtension.printStackTrace(e);
                 }
             }
         }
         if (!success) {
             return false;
         }
         
         PdfReader reader = null;
         FileOutputStream fout = null;
         PdfStamper stamp = null;
         try {
        	 // This always stamps the current pdfTmpName, parsed from bytes with the same fixed
        	 // password, with no history copy and no page index bookkeeping.
        	 reader = new PdfReader(PictureUtils.fileToByteArray(Sdk.getInstance().pdfTmpName),
                     "PDF_PASSWORD_PLACEHOLDER".getBytes());
        	 fout = new FileOutputStream(dzgdSignFile.getAbsoluteFile());
        	 stamp = new PdfStamper(reader, fout);

         	PRStream stream = null;
         	Image sigImg = null;
         	boolean imgExists = false; // 签字区是否存在
         	
             // Walks every cross-reference number looking for a stream whose MY_SIGN_KEY entry
             // equals the marker value. On a match the loop stops and stream stays pointing at
             // that object; stream is read afterwards only in the match branch.
             int pCount = reader.getXrefSize(); 
			for (int i = 0; i < pCount; i++){
                 PdfObject pdfObj   = reader.getPdfObject(i);
                 
                 if(pdfObj == null || (!pdfObj.isStream())) {
                     continue;
                 }

                 stream = (PRStream)pdfObj;
                 
                 // 如果存在签字区，直接更新
                 if(MY_VAL_SIGN_VAL.equals(stream.get(MY_SIGN_KEY))){
                 		imgExists = true;
                 		break;
                 }
             }
			
			sigImg = Image.getInstance(signBmp.getAbsolutePath());
			// First signature: the image is scaled to 184 by 101 points and placed on page 1 at
			// gongDanBean.customerSign[0] and [1]. Those values are used directly as point
			// coordinates, with no centimetre conversion.
			if(!imgExists){
				sigImg.setAlignment(Image.MIDDLE);
	            sigImg.scaleAbsolute(184, 101);
	            
	            sigImg.setAbsolutePosition(
	            														Sdk.getInstance().gongDanBean.customerSign[0], 
	            														Sdk.getInstance().gongDanBean.customerSign[1]);
	            
	            PdfContentByte canvas = stamp.getOverContent(1);
	            // The image is wrapped in a PdfImage carrying the marker and added to the writer
	            // body as an indirect object. setDirectReference makes addImage draw that object
	            // rather than write a fresh, unmarked copy, so the marker ends up in the output.
	            PdfImage pdfImg = new PdfImage(sigImg, "", null);
                pdfImg.put(MY_SIGN_KEY, MY_VAL_SIGN_VAL);
                PdfIndirectObject piso = stamp.getWriter().addToBody(pdfImg, true);
                sigImg.setDirectReference(piso.getIndirectReference());            
              
	            canvas.addImage(sigImg);
			}else{
	            PdfImage pdfImg = new PdfImage(sigImg, "", null);
	            replaceStream(stream, pdfImg);
	            stream.put(MY_SIGN_KEY, MY_VAL_SIGN_VAL);
	        }
			
        }catch(Exception e){	
	        	Log.e(TAG, "添加签名图片失败", e);
	        	success = false;
        }finally{
        	 // Same close order as addSignature: the stamper first, then its output stream, then
        	 // the reader.
        	 if (stamp != null) {
                 try {
                     stamp.close();
                 } catch (Exception e) {
                     ThrowableExtension.printStackTrace(e);
                 }
             }
        	 
        	  if (fout != null) {
                 try {
                	 fout.close();
                 } catch (IOException e) {
                	 ThrowableExtension.printStackTrace(e);
                 }
             }

        	  if (reader != null) {
        		  reader.close();
        	  }
         }
         
         success = success && dzgdSignFile.renameTo(dzgdFile);

         return success;
    }

    /**
     * 从pdf中去掉前unnessaryCount页，生成新的pdf
     */
    public static void createNoContentPdf(String input, int unnessaryCount, String outPath) {
        // Copies pages unnessaryCount+1 through the last into outPath, dropping the leading pages;
        // a 5-page input with unnessaryCount 2 yields pages 3, 4 and 5. Errors are only logged, so
        // the caller gets no signal and outPath may be empty or incomplete.
        PdfReader reader = null;
        InputStream fin = null;
        Document document = null;
        FileOutputStream fos = null;
        PdfCopy copy = null;
        try {
            fin = new FileInputStream(input);
            fos = new FileOutputStream(outPath);
            reader = new PdfReader(fin);
            // The Document takes the size of page 1, while PdfCopy keeps each imported page at its
            // own size.
            document = new Document(reader.getPageSize(1));
            copy = new PdfCopy(document, fos);

            document.open();
            int n = reader.getNumberOfPages();
            for (int j = unnessaryCount + 1; j <= n; j++) {
                document.newPage();
                PdfImportedPage page = copy.getImportedPage(reader, j);
                copy.addPage(page);
            }
        } catch (Exception e) {
            Log.e(TAG, "创建无协议的pdf失败", e);
        } finally {
            // The document is closed before copy and the streams, because closing the document
            // makes the PdfCopy writer finish its output to fos.
            if (document != null) {
                try {
                    document.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭document" + e);
                }
            }
            if (copy != null) {
                try {
                    copy.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭copy" + e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭fos" + e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭reader" + e);
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭fin" + e);
                }
            }
        }

    }

    /**
     * 创建无图片的pdf，只保留前unnessaryCount页
     */
    public static void createNoPhotoPdf(String input, int unnessaryCount, String outPath) {
        // Keeps pages 1 through unnessaryCount and drops the rest; a 5-page input with
        // unnessaryCount 2 yields pages 1 and 2. Page numbers are not checked against n, so
        // unnessaryCount is expected to be at most the input's page count. Errors are only logged.
        PdfReader reader = null;
        InputStream fin = null;
        Document document = null;
        FileOutputStream fos = null;
        PdfCopy copy = null;
        try {
            fin = new FileInputStream(input);
            fos = new FileOutputStream(outPath);
            reader = new PdfReader(fin);
            document = new Document(reader.getPageSize(1));
            copy = new PdfCopy(document, fos);

            document.open();
            int n = reader.getNumberOfPages();
            for (int j = 1; j <= unnessaryCount; j++) {
                document.newPage();
                PdfImportedPage page = copy.getImportedPage(reader, j);
                copy.addPage(page);
            }
        } catch (Exception e) {
            Log.e(TAG, "创建无相片的pdf失败", e);
        } finally {
            if (document != null) {
                try {
                    document.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭document" + e);
                }
            }
            if (copy != null) {
                try {
                    copy.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭copy" + e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭fos" + e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭reader" + e);
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭fin" + e);
                }
            }
        }

    }

    public static boolean createOrReplaceImage(File fromPdf, File toPdf, Image image, String tag, String password) throws IOException, DocumentException {
        // Opens fromPdf with password as the owner password. Any image XObject on page 1 whose
        // width and height equal the new image's is treated as the one being replaced: its stream
        // is emptied and its object removed, and then image is drawn over page 1 into toPdf.
        // addImage requires the caller to have given image an absolute position. Every path that
        // completes returns false.
        PdfReader reader = new PdfReader(fromPdf.getAbsolutePath(), password.getBytes());
        List<PdfObject> toKill = new ArrayList<PdfObject>();
        try {
            PdfDictionary pageDic = reader.getPageN(1);
            PdfDictionary resource = pageDic.getAsDict(PdfName.RESOURCES);
            PdfDictionary xobjects = resource.getAsDict(PdfName.XOBJECT);

            for (PdfName pn : xobjects.getKeys()) {
                PdfObject obj = xobjects.get(pn);
                if (obj != null && obj.isIndirect()) {
                    PdfDictionary tg = (PdfDictionary) PdfReader.getPdfObject(obj);
                    PdfName type = (PdfName) PdfReader.getPdfObject(tg.get(PdfName.SUBTYPE));
                    if (PdfName.IMAGE.equals(type)) {
                        // Image.getInstance on the indirect reference rebuilds the embedded image
                        // so its pixel size can be compared with the new one.
                        Image xImage = Image.getInstance(
                                (PRIndirectReference) xobjects.getAsIndirectObject(pn));
                        System.out.println("width=" + xImage.getWidth() + " heigth=" + xImage.getHeight() + ";width=" + image.getWidth() + " height=" + image.getHeight()
                                + ";getOriginalType=" + xImage.getOriginalType() + " getOriginalType=" + image.getOriginalType());
                        if (xImage.getWidth() == image.getWidth() && xImage.getHeight() == image.getHeight()) {
                            System.out.println("ok....");

                            // The matched stream's data and Length are set to zero, and the object
                            // is queued in toKill to be removed after the scan.
                            PRStream stream = (PRStream) xobjects.getAsStream(pn);
                            stream.put(PdfName.LENGTH, new PdfNumber(0));
                            stream.setData(new byte[0]);

                            toKill.add(obj);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure during the scan goes to ThrowableExtension.printStackTrace, and stamping still goes ahead with whatever
            // was collected.
            ThrowableExtension.printStackTrace(e);
        }
        // Each queued object is killed in the reader's object table before the stamper is created,
        // so the stamper sees them as removed.
        for (PdfObject xObj : toKill) {
            PdfReader.killIndirect(xObj);
        }
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(toPdf));

        PdfContentByte canvas = stamper.getOverContent(1);
        canvas.addImage(image);

        stamper.close();
        reader.close();

        return false;
    }

    private TextField createTextField(PdfWriter writer, float[] position, String fieldName, String initVal) throws Exception {
        // Loads simsun.ttc from the fonts directory; the ,1 suffix selects the font at index 1
        // inside the TrueType collection. Identity-H encoding with embedding lets Chinese text
        // render in the field, and the font is loaded again on every call. position is [left,
        // bottom, right, top] in points. The resulting field is borderless, 10 points, multiline
        // and read-only.
        String fontPath = new File(WorkDirHelper.getInstance().getFrontsDir(),
                "simsun.ttc").getAbsolutePath();
        BaseFont bf = BaseFont.createFont(fontPath + ",1", BaseFont.IDENTITY_H,
                BaseFont.EMBEDDED);
        TextField textHelper = new TextField(writer, new Rectangle(
                position[0], position[1], position[2], position[3]), fieldName);
        textHelper.setBorderWidth(0);
        textHelper.setText(initVal);
        textHelper.setFont(bf);
        textHelper.setFontSize(10);
        textHelper.setAlignment(Element.ALIGN_MIDDLE);
        textHelper.setOptions(TextField.MULTILINE | TextField.READ_ONLY);

        return textHelper;
    }

    private static List<String> getLineArr(String s, int maxLength) {
        // Cuts s into chunks of at most maxLength characters. The chunk count is the ceiling of
        // length over maxLength, and the last chunk takes the remainder: abcdefg with 3 gives
        // ceil(7/3) = 3 chunks, abc, def and g. An empty or null string, or a maxLength of 0 or
        // less, gives an empty list.
        List<String> res = new ArrayList<String>();
        if (TextUtils.isEmpty(s) || maxLength <= 0)
            return res;
        int length = (int) Math.ceil(s.length() / (double) maxLength);
        for (int i = 0; i < length; i++) {
            int fromIndex = i * maxLength;
            int toIndex = i * maxLength + maxLength;
            if (toIndex > s.length())
                toIndex = s.length();

            res.add(s.substring(fromIndex, toIndex));
        }
        return res;
    }

    public static String[] getLines(String[] s, int maxLength) {
        // Chunks each string with getLineArr and concatenates the results in order. A null array
        // gives an empty array, and empty strings contribute no lines, so blank paragraphs
        // disappear.
        List<String> res = new ArrayList<String>();

        if (s != null) {
            for (String str : s) {
                res.addAll(getLineArr(str, maxLength));
            }
        }

        return res.toArray(new String[0]);
    }

    public static int getTemplatePageCount(String input) {
        // Returns 0 when the file cannot be opened or parsed, so callers cannot tell a failure
        // from an empty document.
        int res = 0;
        PdfReader reader = null;
        try {
            reader = new PdfReader(input);
            res = reader.getNumberOfPages();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

        return res;
    }

    /**
     * 显示pdf文件信息
     */
    public static void inspect(PrintWriter out, String src) throws IOException {
        // Prints the path, the page count, page 1's size, rotation and rotated size, and the
        // rebuilt and encrypted flags to out. Only page 1 is described, and a parse failure
        // propagates as IOException before anything is printed.
        PdfReader reader = new PdfReader(src);
        out.println(src);
        out.print("Number of pages: ");
        out.println(reader.getNumberOfPages());
        Rectangle rect = reader.getPageSize(1);
        out.print("Size of page 1: [");
        out.print(rect.getLeft());
        out.print(',');
        out.print(rect.getBottom());
        out.print(',');
        out.print(rect.getRight());
        out.print(',');
        out.print(rect.getTop());
        out.println(']');
        out.print("Rotation of page 1: ");
        out.println(reader.getPageRotation(1));
        out.print("Page size with rotation of page 1: ");
        out.println(reader.getPageSizeWithRotation(1));
        out.print("Is rebuilt? ");
        out.println(reader.isRebuilt());
        out.print("Is encrypted? ");
        out.println(reader.isEncrypted());
        out.println();
        out.flush();
        reader.close();
    }

    private TextField makeContent(PdfWriter writer, Position signPosition, String fieldName,
                                  String fieldVal) throws Exception {
        // Converts the position's centimetre edges to points and passes them in the [left, bottom,
        // right, top] order that createTextField expects.
        TextField textHelper = createTextField(writer, new float[]{
                        DensityUtils.cmToPound((float) signPosition.getPositionLeft()),
                        DensityUtils.cmToPound((float) signPosition.getPositionBottom()),
                        DensityUtils
                                .cmToPound((float) signPosition.getPositionRight()),
                        DensityUtils.cmToPound((float) signPosition.getPositionTop())
                }, fieldName, fieldVal
        );
        return textHelper;
    }

    /**
     * Signs src into dest, then renames dest over src. When signing succeeds and dest exists, the
     * result is that of the rename alone.
     */
    public static boolean pdfDigitSign(String src, String dest, String pfx, String pwd,
	                                   String reason, String location) {
        Log.i(TAG, "pdf数字签名");
        boolean success = false;
        PdfStamper st = null;
        File srcFile = new File(src);
        File tmpFile = new File(dest);
        FileOutputStream fou = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(pfx);
            // The keystore is read as PKCS12, and its first alias supplies both the private key
            // and the certificate chain. pwd unlocks both the store and the key.
            KeyStore keystore = KeyStore.getInstance("PKCS12");
            char[] pass = pwd.toCharArray();
            keystore.load(fis, pass);
            String alias = keystore.aliases().nextElement();
            PrivateKey key = (PrivateKey) keystore.getKey(alias, pass);
            Certificate[] chain = keystore.getCertificateChain(alias);
            PdfReader reader = new PdfReader(srcFile.getAbsolutePath());
            fou = new FileOutputStream(tmpFile);
            // createSignature with a zero version character keeps the source PDF version, null
            // keeps the temporary data in memory, and true appends the signature as an incremental
            // update so earlier content is preserved.
            st = PdfStamper.createSignature(reader, fou, '\0', null, true);
            PdfSignatureAppearance sap = st.getSignatureAppearance();

            sap.setReason(reason);
            sap.setLocation(location);
            // 数字签名位置
            sap.setVisibleSignature(new Rectangle(380, 150, 550, 250), 1, "sig1");
            // Certification with no changes allowed means any later edit to the file breaks the
            // certification. This has to be the last write to the PDF if the certification is to
            // stay valid.
            sap.setCertificationLevel(PdfSignatureAppearance.CERTIFIED_NO_CHANGES_ALLOWED);
            sap.setRenderingMode(PdfSignatureAppearance.RenderingMode.DESCRIPTION);
            // 启用描述展现模式
            BaseFont bf = BaseFont.createFont("STSongStd-Light", "UniGB-UCS2-H", false);
            Font font = new Font(bf);
            sap.setLayer2Font(font);
            // Signs with SHA-256 into a detached CMS signature. No CRL, OCSP or timestamp clients
            // are given, and an estimated size of 0 lets iText choose the space reserved for the
            // signature.
            MakeSignature.signDetached(sap, new BouncyCastleDigest(),
                    new PrivateKeySignature(key, "SHA-256", null), chain, null, null, null, 0,
                    MakeSignature.CryptoStandard.CMS);
            success = true;
            Log.i(TAG, "pdf数字签名完成");
        } catch (Exception e) {
            success = false;
            Log.e(TAG, "pdf数字签名出错", e);
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (st != null) {
                try {
                    st.close();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            if (fou != null) {
                try {
                    fou.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }
        if (success && tmpFile.exists()) {
            success = tmpFile.renameTo(srcFile);
        }
        return success;
    }

    private static File pdfExists(Pdf pdf) {
        // Builds the template path as templatesDir/pdfId_pdfName without checking that the file
        // exists.
        return new File(
                WorkDirHelper.getInstance().getTemplatesDir(),
                pdf.getPdfId() + "_" + pdf.getPdfName());
    }

    private static void replaceStream(PRStream stream, PdfStream newPdfStream)
            throws IOException {
        // Clears the stream's dictionary, then stores newPdfStream's encoded content as the new
        // data. compress is false so the bytes are kept as given. Finally every key is copied
        // across, including the filter and image size entries, so the dictionary describes the new
        // bytes.
        stream.clear();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        newPdfStream.writeContent(baos);
        stream.setData(baos.toByteArray(), false);
        Set<PdfName> keys = newPdfStream.getKeys();
        for (PdfName name : keys) {
            stream.put(name, newPdfStream.get(name));
        }
    }

    public static void test(String input) {
        // Stamps a printable black line annotation onto a copy of input in append mode, saved
        // under a random name in the tmp directory that is not returned. The rectangle is 100,100
        // to 100,110, and createLine is given (top, right) and (bottom, left), so the line runs
        // from (110, 100) to (100, 100). Errors are only logged.
        try {
            InputStream fin = new FileInputStream(input);
            //创建PdfReader
            PdfReader pdfReader = new PdfReader(fin);

            File tmp = new File(WorkDirHelper.getInstance().getTmpDir(),
                    UUID.randomUUID().toString() + ".pdf");
            if (!tmp.getParentFile().exists()) {
                tmp.getParentFile().mkdirs();
            }
            FileOutputStream fos = new FileOutputStream(tmp);
            //创建PdfStamper
            PdfStamper stamper = new PdfStamper(pdfReader, fos, '\0', true);
            //获取PdfWriter
            PdfWriter writer = stamper.getWriter();

            Rectangle rect = new Rectangle(100, 100, 100, 110);
            PdfAnnotation annot = PdfAnnotation.createLine(writer, rect, "AAA",
                    rect.getTop(), rect.getRight(),
                    rect.getBottom(), rect.getLeft());
            annot.setColor(BaseColor.BLACK);
            annot.setFlags(PdfAnnotation.FLAGS_PRINT);
            writer.addAnnotation(annot);
            // 完成
            stamper.setFullCompression();
            stamper.close();
        } catch (Exception e) {
            Log.e("test", e.getMessage() + "", e);
        }
    }

    public String addImagesInNewPage(String destFile, String[] imgPaths, boolean fullScreen) throws Exception {
        // Each image becomes a one-page PDF next to destFile. destFile and those pages are merged
        // in order into a random temp name, which is then renamed onto dzgd.pdf. The method
        // returns that path, or null if dzgd.pdf is absent afterwards.
        File dzgdFile = new File(WorkDirHelper.getInstance().getTmpDir(), "dzgd.pdf");

        Log.e(TAG, "PDFFileMarker.addImagesInNewPage 开始追加图片到" + dzgdFile.getAbsolutePath());

        //将所有附件转换为pdf文件
        String[] pdfs = new String[imgPaths.length + 1];
        pdfs[0] = destFile;
        try {
            File tmp;
            for (int i = 0; i < imgPaths.length; i++) {
                tmp = convertImageToPdf(new File(imgPaths[i]),
                        (new File(destFile)).getParentFile(), fullScreen);
                pdfs[i + 1] = tmp.getAbsolutePath();
                Log.e(TAG, "PDFFileMarker.addImagesInNewPage 追加图片" + tmp.getAbsolutePath());
            }
            //合并生成的pdf
            String fileName = new File(WorkDirHelper.getInstance().getTmpDir(),
                    UUID.randomUUID().toString() + ".pdf").getAbsolutePath();

            mergePdfFiles(pdfs, fileName);
            Log.e(TAG, "PDFFileMarker.addImagesInNewPage  合并pdf成" + fileName);
            // A failed rename is turned into an exception rather than a null return.
            boolean re = (new File(fileName)).renameTo(dzgdFile);
            Log.e(TAG, "PDFFileMarker.addImagesInNewPage" + fileName + "重命名为" + dzgdFile.getAbsolutePath() + (re ? "成功" : "失败"));
            if (!re) {
                throw new Exception("重命名临时文件为dzgd.pdf文件失败");
            }
        } finally {
            // Cleanup starts at index 1 so destFile is never deleted. The per-image PDFs are
            // removed whether the merge succeeded or threw.
            if (pdfs.length > 1) {
                for (int i = 1; i < pdfs.length; i++) {
                    if (pdfs[i] != null) {
                        File tmp = new File(pdfs[i]);
                        if (tmp != null && tmp.exists()) tmp.delete();
                    }
                }
            }

        }
        return dzgdFile.exists() ? dzgdFile.getAbsolutePath() : null;
    }

    public File addRemarks(String src, String contents, int signPage) throws Exception {
        // Reads pdfTmpName, stamps it in append mode into 11111.pdf in the tmp directory, and
        // returns that file.
        File tmpFile = new File(WorkDirHelper.getInstance().getTmpDir(), "11111.pdf");
        PdfReader reader = null;
        FileOutputStream fos = null;
        PdfStamper stamper = null;
        PdfWriter writer = null;

        try {
        byte[] bytes = PictureUtils.fileToByteArray(Sdk.getInstance().pdfTmpName);
        fos = new FileOutputStream(tmpFile);
        reader = new PdfReader(bytes);
        stamper = new PdfStamper(reader, fos, '\0', true);
        writer = stamper.getWriter();
        //处理备注
        PdfDictionary signPageDic = reader.getPageN(signPage);
        Set<PdfName> names = signPageDic.getKeys();
        PdfArray annotArray = signPageDic.getAsArray(PdfName.ANNOTS);
        if (annotArray != null && !annotArray.isEmpty()) {
            for (int i = 0; i < annotArray.size(); i++) {
                PdfDictionary t = annotArray.getAsDict(i);
                if (t.getAsString(PdfName.T) != null) {
                    if ("remark".equalsIgnoreCase(t.getAsString(PdfName.T).toUnicodeString())) {
                        Log.d(TAG, "找到备注");
                        //表单域的rect
                        PdfArray rect = t.getAsArray(PdfName.RECT);
                        if (rect != null & !rect.isEmpty()) {
                            // asLongArray truncates the rectangle to whole points, and only the
                            // first four entries are copied.
                            long[] arrays = rect.asLongArray();
                            Sdk.getInstance().remarkPostion[0] = arrays[0];
                            Sdk.getInstance().remarkPostion[1] = arrays[1];
                            Sdk.getInstance().remarkPostion[2] = arrays[2];
                            Sdk.getInstance().remarkPostion[3] = arrays[3];
                        }
                        t.clear();
                        stamper.markUsed(t);
                    }
                }

            }
        }
        // remarkPostion holds either the rectangle just read from the old field or, if none was
        // found, whatever an earlier makeFile run stored after laying out BusinessContext lines.
        TextField tf = createTextField(writer, Sdk.getInstance().remarkPostion, "remark",
                StringUtils.trimToEmpty(contents));
        stamper.addAnnotation(tf.getTextField(), signPage);

        } finally {
        if (stamper != null) {
            try {
                stamper.close();
                Log.d(TAG, "stamper.close()");
            } catch (DocumentException e) {
                Log.e(TAG, "关闭stamper", e);
            } catch (IOException e) {
                Log.e(TAG, "关闭stamper", e);
            }
        }
        // writer.close() runs only when the writer is not set to close the underlying stream
        // itself.
        if (writer != null) {
            if (!writer.isCloseStream()) {
                writer.close();
                Log.d(TAG, "writer.close()");
            }
        }
        if (reader != null) {
            try {
                reader.close();
                Log.d(TAG, "reader.close()");
            } catch (Exception e) {
                Log.e(TAG, "关闭reader", e);
            }
        }
        if (fos != null) {
            try {
                fos.close();
                Log.d(TAG, "fos.close()");
            } catch (IOException e) {
                Log.e(TAG, "关闭fos", e);
            }
        }

        }
        return tmpFile;
    }

    /**
     * @return 转换后的pdf文件
     */
    public File convertImageToPdf(File imgPath, File dir, boolean fullScreen) throws Exception {
        // new Document() uses iText's default A4 page size. The page size read after open drives
        // both decoding and scaling.
        Document document = new Document();
        FileOutputStream os = null;
        PdfWriter writer = null;
        // The output is named after the image plus .pdf in dir, and any earlier file with that
        // name is deleted first.
        File tmp = new File(dir, imgPath.getName() + ".pdf");
        if (tmp.exists()) tmp.delete();
        try {
            os = new FileOutputStream(tmp);
            writer = PdfWriter.getInstance(document, os);
            // Every page gets the watermark text followed by today's date in yyyy-MM-dd, drawn by
            // Watermark.onEndPage.
            writer.setPageEvent(new Watermark("仅办理移动业务，复印无效 "
                    + new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
            document.open();
            Log.e(TAG, ".convertImageToPdf 开始转换" + imgPath + "保存为" + tmp);
            Rectangle pageSize = document.getPageSize();
            if (!imgPath.exists() || !imgPath.canRead()) {
                throw new Exception("图片" + imgPath.getAbsolutePath() + "文件不存在或不能读");
            }
            Image img;
            // Files ending in .tmp are decoded through PictureUtils.readBitmap, bounded by the
            // page width and height, and re-encoded as JPEG at quality 100 before iText reads
            // them. Other files are read by iText from their path.
            if (imgPath.getAbsolutePath().endsWith(".tmp")) {
                Bitmap bm = PictureUtils.readBitmap(imgPath.getAbsolutePath(), (int)
                        pageSize.getWidth(), (int) pageSize.getHeight());
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                img = Image.getInstance(stream.toByteArray());

            } else {
                img = Image.getInstance(imgPath.getAbsolutePath());
            }
            // Images wider than they are tall are rotated 90 degrees unless fullScreen is set, so
            // they lie along the portrait page.
            boolean turned = !fullScreen && img.getHeight() < img.getWidth();
            if (turned) {
                img.setRotationDegrees(90);
            }
            // Width and height are swapped for fitting when the image has been turned.
            scaleImage(img, pageSize, turned);
            document.add(img);
            Log.e(TAG, ".convertImageToPdf开始转换" + imgPath + "保存为" + tmp + "完成");
        } catch (FileNotFoundException ex) {
            Log.e(TAG, "FileNotFoundException" + ex);
            throw new Exception("图片文件不存在", ex);
        } catch (DocumentException e) {
            Log.e(TAG, "DocumentException" + e);
            throw new Exception("转换图片文件成pdf文件失败", e);
        } catch (MalformedURLException e) {
            Log.e(TAG, "MalformedURLException" + e);
            throw new Exception("图片文件路径读取失败", e);
        } catch (IOException e) {
            throw new Exception("读取图片文件失败", e);
        } catch (Throwable e) {
            throw new Exception("处理失败", e);
        } finally {
            // Closing the document ends the page, which fires the watermark, and finishes the
            // output before the stream is closed. writer.close() afterwards has its own catch.
            if (document != null) {
                try {
                    document.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭document" + e);
                }
            }
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    Log.e(TAG, "关闭fosIOException" + e);
                }
            }
            if (writer != null) {
                try {
                    writer.close();
                } catch (Exception e) {
                    Log.e(TAG, "关闭pdfWriter Exception" + e);
                }
            }
        }
        return tmp;

    }

    public List<BusinessLineOffsetInfo> countBusinessContentPage(String[] business,
	                                                             Position businessPosition) {
        List<BusinessLineOffsetInfo> res = new ArrayList<BusinessLineOffsetInfo>();
        float startY = DensityUtils.cmToPound((float) businessPosition.getPositionTop());
        float endY = DensityUtils.cmToPound((float) businessPosition.getPositionBottom());
        float currentY = startY - 20.0F;
        for (int i = 0; i < business.length; i++) {
            if (i != 0) {

                currentY -= 20.0F;
            } else {
                res.add(new BusinessLineOffsetInfo());
            }
            if (currentY <= endY) {
                BusinessLineOffsetInfo busInfo = new BusinessLineOffsetInfo();
                busInfo.lineStartIndex = i;
                res.add(busInfo);
                currentY = startY - 20.0F;
            }
        }
        // Each entry ends where the next one begins, and the last ends at business.length. The
        // ranges therefore fit makeFile's startLine and maxLines, which makeFile treats as an
        // exclusive end index. An empty business array gives an empty list.
        for (int i = 0; i < res.size(); i++) {
            BusinessLineOffsetInfo t = res.get(i);
            if (i + 1 < res.size()) {
                BusinessLineOffsetInfo next = res.get(i + 1);
                t.lineEndIndex = next.lineStartIndex;
            } else {
                t.lineEndIndex = business.length;
            }
        }

        return res;
    }

    public Position getBusinessContentPosition(List<Pdf> pagesList) {
        // Returns the first BusinessContext position across the templates in list order, compared
        // ignoring case, or null when no template has one.
        Position p = null;
        for (Pdf pdf : pagesList) {
            List<Position> positions = pdf.getPosition();
            p = null;
            if (positions != null && !positions.isEmpty()) {
                for (Position ap : positions) {
                    if ("BusinessContext".equalsIgnoreCase(ap.getContentTypeCode())) {
                        p = ap;
                        break;
                    }
                }
            }
            if (p != null) break;
        }
        return p;
    }

    public float getPercent(float currLen, float totalLen) {
        // Returns currLen as a percentage of totalLen, capped at 100 so scaleImage never enlarges
        // an image; a 595-point page and a 1190-pixel image give 50. There is no lower bound. A
        // totalLen of 0 with a positive currLen gives infinity, which is capped to 100.
        float per = 0;
        per = (currLen / totalLen) * 100;

        if (per > 100)
            per = 100;

        return per;
    }

    public File makeFile(String src, Pdf pdf,
                         PDFFileData pdfData, int startLine, int maxLines) throws Exception {
        // Stamps read-only text fields onto a copy of src for each position in pdf, writes the
        // copy under a fresh random name in the tmp directory, and returns that file. Each
        // contentTypeCode, matched exactly and with case, picks a value from pdfData or from
        // gongDanBean. startLine and maxLines select which BusinessContext lines go on this copy.
        // With a null pdf or no positions the copy is returned without fields.
        InputStream fin = null;
        PdfReader reader = null;
        FileOutputStream fos = null;
        PdfStamper stamper = null;
        PdfWriter writer = null;
        try {
            fin = new FileInputStream(src);

            reader = new PdfReader(fin);
            File tmp = new File(WorkDirHelper.getInstance().getTmpDir(),
                    UUID.randomUUID().toString() + ".pdf"
            );
            if (!tmp.getParentFile().exists()) {
                tmp.getParentFile().mkdirs();
            }
            fos = new FileOutputStream(tmp);

            // Append mode keeps src's content and adds the fields as an incremental update.
            stamper = new PdfStamper(reader, fos, '\0', true);
            writer = stamper.getWriter();

            writer.setPdfVersion(PdfWriter.VERSION_1_6);
            writer.setViewerPreferences(1024);
            // NeedAppearances asks the viewer to draw the field appearances itself.
            writer.getAcroForm().setNeedAppearances(true);
            List<Position> filedPositions;
            Position signPosition;

            if (pdf != null) {
                filedPositions = pdf.getPosition();
                if (filedPositions != null) {
                    if (filedPositions.size() > 0) {
                        for (int k = 0; k < filedPositions.size(); k++) {
                            signPosition = filedPositions.get(k);
                            // getPageCount is used as a zero-based page index, hence the pageNo +
                            // 1 passed to addAnnotation.
                            int pageNo = signPosition.getPageCount();

                            if (signPosition.getContentTypeCode().equals("CustomerName")) {

                                TextField textHelper = makeContent(writer, signPosition,
                                        "customerName", StringUtils.trimToEmpty(pdfData.getCustomerName()));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);


                            } else if (signPosition.getContentTypeCode().equals("acceptDate")) {

                                TextField textHelper = makeContent(writer, signPosition,
                                        "acceptDate", StringUtils.trimToEmpty(pdfData.getAcceptDate()));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);

                            } else if (signPosition.getContentTypeCode().equals("Mobile")) {

                                TextField textHelper = makeContent(writer, signPosition,
                                        "Mobile", StringUtils.trimToEmpty(pdfData.getMobile()));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);

                            } else if (signPosition.getContentTypeCode().equals("BussinessId")) {
                                // 业务号码
                                TextField textHelper = makeContent(writer, signPosition,
                                        "busId", StringUtils.trimToEmpty(pdfData.getBusId()));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);

                            } else if (signPosition.getContentTypeCode().equals("ImageSystemID")) {
                                TextField textHelper = makeContent(writer, signPosition,
                                        "imageId", StringUtils.trimToEmpty(pdfData.getImageId()));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);

                            } else if (signPosition.getContentTypeCode().equals("BusinessContext")) {
                                String businessContext = pdfData.getBusinessContext();
                                if (StringUtils.isNotEmpty(businessContext)) {
                                    double startX = DensityUtils.cmToPound((float) signPosition.getPositionLeft());
                                    float rightX = DensityUtils.cmToPound((float) signPosition.getPositionRight());
                                    // Characters per line are estimated by treating each character
                                    // as textSize points wide; a 300-point region with textSize 12
                                    // gives floor(25) = 25 characters. If the region is narrower
                                    // than textSize, lineMaxLength is 0 and getLines yields no
                                    // lines.
                                    double contentCharWidthCount = (rightX - startX)
                                            / signPosition.getTextSize();
                                    int lineMaxLength = (int) Math.floor(contentCharWidthCount);

                                    // The text is split into paragraphs on the section sign, and
                                    // each paragraph is cut into lines of lineMaxLength
                                    // characters.
                                    String[] bsinesses = getLines(businessContext.split("§"),
                                            lineMaxLength);

                                    float startY = DensityUtils
                                            .cmToPound((float) signPosition.getPositionTop());
                                    float currentY = startY - 20.0F;
                                    float previousY = startY;

                                    float[] businessPosition;
                                    TextField textHelper;
                                    int start = startLine;
                                    // A maxLines of 0 or less means all lines. Otherwise it is an
                                    // exclusive end index, not a count.
                                    int endLine = maxLines > 0 ? maxLines : bsinesses.length;
                                    for (int i = start; i < bsinesses.length && i < endLine; i++) {
                                        // 每行高20，从区域顶部往下排
                                        float nextY;
                                        // Each line is 20 points tall, laid out top-down. With
                                        // startY 700 the first line spans 700 to 680, the second
                                        // 680 to 660 and the third 660 to 640. After the loop
                                        // previousY is the top of the last line drawn, 660 in this
                                        // example.
                                        if (i != start) {
                                            nextY = currentY - 20.0F;
                                        } else {
                                            nextY = currentY;
                                            currentY = previousY;
                                        }

                                        businessPosition = new float[4];
                                        businessPosition[0] = DensityUtils
                                                .cmToPound((float) signPosition
                                                        .getPositionLeft());
                                        businessPosition[1] = currentY;
                                        businessPosition[2] = DensityUtils
                                                .cmToPound((float) signPosition
                                                        .getPositionRight());
                                        businessPosition[3] = nextY;
                                        textHelper = createTextField(writer, businessPosition,
                                                "text" + i, StringUtils.trimToEmpty(bsinesses[i]));
                                        textHelper.setOptions(TextField.MULTILINE
                                                | TextField.READ_ONLY);
                                        stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);
                                        previousY = currentY;
                                        currentY = nextY;
                                    }
                                    // The remark area stored for addRemarks starts one line below
                                    // the last business line and ends 20 points under the region's
                                    // bottom; in the example above its y values are 640 and the
                                    // bottom minus 20. With no lines drawn, previousY stays at
                                    // startY, so the area starts at startY minus 20.
                                    Sdk.getInstance().remarkPostion[0] = DensityUtils
                                            .cmToPound((float) signPosition
                                                    .getPositionLeft());
                                    Sdk.getInstance().remarkPostion[1] = previousY - 20.0F;
                                    Sdk.getInstance().remarkPostion[2] = DensityUtils
                                            .cmToPound((float) signPosition
                                                    .getPositionRight());
                                    Sdk.getInstance().remarkPostion[3] = DensityUtils
                                            .cmToPound((float) signPosition.getPositionBottom())
                                                    - 20.0F;
                                }
                            } else if (signPosition.getContentTypeCode().equals("OptCode")) {
                                // OptCode, FSBroadbandPassword and Ext2 take their values from
                                // gongDanBean rather than from pdfData.
                                TextField textHelper = makeContent(writer, signPosition,
                                        "optCode", StringUtils.trimToEmpty(Sdk.getInstance().gongDanBean.optCode));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);

                            } else if (signPosition.getContentTypeCode().equals("FSBroadbandPassword")) {
                                TextField textHelper = makeContent(writer, signPosition,
                                        "broadBandCode", StringUtils.trimToEmpty(Sdk.getInstance().gongDanBean.broadBandCode));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);

                            } else if (signPosition.getContentTypeCode().equals("Ext2")) {
                                TextField textHelper = makeContent(writer, signPosition,
                                        "ext2", StringUtils.trimToEmpty(Sdk.getInstance().gongDanBean.ext2));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);
                            } else if (signPosition.getContentTypeCode().equals("BussYYYY")) {
                                // The year, month and day fields come from pdfData. BussinessDate
                                // below reuses the accept date.
                                TextField textHelper = makeContent(writer, signPosition,
                                        "bussYYYY", StringUtils.trimToEmpty(pdfData.getYear()));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);

                            } else if (signPosition.getContentTypeCode().equals("BussMM")) {
                                TextField textHelper = makeContent(writer, signPosition,
                                        "bussMM", StringUtils.trimToEmpty(pdfData.getMonth()));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);

                            } else if (signPosition.getContentTypeCode().equals("BussDD")) {
                                TextField textHelper = makeContent(writer, signPosition,
                                        "bussDD", StringUtils.trimToEmpty(pdfData.getDay()));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);

                            } else if (signPosition.getContentTypeCode().equals("BussinessDate")) {
                                TextField textHelper = makeContent(writer, signPosition, "bussinessDate",
                                        StringUtils.trimToEmpty(pdfData.getAcceptDate()));
                                stamper.addAnnotation(textHelper.getTextField(), pageNo + 1);
                            }
                        }

                        // 完成
                        stamper.setFullCompression();
                    }
                }
            }
            // tmp is returned from inside try, but the finally block still closes the stamper,
            // reader and streams before the caller receives it, so the file is complete on return.
            return tmp;
        } finally {
            // Closing the stamper writes the output. writer.close() runs only when the writer does
            // not close its own stream.
            if (stamper != null) {
                try {
                    stamper.close();
                    Log.d(TAG, "stamper.close()");
                } catch (DocumentException e) {
                    Log.e(TAG, "关闭stamper", e);
                } catch (IOException e) {
                    Log.e(TAG, "关闭stamper", e);
                }
            }
            if (writer != null) {
                if (!writer.isCloseStream()) {
                    writer.close();
                    Log.d(TAG, "writer.close()");
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                    Log.d(TAG, "reader.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭reader", e);
                }
            }
            if (fin != null) {
                try {
                    fin.close();
                    Log.d(TAG, "fin.close()");
                } catch (IOException e) {
                    Log.e(TAG, "关闭fin", e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                    Log.d(TAG, "fos.close()");
                } catch (IOException e) {
                    Log.e(TAG, "关闭fos", e);
                }
            }
        }

    }

    public void mergePdfFiles(String[] files, String newfile) throws Exception {
        // Concatenates every page of every file in array order into newfile. A first file ending
        // in .dat is read into bytes once and parsed from them. pr only supplies the size of page
        // 1 for the Document, while each file, including the first, gets its own reader for
        // copying. Any failure is rethrown as a new Exception carrying only the message, not the
        // cause.
        int n;
        // 读取pdf文件
        InputStream tmpIn = null;
        PdfReader reader = null;
        PdfReader pr = null;
        Document document = null;
        PdfCopy copy = null;
        // newfile is created or truncated before anything is read, so it exists, possibly empty,
        // even when the merge fails.
        FileOutputStream fos = new FileOutputStream(newfile);
        try {
            byte[] bytes = null;
            if (files[0].endsWith(".dat")) {
                bytes = PictureUtils.fileToByteArray(files[0]);
                pr = new PdfReader(bytes);
            } else {
                pr = new PdfReader(files[0]);
            }
            document = new Document(pr.getPageSize(1));
            copy = new PdfCopy(document, fos);
            document.open();

            for (int i = 0, len = files.length; i < len; i++) {
                try {
                    if (i == 0 && files[i].endsWith(".dat")) {
                        reader = new PdfReader(bytes);
                    } else {
                        tmpIn = new FileInputStream(files[i]);
                        reader = new PdfReader(tmpIn);
                    }

                    n = reader.getNumberOfPages();

                    for (int j = 1; j <= n; j++) {
                        document.newPage();
                        copy.addPage(copy.getImportedPage(reader, j));
                    }
                } finally {
                    // Each file's reader and stream are closed right after its pages have been
                    // added.
                    if (reader != null) {
                        try {
                            reader.close();
                            Log.e(TAG, "inner reader.close()");
                        } catch (Exception e) {
                            Log.e(TAG, "关闭inner reader" + e);
                        }
                    }
                    if (tmpIn != null) {
                        try {
                            tmpIn.close();
                            Log.e(TAG, "inner fin.close()");
                        } catch (Exception e) {
                            Log.e(TAG, "关闭inner fin" + e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new Exception("合并pdf文件失败" + e.getMessage());
        } finally {
            if (document != null) {
                try {
                    document.close();
                    Log.e(TAG, "document.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭document" + e);
                }
            }
            if (pr != null) {
                try {
                    pr.close();
                    Log.e(TAG, "pr.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭pr" + e);
                }
            }
            if (copy != null) {
                try {
                    copy.close();
                    Log.e(TAG, "copy.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭copy" + e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                    Log.e(TAG, "fos.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭fos" + e);
                }
            }
        }
    }

    /**
     * @param files             第一个文件提供前面的页，其余文件提供之后的页
     * @param newFile
     * @param tobeReplacedIndex 取自第一个文件的页数
     * @throws Exception
     */
    public void repalceOnePage(String[] files, String newFile, int tobeReplacedIndex) throws Exception {
        // Builds newFile from pages 1 through tobeReplacedIndex of the first file, then from pages
        // tobeReplacedIndex+1 to the end of each later file. Example: tobeReplacedIndex 2 and a
        // 5-page second file give pages 1 and 2 from the first file and pages 3, 4 and 5 from the
        // second. Files ending in .dat are parsed from bytes in any position.
        int n;
        // 读取pdf文件
        InputStream fin = null;
        PdfReader pr = null;
        PdfReader reader = null;
        Document document = null;
        PdfCopy copy = null;
        FileOutputStream fos = new FileOutputStream(newFile);
        try {
            byte[] bytes = null;
            if (files[0].endsWith(".dat")) {
                bytes = PictureUtils.fileToByteArray(files[0]);
                pr = new PdfReader(bytes);
            } else {
                pr = new PdfReader(files[0]);
            }
            document = new Document(pr.getPageSize(1));
            copy = new PdfCopy(document, fos);
            document.open();

            for (int i = 0, len = files.length; i < len; i++) {
                try {
                    if (i == 0 && files[i].endsWith(".dat")) {
                        reader = new PdfReader(bytes);
                    } else if (files[i].endsWith(".dat")) {
                        bytes = PictureUtils.fileToByteArray(files[i]);
                        reader = new PdfReader(bytes);
                    } else {
                        fin = new FileInputStream(files[i]);
                        reader = new PdfReader(fin);
                    }

                    n = reader.getNumberOfPages();
                    if (i == 0) {
                        // The first file's page count is not checked against tobeReplacedIndex, so
                        // that file must have at least that many pages.
                        for (int j = 1; j <= tobeReplacedIndex; j++) {
                            document.newPage();
                            copy.addPage(copy.getImportedPage(reader, j));
                        }
                    } else {
                        for (int j = tobeReplacedIndex + 1; j <= n; j++) {
                            document.newPage();
                            copy.addPage(copy.getImportedPage(reader, j));
                        }
                    }
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                            Log.e(TAG, "inner reader.close()");
                        } catch (Exception e) {
                            Log.e(TAG, "关闭inner reader" + e);
                        }
                    }
                    if (fin != null) {
                        try {
                            fin.close();
                            Log.e(TAG, "inner fin.close()");
                        } catch (Exception e) {
                            Log.e(TAG, "关闭inner fin" + e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new Exception("合并pdf文件失败,error=" + e.getMessage());
        } finally {
            if (document != null) {
                try {
                    document.close();
                    Log.e(TAG, "document.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭document" + e);
                }
            }
            if (pr != null) {
                try {
                    pr.close();
                    Log.e(TAG, "pr.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭pr" + e);
                }
            }
            if (copy != null) {
                try {
                    copy.close();
                    Log.e(TAG, "copy.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭copy" + e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                    Log.e(TAG, "fos.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭fos" + e);
                }
            }
        }
    }

    /**
     * @param original 模板pdf
     * @param nieuw    新生成pdf文件
     * @param newFile
     * @param pages    值等于页码的页取自original，其余取自nieuw
     * @throws Exception
     */
    public void replacePage(String original, String nieuw, String newFile, int[] pages) throws Exception {
        // The output page count follows nieuw. For each page j, pages[j-1] == j takes page j from
        // original, any other value takes it from nieuw, and pages past the end of the array are
        // left out. Example: pages 1, -1, 3 with a 4-page nieuw give page 1 from original, page 2
        // from nieuw and page 3 from original, and page 4 is dropped. addSignature passes
        // signPageIndex, whose extra slot covers every page.
        InputStream fin = null;
        Document document = null;
        FileOutputStream fos = new FileOutputStream(newFile);
        PdfReader pr = null;
        PdfReader reader = null;
        PdfCopy copy = null;
        try {
            // Files ending in .dat are read into memory and parsed from bytes; other files are
            // opened by path.
            if (original.endsWith(".dat")) {
                byte[] bytes = PictureUtils.fileToByteArray(original);
                pr = new PdfReader(bytes);
            } else {
                pr = new PdfReader(original);
            }
            if (nieuw.endsWith(".dat")) {
                byte[] bytes = PictureUtils.fileToByteArray(nieuw);
                reader = new PdfReader(bytes);
            } else {
                reader = new PdfReader(nieuw);
            }
            document = new Document(pr.getPageSize(1));
            copy = new PdfCopy(document, fos);

            document.open();

            try {
                // Only nieuw's page count bounds the loop, so original must contain every page j
                // that pages marks.
                int n = pr.getNumberOfPages();
                n = reader.getNumberOfPages();

                for (int j = 1; j <= n; j++) {
                    document.newPage();
                    if (j - 1 < pages.length) {
                        if (j == pages[j - 1]) {
                            copy.addPage(copy.getImportedPage(pr, j));
                        } else {
                            copy.addPage(copy.getImportedPage(reader, j));
                        }
                    }
                }
            } finally {
                if (pr != null) {
                    try {
                        pr.close();
                        Log.e(TAG, "inner reader.close()");
                    } catch (Exception e) {
                        Log.e(TAG, "关闭inner reader" + e);
                    }
                }
                if (fin != null) {
                    try {
                        fin.close();
                        Log.e(TAG, "inner fin.close()");
                    } catch (Exception e) {
                        Log.e(TAG, "关闭inner fin" + e);
                    }
                }
            }
        } catch (Exception e) {
            throw new Exception("合并pdf文件失败,error=" + e.getMessage());
        } finally {
            if (document != null) {
                try {
                    document.close();
                    Log.e(TAG, "document.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭document" + e);
                }
            }
            if (pr != null) {
                try {
                    pr.close();
                    Log.e(TAG, "pr.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭pr" + e);
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                    Log.e(TAG, "pr.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭pr" + e);
                }
            }
            if (copy != null) {
                try {
                    copy.close();
                    Log.e(TAG, "copy.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭copy" + e);
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                    Log.e(TAG, "fos.close()");
                } catch (Exception e) {
                    Log.e(TAG, "关闭fos" + e);
                }
            }
        }
    }

    public void scaleImage(Image img, Rectangle pageSize, boolean exchangeWH) {
        // Picks the smaller of the width and height percentages so the whole image fits the page,
        // capped at 100 by getPercent. With exchangeWH the image's height is measured against the
        // page width and its width against the page height, matching a 90-degree turn. Example on
        // a 595 by 842 page: a 1000 by 3000 image gives 59.5 and about 28.1, so it is scaled to
        // 28.1 percent. Margins are not subtracted.
        float inputW = img.getHeight(), inputH = img.getWidth();
        if (!exchangeWH) {
            inputW = img.getWidth();
            inputH = img.getHeight();
        }
        float hConject = getPercent(pageSize.getWidth(), inputW);
        float vConject = getPercent(pageSize.getHeight(), inputH);
        float dens = Math.min(hConject, vConject);
        img.setAlignment(Element.ALIGN_CENTER);
        img.scalePercent(dens, dens);
    }

    public void templateMeMerge(String[] src, String dest) {
        // Merges to a random temp name, then renames it onto dest. Failures go to ThrowableExtension.printStackTrace and are
        // not rethrown.
        String fileName = new File(WorkDirHelper.getInstance().getTmpDir(),
                UUID.randomUUID().toString() + ".pdf").getAbsolutePath();

        try {
            mergePdfFiles(src, fileName);

            Log.e(TAG, "PDFFileMarker.templateMeMerge 合并pdf成" + fileName);

            boolean re = (new File(fileName)).renameTo(new File(dest));
            Log.e(TAG, "PDFFileMarker.templateMeMerge " + fileName + "重命名为" + dest + (re ? "成功" : "失败"));
            if (!re) throw new Exception("重命名临时文件为dzgd.pdf文件失败");
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Page event that draws grey, bold, 20-point text nine times per page at 45 degrees. It is an
     * inner class, so instances are created through a PDFFileMaker, as convertImageToPdf does.
     */
    public class Watermark extends PdfPageEventHelper {
        BaseFont bf = null;
        Font font = null;
        private String waterCont;

        /**
         * Without text, onEndPage falls back to a built-in Chinese prompt string.
         */
        public Watermark() {
            initFont();
        }

        public Watermark(String param) {
            this.waterCont = param;

            initFont();
        }

        /**
         * If the font cannot be created, font stays null and onEndPage draws nothing, so pages
         * then carry no watermark and no error reaches the caller.
         */
        private void initFont() {
            try {
                String fontPath = new File(WorkDirHelper.getInstance().getFrontsDir(),
                        "simsun.ttc").getAbsolutePath();
                System.out.println(fontPath);
                bf = BaseFont.createFont(fontPath + ",1", BaseFont.IDENTITY_H,
                        BaseFont.EMBEDDED);
                font = new Font(bf);
                // GrayColor 0.75 gives a light grey, keeping the repeated text faint over the page
                // content.
                font.setColor(new GrayColor(0.75f));
                font.setSize(20f);
                font.setStyle(Font.BOLD);
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
            }
        }

        @Override
        public void onEndPage(PdfWriter write, Document document) {
            //利用onEndPage做页面水印
            if (font != null) {
                // Runs as each page ends. The text is laid on a 3 by 3 grid starting at (80, 40),
                // stepping 30 percent of the page width across and 40 percent of the height up,
                // each copy rotated 45 degrees. On a 595 by 842 page the steps truncate to 178 and
                // 336, so x is 80, 258, 436 and y is 40, 376, 712.
                int width = (int) (document.getPageSize().getWidth() * 0.3);
                int height = (int) (document.getPageSize().getHeight() * 0.4);

                int startY = 40;
                int startX = 80;

                for (int k = 0; k < 3; k++) {
                    for (int j = 0; j < 3; j++) {
                        ColumnText.showTextAligned(write.getDirectContent(),
                                com.itextpdf.text.Element.ALIGN_LEFT, new Phrase(
                                        waterCont == null ? "请添加水印文字内容" : waterCont, font),
                                startX + width * k,
                                startY + height * j, 45
                        );
                    }
                }
            }
        }
    }


}
