/*
 * Keeps objects as files directly under the app's private files directory, addressed by a plain
 * name. Every public method builds the same path, getFilesDir() plus "/" plus the name. Writing
 * and reading go through FileDataDeal, and deletion is done here.
 */
package com.zennoren.tuolsframework.commonUtils.basicUtils;

import android.content.Context;

import com.zennoren.framework.commonUtils.basicUtils.FileDataDeal;

import java.io.File;

public class BaseFileDeal<T>{

	/**
	 * 保存基础数据类型的文件
	 * @return void 
	 */
	public static <T> void saveBaseFile(Context context, String fileName, T model){
		//实例化我们的file对象,因为在安装时，context会创建一个静态的文件路径，其地址为内存获取到的目录当中
		//因此我们不用预先判断文件夹是否存在，直接getFilesDir() 即可
		String path = context.getFilesDir()+ "/" +fileName;
		// createFile only returns a File handle for the path; no file is created on disk here.
		File file = createFile(path);
		//将对象保存至文件中
		FileDataDeal.saveObjectToFile(model, file);
	}

	/**
	 * 删除基础数据类型的文件
	 * @param context
	 * @param fileName
	 */
	public static void deleteBaseFile(Context context, String fileName){
		//实例化我们的file对象,因为在安装时，context会创建一个静态的文件路径，其地址为内存获取到的目录当中
		//因此我们不用预先判断文件夹是否存在，直接getFilesDir() 即可
		String path = context.getFilesDir()+ "/" +fileName;
		delete(path);
	}

	/**
	 * 删除指定的文件或文件夹
	 * 如果为文件，则直接删除文件，完成操作
	 * @param path
	 */
	private static void delete(String path){
		File file = new File(path);

		//1. 若为文件，直接删除，并完成操作
		if(file.isFile()){
			file.delete();
		}
		else if(file.isDirectory()){
			File[] childFiles = file.listFiles();

			// listFiles() returns null when the directory cannot be listed, so both that case and
			// the empty case just delete the directory itself.
			if(childFiles== null || childFiles.length== 0){
				file.delete();
				return;
			}
			// Children are removed depth-first before their parent, because File.delete() does not
			// remove a non-empty directory.
			for(int i= 0; i< childFiles.length; i++){
				delete(childFiles[i].getAbsolutePath());
			}
			file.delete();
		}
	}
	
	/**
	 * 获取基础数据类型的文件
	 * @return 文件中保存的对象，文件不存在时为null
	 */
	public static <T> T getBaseFile(Context context, String fileName){
		T model = null;
		
		// A missing file leaves model null, so callers get null rather than an exception.
		if(isFileExists(context, fileName)){
			String path = context.getFilesDir()+ "/" +fileName;
			File file = createFile(path);
			// This is an unchecked cast, so the caller's T must match the type saved under this
			// name.
			model = (T) FileDataDeal.getObjectToFile(file);
		}
		return model;
	}
	
	/**
	 * 查询基础数据类型文件地址是否存在
	 * @return 文件是否存在
	 */
	public static boolean isFileExists(Context context, String fileName){
		String path = context.getFilesDir()+ "/" +fileName;
		File file = createFile(path);
		// exists() is also true when the name refers to a directory.
		if(file.exists()){
			return true;
		}
		return false;
	}
	
	/**
	 * 创建文件
	 * @param path
	 * @return
	 */
	private static File createFile(String path){
		File file = new File(path);
		if(file.isDirectory()){
			file.mkdirs();
		}
		return file;
	}
}
