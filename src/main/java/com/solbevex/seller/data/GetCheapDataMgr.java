/*
 * Keeps one process-wide static list of GetCheapResponse items that any caller can add to, remove
 * from, clear or read. Null arguments are ignored.
 */
package com.solbevex.seller.data;

import com.solbevex.seller.server.response.bean.GetCheapResponse;

import java.util.ArrayList;
import java.util.List;

public class GetCheapDataMgr {

	private static List<GetCheapResponse> imgDataList = new ArrayList<GetCheapResponse>();

	public static void addListData(List<GetCheapResponse> data) {
		if(data == null)
			return;

		// Appends in the order of the input list; an empty list adds nothing.
		for (int i = 0; i < data.size(); i++) {
			imgDataList.add(data.get(i));
		}
	}
	
	public static void addData(GetCheapResponse data) {
		if (data == null)
			return;

		imgDataList.add(data);
	}

	public static void removeData(GetCheapResponse data) {
		if (data == null)
			return;

		// List.remove(Object) drops only the first equal element.
		imgDataList.remove(data);
	}
	
	public static void removeAllData() {
		imgDataList.clear();
	}

	public static List<GetCheapResponse> getAllData() {
		// Returns the live shared list, so changes made by the caller affect every other user.
		return imgDataList;
	}

}
