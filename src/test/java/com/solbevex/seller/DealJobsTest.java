/*
 * Checks the deals screen: the live and history grids, pushing a history deal live, the picture
 * viewer, and a full new deal from the editor, including photo picking and deleting. The tall
 * h1000dp screen gives each deal grid room to lay out at least two rows, which openDeals waits
 * for. Helpers read laid-out rows through getChildAt. Activities started for a result are built by
 * hand from the captured intent, and their results are fed back through receiveResult.
 */
package com.solbevex.seller;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.solbevex.seller.bean.AddImgItem;
import com.solbevex.seller.editgetcheap.addImge.PhotoAlbumActivity;
import com.solbevex.seller.editgetcheap.addImge.ViewPagerDeleteActivity;
import com.solbevex.seller.server.response.bean.GetCheapResponse;
import com.solbevex.seller.ui.EditGetCheapActivity;
import com.solbevex.seller.ui.GetCheapActivity;
import com.solbevex.seller.ui.GetCheapImgClickActivity;
import com.solbevex.seller.ui.HomePageActivity;
import com.solbevex.seller.ui.R;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h1000dp")
public class DealJobsTest extends StandInTest {

	/**
	 * Returns once each grid has at least two laid-out children, so rows 0 and 1 can be read
	 * directly.
	 */
	private GetCheapActivity openDeals() {
		HomePageActivity home = signIn();
		click(home, R.id.home_getcheap_tv);
		GetCheapActivity deals = (GetCheapActivity) next(home);
		GridView top = deals.findViewById(R.id.getcheap_top_gv);
		GridView bottom = deals.findViewById(R.id.getcheap_bottom_gv);
		waitFor(() -> top.getChildCount() > 1 && bottom.getChildCount() > 1);
		return deals;
	}

	/**
	 * Reads a laid-out row, so that row must be on screen.
	 */
	private static String text(GridView grid, int row, int id) {
		return ((TextView) grid.getChildAt(row).findViewById(id)).getText().toString();
	}

	/**
	 * Clicks the first thumbnail in a row's inner image grid and returns the URL list the viewer
	 * receives.
	 */
	private static List<String> pictures(Activity from, GridView grid, int row, int imgGrid) {
		GridView images = grid.getChildAt(row).findViewById(imgGrid);
		images.performItemClick(images.getChildAt(0), 0, 0);
		Activity viewer = next(from);
		assertEquals(GetCheapImgClickActivity.class, viewer.getClass());
		return viewer.getIntent().getStringArrayListExtra("imgurllist");
	}

	@Test
	public void aPushedHistoryDealJoinsTheLiveDeals() {
		GetCheapActivity deals = openDeals();
		GridView top = deals.findViewById(R.id.getcheap_top_gv);
		GridView bottom = deals.findViewById(R.id.getcheap_bottom_gv);
		assertEquals(2, top.getAdapter().getCount());
		// Turns non-breaking spaces into plain ones and trims the ends before comparing.
		assertEquals("0km 15元 30元", text(top, 0, R.id.getcheap_top_content_tv).replace('\u00a0', ' ').trim());
		assertEquals("剩余10件", text(top, 0, R.id.getcheap_top_surplus_tv));
		assertEquals(2, bottom.getAdapter().getCount());
		assertTrue(text(bottom, 0, R.id.getcheap_bottom_content_tv).startsWith("精致洗车"));

		// Pushing the first history deal moves it live: the live ids become 1, 2, 3, history drops
		// to one deal, and the server marks deals[2] success.
		bottom.getChildAt(0).findViewById(R.id.getcheap_bottom_push_btn).performClick();
		waitFor(() -> "推送消息成功。".equals(ShadowToast.getTextOfLatestToast()));
		List<String> live = new ArrayList<>();
		for (int i = 0; i < top.getAdapter().getCount(); i++)
			live.add(((GetCheapResponse) top.getAdapter().getItem(i)).getId());
		assertEquals(Arrays.asList("1", "2", "3"), live);
		assertEquals(1, bottom.getAdapter().getCount());
		JsonObject pushed = server.data().getAsJsonArray("deals").get(2).getAsJsonObject();
		assertEquals("success", pushed.get("condition").getAsString());
	}

	@Test
	public void aDealsPicturesOpenInTheViewer() {
		GetCheapActivity deals = openDeals();
		GridView top = deals.findViewById(R.id.getcheap_top_gv);
		GridView bottom = deals.findViewById(R.id.getcheap_bottom_gv);
		assertEquals(Arrays.asList("/uploads/deal_yellow.png", "/uploads/deal_red.png"),
				pictures(deals, top, 1, R.id.getcheap_top_img_gv));
		assertEquals(Arrays.asList("/uploads/deal_red.png"), pictures(deals, bottom, 1, R.id.getcheap_bottom_img_gv));
	}

	@Test
	public void aDealWithANullPictureStillOpensItsPictures() {
		// Adds a null image to deals 0 and 2; the viewer must receive only the non-null URLs.
		JsonArray all = server.data().getAsJsonArray("deals");
		for (int deal : new int[]{0, 2})
			all.get(deal).getAsJsonObject().getAsJsonArray("images").add(JsonNull.INSTANCE);
		GetCheapActivity deals = openDeals();
		assertEquals(Arrays.asList("/uploads/deal_red.png"), pictures(deals, deals.findViewById(R.id.getcheap_top_gv), 0, R.id.getcheap_top_img_gv));
		assertEquals(Arrays.asList("/uploads/deal_yellow.png"), pictures(deals, deals.findViewById(R.id.getcheap_bottom_gv), 0, R.id.getcheap_bottom_img_gv));
	}

