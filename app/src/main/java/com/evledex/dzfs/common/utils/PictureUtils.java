/*
 * Reads, writes and downsamples image files stored with a light scramble: the first XOR_COUNT
 * bytes are each XORed with XOR_CONST, and the rest of the file is left as is. XOR with the same
 * mask undoes itself, so each file-to-file copier here applies one transform that both scrambles
 * and unscrambles. The in-memory readers reverse the scramble before handing the bytes to the
 * bitmap decoder. The small-bitmap path instead reads a plain file, downsamples it through
 * calculateInSampleSize and rotates it by its EXIF orientation. The two public static fields are
 * mutable and are read by every scrambling method.
 */
package com.evledex.dzfs.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.evledex.dzfs.Sdk;
import app.framework.base.util.CodeTable;
import com.taltavik.agent.android.instrumentation.BitmapFactoryInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureUtils {
	private static final String TAG = "PictureUtils";
	
	/**
	 * XOR mask for each scrambled byte. Because the field is public and not final, a change
	 * affects every later call, and a file written under one value reads back correctly only under
	 * the same value.
	 */
	public static int XOR_CONST = 0x88;
	/**
	 * Number of leading bytes that are scrambled; a file shorter than this is scrambled entirely.
	 */
	public static int XOR_COUNT = 500;
	
	/**
	 * 计算bitmap参数
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only shrinks: an image already within both limits keeps a sample size of 1. The larger
        // rounded ratio wins so both sides fit. For a height of 1600 and width of 960 against 800
        // and 480, both ratios are 2, giving 2; a height of 1000 and width of 500 round to 1 and
        // 1, so there is no shrinking.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio >= widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
    
    
    
    /**
     * Copies oldpath to newpath, XORing the first XOR_COUNT bytes and copying the rest unchanged
     * in 1 KB chunks. Exceptions are printed and rethrown, and the finally block closes the output
     * stream first, then the input.
     */
    public static void deBitmap(String oldpath,String newpath) throws IOException
    {  
    	FileInputStream  fin = null;
    	FileOutputStream fout = null ;
    	try
    	{
    		fin = new FileInputStream(oldpath);
            fout = new FileOutputStream(newpath);
            
            int size = XOR_COUNT;
            
            int tmp = 0,count=0;
            // The count is checked before read, so at most XOR_COUNT bytes are consumed here and
            // no byte is taken from the tail copy.
            while((count<size) && ( (tmp = fin.read()) != -1 ))
            {
            	// The byte is sign-extended to int before the XOR, but the cast keeps only the low
            	// 8 bits, so 0xFF becomes 0x77.
            	byte new_value = (byte) ((byte) tmp ^ XOR_CONST);
            	fout.write(new_value);
            	count++;
            }
            
            // tmp is -1 only when the file ended within the first XOR_COUNT bytes, and the tail
            // loop is then skipped.
            if(tmp != -1)
            {
	            byte[] data = new byte[1024];
	            int bytesRead = 0;
				while ((bytesRead = fin.read(data)) != -1)
				{
					fout.write(data, 0, bytesRead);
				}            
            }
            fout.flush();

	    } catch (Exception e) {
			ThrowableExtension.printStackTrace(e);
			throw e;
		} finally {
	        try {
	        	if(fout != null)
	        	{
					fout.close();
		        	fout = null;
	        	}
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
	        try {
	        	if(fin != null)
	        	{
					fin.close();
		        	fin = null;
	        	}
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
	    }
    }  
    
    
    
    /**
     * 从输入流中read一张Bitmap图片
     * @param inputStream
     * @return
     * @throws Exception
     */
    public static Bitmap decodeBitmap(InputStream inputStream) throws Exception
    {
    	// Reads the whole stream into memory, unscrambles the first XOR_COUNT bytes and decodes
    	// the result. The buffers are sized from available() before anything is read, and this
    	// method does not close the stream.
    	Bitmap back = null;
    	try
    	{
	        byte[] part1 = null;
	        byte[] part2 = null;
	        byte[] data = null;
	        // With more than XOR_COUNT bytes available, the data is split into an unscrambled head
	        // and a raw tail, which are later joined in data. Otherwise the whole stream is the
	        // head, so 300 bytes give a 300-byte part1 and no tail.
	        if(inputStream.available() > XOR_COUNT)
	        {
	        	part1 = new byte[XOR_COUNT];
	        	part2 = new byte[inputStream.available() - XOR_COUNT];
	        	data = new byte[inputStream.available()];
	        }
	        else
	        {
	        	part1 = new byte[inputStream.available()];
	        }
	        
	        int tmp = 0,count=0;
            while(count<XOR_COUNT && (tmp = inputStream.read()) > -1)
            {
            	byte new_value = (byte) ((byte) tmp ^ XOR_CONST);
            	part1[count] = new_value;
            	count++;
            }
            
            if(part2 != null)
            {
	            // The tail is read in one call straight after the head, relying on the stream
	            // position that the byte loop left.
	            inputStream.read(part2, 0, part2.length);
            }
	        
	        if(part2 == null)
	        {
	        	back = BitmapFactoryInstrumentation.decodeByteArray(part1, 0, part1.length);	 
	        }
	        else
	        {
	        	System.arraycopy(part1, 0, data, 0, part1.length);
	        	System.arraycopy(part2, 0, data, part1.length, part2.length);
	        	back = BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length);
	        }
    	}
    	catch(Exception ex)
    	{
			// Exceptions are printed and rethrown. If the decoder returns null without throwing,
			// this method returns null as well.
			ThrowableExtension.printStackTrace(ex);
		    throw ex;
    	}
        return back;
    }
    
    /**
     * <p>对图片文件加密
     * <p>加密目标：对指定路径的图片加密
     */
    public static String encrypBitmap(String oldFilePath) 
    {  
    	// Writes the scrambled copy to oldFilePath plus ".tmp" and returns that path. On any
    	// exception it returns oldFilePath instead, so comparing the result with the argument
    	// shows whether the copy failed.
    	FileInputStream  fin = null;
    	FileOutputStream fout = null ;
    	String tmpFilePath=oldFilePath + ".tmp";
    	try
    	{
    		fin = new FileInputStream(oldFilePath);
            fout = new FileOutputStream(tmpFilePath);
            
            byte[] part2 = null;
            // The tail buffer is sized before any byte is read, so its length is the total size
            // minus XOR_COUNT; a file of XOR_COUNT bytes or fewer has no tail.
            if(fin.available() > XOR_COUNT)
            {
            	part2 = new byte[fin.available() - XOR_COUNT];
            }
            int files = XOR_COUNT;
            
            int tmp = 0,count=0;
            while(count<files && (tmp = fin.read()) >-1)
            {
            	byte new_value = (byte) ((byte) tmp ^ XOR_CONST);
            	fout.write(new_value);
            	count++;
            }
            
            if(part2 != null)
            {
	            fin.read(part2, 0, part2.length);
	            fout.write(part2);
            }
            fout.flush();
	    } catch (Exception e) {
	    	// Falling back to the source path is the only failure signal; the partly written .tmp
	    	// file stays on disk.
	    	tmpFilePath=oldFilePath;
		} finally {
			if(null != fout){
				try {
					fout.close();
				} catch (IOException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
	        if(null != fin){
				try {
					fin.close();
				} catch (IOException e) {
					ThrowableExtension.printStackTrace(e);
				}
	        }
	    }
    	
    	return tmpFilePath;
    }  
    
    /**
     * Uses the same output path and failure rule as encrypBitmap. It copies the tail in 1 KB
     * chunks until end of file instead of sizing one buffer up front, matching the loop in
     * deBitmap.
     */
    public static String encrypBitmap2(String oldFilePath) 
    {  
    	FileInputStream  fin = null;
    	FileOutputStream fout = null ;
    	String tmpFilePath=oldFilePath + ".tmp";
    	try
    	{
    		fin = new FileInputStream(oldFilePath);
            fout = new FileOutputStream(tmpFilePath);
            int size = XOR_COUNT;
            
            int tmp = 0,count=0;
            while((count<size) && ( (tmp = fin.read()) != -1 ))
            {
            	byte new_value = (byte) ((byte) tmp ^ XOR_CONST);
            	fout.write(new_value);
            	count++;
            }
            
            if(tmp != -1)
            {
	            byte[] data = new byte[1024];
	            int bytesRead = 0;
				while ((bytesRead = fin.read(data)) != -1)
				{
					fout.write(data, 0, bytesRead);
				}            
            }
            fout.flush();

	    } catch (Exception e) {
	    	tmpFilePath=oldFilePath;
		} finally {
			if(null != fout){
				try {
					fout.close();
				} catch (IOException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
	        if(null != fin){
				try {
					fin.close();
				} catch (IOException e) {
					ThrowableExtension.printStackTrace(e);
				}
	        }
	    }
    	return tmpFilePath;
    }  
    
    
    /**
     * 解密PDF
     * @param srcPath
     * @return
     */
    public static String encrypPdf(String srcPath) 
    {  
		// The temporary name lives on the shared Sdk instance and is set only while it is empty.
		// Every later call therefore writes to the first path chosen, which ends in ".dat",
		// whatever srcPath it receives.
		if(!StringUtils.isNotEmpty(Sdk.getInstance().pdfTmpName))
		{
			Sdk.getInstance().pdfTmpName = srcPath+".dat";
		}
    	String newFileNamePath = Sdk.getInstance().pdfTmpName;
    	FileInputStream  fin = null;
    	FileOutputStream fout = null;
    	try
    	{
    		fin = new FileInputStream(srcPath);
    		fout = new FileOutputStream(newFileNamePath);
            
            byte[] part2 = null;
            fin.available();
            if(fin.available() > XOR_COUNT)
            {
            	part2 = new byte[fin.available() - XOR_COUNT];
            }
            	
            int files = XOR_COUNT;
            int tmp = 0,count=0;
            while(count<files && (tmp = fin.read()) >-1)
            {
            	byte new_value = (byte) ((byte) tmp ^ XOR_CONST);
            	fout.write(new_value);
            	count++;
            }
            
            if(part2 != null)
            {
	            fin.read(part2, 0, part2.length);
	            fout.write(part2);
            }
            fout.flush();
            fout.close();
            fin.close();
        } catch (Exception e) {   	       
        	// On failure the source path itself is returned, so callers detect failure by
        	// comparing it with their argument.
        	newFileNamePath = srcPath;
    	} finally {
    		CodeTable.close(fout, fin);
    	}
    	return newFileNamePath;
    }  
    
    /**
     * 将fileName 转换成 byte数据
     * @param fileName
     * @return
     */
    public static byte[] fileToByteArray(String fileName) 
    {
    	// Loads the whole file and returns its bytes with the first XOR_COUNT unscrambled. A file
    	// no longer than XOR_COUNT returns part1 directly. On an IOException the error is printed
    	// and back is returned as it stands, which is null when opening the file failed.
    	InputStream inputStream = null;
        byte[] part1 = null;
        byte[] part2 = null;
        byte[] back = null;
        List<byte[]> data = new ArrayList<byte[]>();
        	
        try {
            inputStream = new FileInputStream(fileName);
            if(inputStream.available() > XOR_COUNT)
            {
            	back = new byte[inputStream.available()];
            	part1 = new byte[XOR_COUNT];
            	part2 = new byte[inputStream.available() - XOR_COUNT];
            }
            else
            {
            	part1 = new byte[inputStream.available()];
            }
            
            int tmp = 0,count=0;
            while(count<XOR_COUNT && (tmp = inputStream.read()) > -1)
            {
            	byte new_value = (byte) ((byte) tmp ^ XOR_CONST);
            	part1[count] = new_value;
            	count++;
            }
            
            if(part2 != null)
            {
	            inputStream.read(part2, 0, part2.length);
            }
            
            // Short files skip the copy into back; the finally block still closes the stream
            // before this return completes.
            if(part2 == null)
            	return part1;
            
            System.arraycopy(part1, 0, back, 0, part1.length);
            System.arraycopy(part2, 0, back, part1.length, part2.length);          
        } catch (IOException ex)
        {
        	ThrowableExtension.printStackTrace(ex);
        } finally
        {
            try 
            {
                if (inputStream != null)
                {
                    inputStream.close();
                }
            } catch (IOException ex2)
            {
                Log.e("PictureUtils", "fileToByteArray error", ex2);
            }
        }

        return back;
     }
    
    /**
     * 获取图片小图
     * @param path
     * @return
     */
	public static Bitmap getSmallBitmap(String path) {
		// Decodes a plain, unscrambled file at reduced size. A bounds-only pass fills outWidth and
		// outHeight, and the sample size is chosen for a box 480 wide by 800 high. For a 3000 by
		// 4000 photo the ratios are 6 and 5, so 6 is used. Returns null when the file cannot be
		// decoded.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactoryInstrumentation.decodeFile(path, opts);
		
		int w = 480;
		int h = 800;
		opts.inSampleSize = calculateInSampleSize(opts, w, h);
		
		// Bounds mode must be switched off before the second decode; otherwise that decode would
		// again return only sizes and no bitmap.
		opts.inJustDecodeBounds = false;
		
		Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(path, opts);
		
		Bitmap newBitmap =null ;
		if (null != bitmap) {
			// The decoded bitmap is replaced by a copy rotated by the EXIF angle, so the image
			// shows upright.
			newBitmap = rotateBitmap(bitmap, readPictureDegree(path));
			
			ByteArrayOutputStream baos = null;
			try {
				baos = new ByteArrayOutputStream();
				newBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);

			} finally {
				if (baos != null) {
					try {
						baos.close();
					} catch (IOException e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
			}
		}
		
		return newBitmap;
	}

	/**
	 * 根据compWidth,compHeight缩放图片
	 * 
	 * @param path
	 *            图片物理路径
	 * @param compWidth
	 *            压缩宽度
	 * @param compHeight
	 *            压缩高度
	 * @return
	 */
	public static Bitmap readBitmap(String path, int compWidth, int compHeight) {
		// Unscrambles the file in memory the same way fileToByteArray does, then decodes the same
		// bytes twice. The first pass is bounds-only and sizes the image; the second applies the
		// BitmapUtil sample size for compWidth by compHeight. Any Throwable, including running out
		// of memory, is printed and bitmap is returned, which is still null from the bounds pass.
		InputStream inputStream = null;
		Bitmap bitmap = null;
        byte[] part1 = null;
        byte[] part2 = null;
        byte[] data = null;
	    try {
	    	inputStream = new FileInputStream(path);
	        if(inputStream.available() > XOR_COUNT)
	        {
	            part1 = new byte[XOR_COUNT];
	            part2 = new byte[inputStream.available() - XOR_COUNT];
	            data = new byte[inputStream.available()];
	        }
	        else
	        {
	            part1 = new byte[inputStream.available()];
	        }
	        
	        int tmp = 0,count=0;
	        while(count<XOR_COUNT && (tmp = inputStream.read()) > -1)
	        {
	        	byte new_value = (byte) ((byte) tmp ^ XOR_CONST);
	        	part1[count] = new_value;
	        	count++;
	        }
	        
	        if(part2 != null)
	        {
	        	inputStream.read(part2, 0, part2.length);
	        }
	        
	        BitmapFactory.Options options = new BitmapFactory.Options();
	        options.inJustDecodeBounds = true;
	        
	        if(part2 == null)
	        {
	        	// This pass produces no pixels; it only fills options.outWidth and outHeight for
	        	// the sample-size step.
	        	bitmap = BitmapFactoryInstrumentation.decodeByteArray(part1, 0, part1.length, options);	 
	        }
	        else
	        {
	        	System.arraycopy(part1, 0, data, 0, part1.length);
	        	System.arraycopy(part2, 0, data, part1.length, part2.length);
	        	bitmap = BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, options);
	        }
			int sampleSize=BitmapUtil.calculateInSampleSize(options, compWidth, compHeight);
			// Turning off bounds mode is what makes the second pass return pixels.
			options.inJustDecodeBounds=false;
			options.inSampleSize=sampleSize;
	        
			if(part2 == null)
			{
				bitmap =BitmapFactoryInstrumentation.decodeByteArray(part1, 0, part1.length, options);
			}
			else
			{
				bitmap =BitmapFactoryInstrumentation.decodeByteArray(data, 0, data.length, options);
			}                   
	        return bitmap;
	    } catch (Throwable e) {
	    	ThrowableExtension.printStackTrace(e);
	    	return bitmap;
		} finally {
	        try {
	        	if(inputStream != null)
	        	{
					inputStream.close();
					inputStream = null;
	        	}
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			}
	    }	
	}

	/**
	 * 通过图片像素读取图片角度
	 * @param path
	 * @return
	 */
	private static int readPictureDegree(String path) {
		// Maps the EXIF orientation tag to degrees. A missing tag, any other value such as the
		// mirrored ones, or a read failure gives 0, which leaves the image unrotated.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			ThrowableExtension.printStackTrace(e);
		}
		return degree;
	}

	/**
	 * 将图片按照某个角度转
	 * @param bitmap
	 * @param degree
	 * @return
	 */
	private static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		// Returns null for a null bitmap. Otherwise it builds a new bitmap from the whole source
		// through the rotation matrix with filtering on, so at 90 or 270 the width and height
		// swap. The source bitmap is not recycled here.
		Bitmap returnBm = null;

		// 根据旋转角度，生成旋转矩阵
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		if(null == bitmap) return returnBm;
		// 将原始图片按照旋转矩阵进行旋转，并得到新的图片
		returnBm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);

		return returnBm;
	}
}
