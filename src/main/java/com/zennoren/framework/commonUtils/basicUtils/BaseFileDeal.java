/*
 * Stores and loads single objects in files under the app's internal files directory, each
 * addressed by a path relative to that directory. Writing and reading go through FileDataDeal, so
 * the file format is decided there. getBaseFile checks existence first and returns null for a
 * missing file, and deleteBaseFile removes either one file or a whole directory tree, leaving
 * missing paths untouched.
 */
package com.zennoren.framework.commonUtils.basicUtils;

import android.content.Context;

import java.io.File;

/****************************************************************
 * 文档路径为/data/data/package/files/
 *  保持文件路径分隔符为"/"
 * 如存在多级，需添加半截路径，即配置不包括包名和/data/data/文档路径的信息，如acache/service_config
 *
 */




public class BaseFileDeal<T>
{
	
	
	/***********************************************************
	 *	将文件写入至默认的文档路径/data/data/package/files/
	 * 
	 * @param fileAfterDoc 文件在文档目录级别的相对路径
	 * @param data 要写入的数据
	 */
	public static <T> void saveBaseFile(Context context, String fileAfterDoc, T data)
	{
		/*
		 * 创建文档路径
		 */
		File file = createFile(context.getFilesDir() + "/" + fileAfterDoc);
		
		/*
		 * 写入数据
		 */
		FileDataDeal.saveObjectToFile(data, file);
		
	}
	
	
	/***********************************************************
	 *	删除默认的文档路径/data/data/package/files/下的指定文件或目录,如文件不存在则不做处理
	 * 
	 * @param  fileAfterDoc 文件在文档目录级别的相对路径
	 */
	public static void deleteBaseFile(Context context, String fileAfterDoc)
	{
		delete(context.getFilesDir() + "/" + fileAfterDoc);
	}
	
	/**
	 * Deletes depth first, removing children before their directory, since File.delete fails on a
	 * non-empty directory; a path that is neither a file nor a directory, such as a missing one,
	 * is left alone.
	 */
	private static void delete(String dstpath)
	{
		
		File file = new File(dstpath);
		if(file.isFile())
		{
			file.delete();
		}
		else if(file.isDirectory())
		{
			/*
			 * 列出所有文件
			 */
			File[] childFiles = file.listFiles();
			
			// listFiles returns null when the directory cannot be listed, so that case and an
			// empty directory both go straight to deleting the directory itself.
			if (childFiles == null || childFiles.length == 0) 
			{
				
				
				file.delete();
				return;
						 
			}
			
			/*
			 * 分别进行循环调用删除
			 */
			for (int i = 0; i < childFiles.length; i++)
			{
				delete(childFiles[i].getAbsolutePath());
			}
			
			/*
			 * 删除自己
			 */
			file.delete();
			
			
		}

	}
	
	/***********************************************************
	 *	获取默认的文档路径/data/data/package/files/下指定文件的数据
	 * 
	 * @param fileAfterDoc 文件在文档目录级别的相对路径
	 * @return 文件中的数据，文件不存在时返回null
	 */
	@SuppressWarnings("unchecked")
	public static <T> T getBaseFile(Context context, String fileAfterDoc)
	{
		
		File file = null;
		Object obj = null;
		// Testing existence first means a missing file yields null instead of FileDataDeal being
		// handed a file that is not there.
		if (BaseFileDeal.isFileExists(context, fileAfterDoc)) {
			/*
			 * 创建文档路径
			 */
			 file = createFile(context.getFilesDir() + "/" + fileAfterDoc);
			 
			 obj = FileDataDeal.getObjectToFile(file);
			
		} 
		
		
		// The cast is unchecked, so a stored object of another type fails with ClassCastException
		// only where the caller assigns the result.
		return (T) obj;
	}
	
	
	
	/*****************************************************************
	 * 查询存在
	 * @param context 上下文
	 * @param fileAfterDoc 文件在文档目录级别的相对路径
	 * @return true存在 false不存在

	*/

	public static boolean isFileExists(Context context, String fileAfterDoc)
	{
		
		File file = createFile(context.getFilesDir() + "/" + fileAfterDoc);
		
		return file.exists();
	}
	
	

	
	
	     
	/**
	 * Only builds a File object; directories are made only when the path already is a directory,
	 * so no parent directories are created for a new file.
	 */
	private static File createFile(String dstpath)
	{
		File file = new File(dstpath);
		if(file.isDirectory())
		{
			file.mkdirs();
		}
		return file;
	}
	
}
