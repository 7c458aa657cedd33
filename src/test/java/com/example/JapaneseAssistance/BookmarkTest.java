package com.example.JapaneseAssistance;

import static com.example.JapaneseAssistance.MainActivityTest.next;
import static com.example.JapaneseAssistance.MainActivityTest.select;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
	MainActivity main;
	DbHelper db;

	@Before
	public void start() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		db = new DbHelper(main);
	}

	private List<Map<String, Object>> bookmarks() {
		List<Map<String, Object>> rows = db.getDataFromDatabase(db.TYPE_GOTO);
		return rows.subList(1, rows.size());
	}

	private AddActivity add(String title, String address) {
		select(main, main.ITEM_FAVOURITES_ADD);
		AddActivity add = next(main, AddActivity.class);
		((EditText) add.findViewById(R.id.title)).setText(title);
		((EditText) add.findViewById(R.id.address)).setText(address);
		return add;
	}

	private void addRow(String title, String address) {
		db.insertData("INSERT INTO favourites (title,address) VALUES (?,?)", new Object[] { title, address });
	}

	@Test
	public void addSavesCurrentPageOrTypedAddress() {
		AddActivity add = add("雅虎", "");
		add.findViewById(R.id.favyes).performClick();
		assertTrue(add.isFinishing());
		add = add("NHK", "http://www.nhk.or.jp/");
		add.findViewById(R.id.favno).performClick();
		assertTrue(add.isFinishing());
		List<Map<String, Object>> rows = bookmarks();
		assertEquals(2, rows.size());
		assertEquals("雅虎", rows.get(0).get("title"));
		assertEquals("http://www.yahoo.co.jp/", rows.get(0).get("address"));
		assertEquals("NHK", rows.get(1).get("title"));
		assertEquals("http://www.nhk.or.jp/", rows.get(1).get("address"));
	}

	@Test
	public void addWithoutTitleSavesNothing() {
		AddActivity add = add("", "http://www.nhk.or.jp/");
		add.findViewById(R.id.favyes).performClick();
		add.findViewById(R.id.favno).performClick();
		assertEquals("书签名不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(add.isFinishing());
		assertTrue(bookmarks().isEmpty());
	}

	@Test
	public void gotoLoadsTappedBookmark() {
		addRow("NHK", "http://www.nhk.or.jp/");
		select(main, main.ITEM_DES_GOTO);
		GotoActivity go = next(main, GotoActivity.class);
		ListView list = go.findViewById(R.id.gotolistview);
		assertEquals("点击书签并前往", ((TextView) list.getChildAt(0).findViewById(R.id.gototitle)).getText().toString());
		assertEquals("NHK", ((TextView) list.getChildAt(1).findViewById(R.id.gototitle)).getText().toString());
		shadowOf(list).performItemClick(0);
		assertFalse(go.isFinishing());
		shadowOf(list).performItemClick(1);
		assertEquals("http://www.nhk.or.jp/", shadowOf(MainActivity.webview).getLastLoadedUrl());
		assertTrue(go.isFinishing());
	}

	@Test
	public void deleteRemovesTappedBookmark() {
		addRow("雅虎", "http://www.yahoo.co.jp/");
		addRow("NHK", "http://www.nhk.or.jp/");
		select(main, main.ITEM_FAVOURITES_DELETE);
		DeleteActivity delete = next(main, DeleteActivity.class);
		ListView list = delete.findViewById(R.id.delelistview);
		assertEquals("点击书签并删除", ((TextView) list.getChildAt(0).findViewById(R.id.gototitle)).getText().toString());
		shadowOf(list).performItemClick(0);
		assertFalse(delete.isFinishing());
		assertEquals(2, bookmarks().size());
		shadowOf(list).performItemClick(2);
		assertTrue(delete.isFinishing());
		List<Map<String, Object>> rows = bookmarks();
		assertEquals(1, rows.size());
		assertEquals("雅虎", rows.get(0).get("title"));
	}
}
