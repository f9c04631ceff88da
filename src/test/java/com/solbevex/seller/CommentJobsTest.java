/*
 * Opens the comments screen from home and checks its all and unread grids, its unread badge and
 * the picture viewer a comment opens. A second test checks that a reused row view loses the
 * previous comment's pictures. A third checks that no badge is made when nothing is unread.
 * badge() finds the badge by scanning the tip view's siblings, so a missing badge shows up as
 * null.
 */
package com.solbevex.seller;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.solbevex.seller.ui.CommentActivity;
import com.solbevex.seller.ui.GetCheapImgClickActivity;
import com.solbevex.seller.ui.HomePageActivity;
import com.solbevex.seller.ui.R;
import com.zennoren.tuolsframework.view.BadgeView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CommentJobsTest extends StandInTest {

	private CommentActivity openComments() {
		HomePageActivity home = signIn();
		click(home, R.id.home_comment_tv);
		return (CommentActivity) next(home);
	}

	/**
	 * Returns the first BadgeView sibling of the tip view, or null when none was added.
	 */
	private static BadgeView badge(Activity comments) {
		ViewGroup frame = (ViewGroup) comments.findViewById(R.id.eval_badgeview_tip_tv).getParent();
		for (int i = 0; i < frame.getChildCount(); i++) {
			if (frame.getChildAt(i) instanceof BadgeView)
				return (BadgeView) frame.getChildAt(i);
		}
		return null;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void commentsShowAllAndUnreadPagesWithTheUnreadBadgeAndOpenTheirPictures() {
		CommentActivity comments = openComments();
		GridView all = comments.findViewById(R.id.evaluate_all_grid);
		GridView unread = comments.findViewById(R.id.evaluate_unread_grid);
		// Rows, the unread adapter and the badge all arrive asynchronously, so the test waits for
		// all three.
		waitFor(() -> all.getChildCount() > 0 && unread.getAdapter() != null && badge(comments) != null);
		assertEquals(3, all.getAdapter().getCount());
		assertEquals(2, unread.getAdapter().getCount());
		BadgeView badge = badge(comments);
		assertEquals("2", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		// the badge's holder has room for a two-digit count with the badge's margins
		ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) badge.getLayoutParams();
		// Sets the widest two-digit count and measures without limits, then compares the result
		// against the parent's laid-out size.
		badge.setText("99");
		badge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		assertTrue(badge.getMeasuredWidth() + margins.leftMargin + margins.rightMargin <= ((View) badge.getParent()).getWidth());
		assertTrue(badge.getMeasuredHeight() + margins.topMargin + margins.bottomMargin <= ((View) badge.getParent()).getHeight());
		View row = all.getChildAt(0);
		assertEquals("李先生", ((TextView) row.findViewById(R.id.eval_name_tv)).getText().toString());
		assertEquals(5f, ((RatingBar) row.findViewById(R.id.eval_ratingBar)).getRating(), 0f);

		// Tapping a row's picture area opens the viewer with that comment's image paths, in order.
		row.findViewById(R.id.comment_img_lyt).performClick();
		Activity pictures = next(comments);
		assertEquals(GetCheapImgClickActivity.class, pictures.getClass());
		assertEquals(Arrays.asList("/uploads/comment_green.png", "/uploads/comment_orange.png"),
				pictures.getIntent().getStringArrayListExtra("imgurllist"));
		ViewPager pager = pictures.findViewById(R.id.getcheap_img_vp);
		assertEquals(2, pager.getAdapter().getCount());
		// Waits until the viewer's first page has a drawable.
		waitFor(() -> pager.getChildCount() > 0 && ((ImageView) pager.getChildAt(0)).getDrawable() != null);
	}

	@Test
	public void aRecycledRowDropsThePicturesOfTheCommentBoundBefore() {
		GridView all = openComments().findViewById(R.id.evaluate_all_grid);
		// Waits until row 0 shows its second picture, then rebinds that same view to item 1.
		waitFor(() -> all.getChildCount() > 0 && ((ImageView) all.getChildAt(0).findViewById(R.id.evaluate_img_2)).getDrawable() != null);
		View row = all.getAdapter().getView(1, all.getChildAt(0), all);
		settle();
		// Once bound to item 1, the second picture slot must be empty, so nothing from item 0
		// remains.
		assertNull(((ImageView) row.findViewById(R.id.evaluate_img_2)).getDrawable());
	}

	@Test
	public void noBadgeWhenEveryCommentIsRead() {
		for (JsonElement comment : server.data().getAsJsonArray("comments"))
			comment.getAsJsonObject().addProperty("is_read", true);
		CommentActivity comments = openComments();
		GridView unread = comments.findViewById(R.id.evaluate_unread_grid);
		waitFor(() -> unread.getAdapter() != null);
		settle();
		assertEquals(0, unread.getAdapter().getCount());
		assertNull(badge(comments));
	}
}
