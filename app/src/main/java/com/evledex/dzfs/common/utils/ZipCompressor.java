/*
 * Packs a file or directory tree into the zip archive whose path is given to the constructor, and
 * extracts that same archive into a folder. compress(String, List) opens the output chain
 * FileOutputStream, then CRC32 CheckedOutputStream, then ZipOutputStream. It walks the tree
 * through the private compress, compressDirectory and compressFile recursion, building each entry
 * name from the directory prefix gathered so far. uncompressFile reads the entries back with a
 * ZipInputStream and writes only regular-file entries that resolve inside the output folder. Both
 * directions use the single zipFile field, so one instance works on one archive.
 */
package com.evledex.dzfs.common.utils;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩与解压
 */
public class ZipCompressor {
	/** 缓冲区大小**/
	static final int BUFFER = 8192;
	/**
	 * Archive path, fixed at construction, used both as the output of compress and the input of
	 * uncompressFile.
	 */
	private File zipFile;

	public ZipCompressor(String pathName) {
		zipFile = new File(pathName);
	}

	private void compress(File file, ZipOutputStream zos, String baseDir,List<String> excludes) {
		if (file.isDirectory()) {
			System.out.println("压缩：" + baseDir + file.getName());
			this.compressDirectory(file, zos, baseDir,excludes);
		} else {
			System.out.println("压缩：" + baseDir + file.getName());
			// A null excludes list packs every file; otherwise a file is skipped when its bare
			// name, not its path, is in the list. Directories are never checked against the list
			// and are always descended into.
			if(excludes == null){
				this.compressFile(file, zos, baseDir);
			}else{
				if(!excludes.contains(file.getName())){
					this.compressFile(file, zos, baseDir);
				}
			}
		}
	}

	/**
	 * 压缩目录
	 * @param file 目录
	 * @param zos 输出流
	 * @param baseDir 基础路径
	 * @param excludes 不需要压缩的文件
	 */
	private void compressDirectory(File file, ZipOutputStream zos,String baseDir,List<String> excludes) {
		if (file.exists()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				// Each child gets this directory's name appended to the prefix, so packing
				// /data/res holding a.txt traces compress(res, "") to compress(a.txt, "res/") and
				// the entry "res/a.txt": the root folder's own name starts every entry.
				this.compress(files[i], zos, 
						baseDir + file.getName() + "/",excludes);
			}
		}
	}

	/** 压缩一个文件 **/
	private void compressFile(File file, ZipOutputStream zos, String baseDir) {
		if (!file.exists()) {
			return;
		}
		try {
			BufferedInputStream bis = new BufferedInputStream(
					new FileInputStream(file));
			try {
				ZipEntry entry = new ZipEntry(baseDir + file.getName());
				zos.putNextEntry(entry);
				int count;
				byte data[] = new byte[BUFFER];
				// Copies in 8192-byte chunks; writing only count bytes keeps a short final read
				// from adding stale buffer contents.
				while ((count = bis.read(data, 0, BUFFER)) != -1) {
					zos.write(data, 0, count);
				}
			} finally {
				bis.close();
			}
		} catch (Exception e) {
			// Checked I/O errors are rethrown unchecked, which aborts the whole archive run.
			throw new RuntimeException(e);
		}
	}
	/**
	 * 压缩zip文件
	 * @param resourcesDir 要压缩的文件
	 * @return 是否压缩成功
	 */
	public boolean compress(String resourcesDir,List<String> excludes) {
		// Stays false only when the source path does not exist; a failure while packing throws
		// instead of returning false.
		boolean flag = false;
		File resourcesFile = new File(resourcesDir);
		if(resourcesFile.exists()){
			FileOutputStream out = null;
			CheckedOutputStream cos = null;
			ZipOutputStream zos = null;
			try {
				out = new FileOutputStream(this.zipFile);
				cos = new CheckedOutputStream(out, new CRC32());
				zos = new ZipOutputStream(cos);
	
				this.compress(resourcesFile, zos, "",excludes);
				zos.flush();
				flag = true;
			} catch (Exception e) {
				throw new RuntimeException(e);
			} finally {
				// zos is closed first so the zip's closing records are written before the streams
				// it wraps are closed.
				if (zos != null) {
					try {
						zos.close();
					} catch (IOException e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
				if (cos != null) {
					try {
						cos.close();
					} catch (IOException e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						ThrowableExtension.printStackTrace(e);
					}
				}
			}
		}
		return flag;
	}

	
	public void uncompressFile(String outputDirectory) {
		// 打印时间
		long startTime = System.currentTimeMillis();

		try {
			ZipInputStream Zin = new ZipInputStream(
					new FileInputStream(zipFile));// 输入源zip路径
			BufferedInputStream Bin = new BufferedInputStream(Zin);
			String Parent = outputDirectory; // 输出路径（文件夹目录）
			File Fout = null;
			ZipEntry entry;
			try {
				// The canonical base is made to end in a separator so the prefix check below
				// cannot match a sibling folder, for example out2 against out.
				String basePath = new File(Parent).getCanonicalPath();
				if (!basePath.endsWith(File.separator)) {
					basePath += File.separator;
				}
				while ((entry = Zin.getNextEntry()) != null) {
					if (entry.isDirectory()) {
						continue;
					}
					Fout = new File(Parent, entry.getName());
					// 跳过指向输出目录之外的条目
					if (!Fout.getCanonicalPath().startsWith(basePath)) {
						continue;
					}
					// Creates missing parent folders for nested entries.
					if (!Fout.exists()) {
						(new File(Fout.getParent())).mkdirs();
					}
					FileOutputStream out = new FileOutputStream(Fout);
					BufferedOutputStream Bout = new BufferedOutputStream(out);
					try {
						int b;
						// Bin reads through Zin's current entry, which reports -1 at that entry's
						// end rather than at the end of the archive.
						while ((b = Bin.read()) != -1) {
							Bout.write(b);
						}
					} finally {
						Bout.close();
						out.close();
					}
					System.out.println(Fout + "解压成功");
				}
			} catch (IOException e) {
				ThrowableExtension.printStackTrace(e);
			} finally {
				try {
					Bin.close();
					Zin.close();
				} catch (IOException e) {
					ThrowableExtension.printStackTrace(e);
				}
			}
		} catch (FileNotFoundException e) {
			ThrowableExtension.printStackTrace(e);
		}
		long endTime = System.currentTimeMillis();
		System.out.println("耗费时间： " + (endTime - startTime) + " ms");
	}

}