	/**
	 * Registers a JPEG in MediaStore and reads back the DATA path it assigns. It then creates the
	 * folder and writes a 400x300 image filled with one colour there, so the album has a real file
	 * to decode.
	 */
	private static void photo(Activity on, int color) throws IOException {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		Uri uri = on.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		String path;
		try (Cursor cursor = on.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
			cursor.moveToFirst();
			path = cursor.getString(0);
		}
		new File(path).getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/**
	 * Checks that a screen finished with RESULT_OK and returns its result intent to feed back to
	 * the caller.
	 */
	private static Intent result(Activity screen) {
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		return shadowOf(screen).getResultIntent();
	}

	@Test
	public void aPickedPhotoReachesTheServerAsAnImage() throws IOException {
		GetCheapActivity deals = openDeals();
		click(deals, R.id.top_right_bt);
		EditGetCheapActivity editor = (EditGetCheapActivity) next(deals);
		type(editor, R.id.edit_getcheap_product_edit, "镀膜");
		type(editor, R.id.edit_getcheap_oldprice_edit, "300");
		type(editor, R.id.edit_getcheap_newprice_edit, "199");
		// Exercises both amount buttons; the pushed amount is checked below as 1.
		for (int id : new int[]{R.id.edit_getcheap_sub_btn, R.id.edit_getcheap_add_btn, R.id.edit_getcheap_add_btn, R.id.edit_getcheap_sub_btn})
			click(editor, id);
		for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE})
			photo(editor, color);

		GridView grid = editor.findViewById(R.id.edit_getcheap_img_gv);
		// Before any picks the picture grid shows a single cell, which opens the album when
		// clicked.
		waitFor(() -> grid.getChildCount() == 1);
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		PhotoAlbumActivity album = open(PhotoAlbumActivity.class, pick.intent);
		GridView albumGrid = album.findViewById(R.id.photo_album_gv);
		waitFor(() -> albumGrid.getChildCount() == 3);
		for (int i = 0; i < 3; i++)
			albumGrid.performItemClick(albumGrid.getChildAt(i), i, 0);
		click(album, R.id.photo_album_confirm_btn);
		// The album's result reaches the editor through receiveResult; three photos plus the add
		// cell make four.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, result(album));
		waitFor(() -> grid.getChildCount() == 4);

		grid.performItemClick(grid.getChildAt(0), 0, 0);
		ShadowActivity.IntentForResult view = shadowOf(editor).getNextStartedActivityForResult();
		ViewPagerDeleteActivity viewer = open(ViewPagerDeleteActivity.class, view.intent);
		// files[1] is the photo left after pages 2 and 0 are deleted.
		String kept = ((AddImgItem) view.intent.getParcelableArrayListExtra("files").get(1)).getPhotoPath();
		ViewPager pages = viewer.findViewById(R.id.view_pager_delete_vp);
		// Deletes page 2 and then page 0; the result lists the original indices in ascending
		// order.
		for (int page : new int[]{2, 0}) {
			pages.setCurrentItem(page);
			click(viewer, R.id.view_pager_delete_btn);
		}
		click(viewer, R.id.view_pager_confirm_btn);
		Intent deleted = result(viewer);
		assertEquals(Arrays.asList(0, 2), deleted.getIntegerArrayListExtra("deleteIndexs"));
		shadowOf(editor).receiveResult(view.intent, Activity.RESULT_OK, deleted);
		waitFor(() -> grid.getChildCount() == 2);

		click(editor, R.id.edit_getcheap_push_btn);
		JsonArray all = server.data().getAsJsonArray("deals");
		// The seeded four deals grow to five, and the editor finishes once the push succeeds.
		waitFor(() -> all.size() == 5 && editor.isFinishing());
		JsonObject deal = all.get(4).getAsJsonObject();
		assertEquals("success", deal.get("condition").getAsString());
		assertEquals(Arrays.asList("镀膜", "300", "199", "1"), Arrays.asList(deal.get("name").getAsString(),
				deal.get("original_price").getAsString(), deal.get("price").getAsString(), deal.get("amount").getAsString()));
		JsonArray images = deal.getAsJsonArray("images");
		assertEquals(1, images.size());
		// Compares the sampled pixel of the kept photo and of the upload per RGB channel, only as
		// above or below 128. This survives JPEG re-encoding yet still tells red, green and blue
		// apart.
		int expected = BitmapFactory.decodeFile(kept).getPixel(5, 5);
		Bitmap uploaded;
		try (InputStream in = new URL("http://127.0.0.1:" + server.port() + images.get(0).getAsJsonObject().get("medium_url").getAsString()).openStream()) {
			uploaded = BitmapFactory.decodeStream(in);
		}
		int got = uploaded.getPixel(5, 5);
		assertEquals(Arrays.asList(400, 300), Arrays.asList(uploaded.getWidth(), uploaded.getHeight()));
		for (int shift : new int[]{16, 8, 0})
			assertEquals(((expected >> shift) & 0xff) > 128, ((got >> shift) & 0xff) > 128);
	}
}
