/*
 * Keeps a single User in the fixed private file "myUser.md", passing that name to BaseFileDeal for
 * each save, read, existence check and delete.
 */
package com.zennoren.tuolsframework.commonUtils.basicUtils;

import android.content.Context;

import com.solbevex.seller.bean.User;

/**
 * 用户个人信息保存
 *
 */
public class UserFileDeal {
	private static final String FILE_NAME= "myUser.md";
	
	public static boolean isExists(Context context){
		return BaseFileDeal.isFileExists(context, FILE_NAME);
	}
	
	/**
	 * 保存个人信息
	 * @param context
	 * @param userModel
	 */
	public static void saveUser(Context context, User userModel){
		BaseFileDeal.saveBaseFile(context, FILE_NAME, userModel);
	}

	/**
	 * 获取个人信息
	 * @param context
	 * @return
	 */
	public static User getUser(Context context){
		// Returns null when no user has been saved, and T is inferred as User here.
		return BaseFileDeal.getBaseFile(context, FILE_NAME);
	}
	
	/**
	 * 删除个人信息
	 * @param context
	 */
	public static void deleteUser(Context context){
		BaseFileDeal.deleteBaseFile(context, FILE_NAME);
	}
}
