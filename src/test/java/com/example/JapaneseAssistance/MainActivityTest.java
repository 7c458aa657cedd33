package com.example.JapaneseAssistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Selects the item with this id from the options menu that the activity builds. */
	static void select(Activity activity, int id) {
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		assertTrue(activity.onOptionsItemSelected(menu.findItem(id)));
	}

	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Builds the screen that the last menu choice started, from its intent. */
	static <T extends Activity> T next(Activity activity, Class<T> type) {
		return Robolectric.buildActivity(type, shadowOf(activity).getNextStartedActivity()).setup().get();
	}

	@Test
	public void startOpensHomePageWithSettingsAndShowsProgress() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView web = MainActivity.webview;
		assertEquals("http://www.yahoo.co.jp/", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertTrue(web.getSettings().getLoadsImagesAutomatically());
		View bar = main.findViewById(R.id.bar);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, bar.getVisibility());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, bar.getVisibility());
	}

	@Test
	public void backRefreshAndHomeNavigate() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		WebView web = MainActivity.webview;
		shadowOf(web).pushEntryToHistory("http://www.yahoo.co.jp/");
		shadowOf(web).pushEntryToHistory("http://news.yahoo.co.jp/");
		select(main, main.ITEM_DES_REFRESH);
		assertEquals("http://news.yahoo.co.jp/", shadowOf(web).getLastLoadedUrl());
		pressBack(main);
		assertEquals("http://www.yahoo.co.jp/", web.getUrl());
		assertFalse(main.isFinishing());
		shadowOf(web).pushEntryToHistory("http://news.yahoo.co.jp/");
		select(main, main.ITEM_DES_HOME);
		assertEquals("http://www.yahoo.co.jp/", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void backOnFirstPageLeaves() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		pressBack(main);
		assertTrue(main.isFinishing());
	}

	@Test
	public void browsingSettingsApplyAndSurviveRestart() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		select(main, main.ITEM_SETTING_SETTING);
		SettingActivity settings = next(main, SettingActivity.class);
		CheckBox js = settings.findViewById(R.id.js);
		assertTrue(js.isChecked());
		js.setChecked(false);
		settings.findViewById(R.id.setno).performClick();
		assertTrue(settings.isFinishing());
		assertTrue(MainActivity.isJs);

		select(main, main.ITEM_SETTING_SETTING);
		settings = next(main, SettingActivity.class);
		((CheckBox) settings.findViewById(R.id.js)).setChecked(false);
		((CheckBox) settings.findViewById(R.id.pic)).setChecked(false);
		settings.findViewById(R.id.setyes).performClick();
		assertFalse(MainActivity.webview.getSettings().getJavaScriptEnabled());
		assertFalse(MainActivity.webview.getSettings().getLoadsImagesAutomatically());

		controller.pause().stop();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertFalse(MainActivity.isJs);
		assertFalse(MainActivity.webview.getSettings().getJavaScriptEnabled());
		assertFalse(MainActivity.webview.getSettings().getLoadsImagesAutomatically());
	}

	@Test
	public void homePageSettingIsOpenedByHomeAndNextStart() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();
		select(main, main.ITEM_SETTING_HOME);
		HomePageActivity home = next(main, HomePageActivity.class);
		EditText url = home.findViewById(R.id.homeurl);
		assertEquals("http://www.yahoo.co.jp/", url.getText().toString());
		url.setText("http://www.nhk.or.jp/");
		home.findViewById(R.id.homeyes).performClick();
		assertTrue(home.isFinishing());
		select(main, main.ITEM_DES_HOME);
		assertEquals("http://www.nhk.or.jp/", shadowOf(MainActivity.webview).getLastLoadedUrl());

		controller.pause().stop();
		Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("http://www.nhk.or.jp/", shadowOf(MainActivity.webview).getLastLoadedUrl());
	}

	@Test
	public void aboutShowsIntroduction() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		select(main, main.ITEM_SETTING_INTRODUCE);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("软件说明", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("百度翻译接口"));
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void exitConfirmClosesAndCancelDoesNot() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		select(main, main.ITEM_EXIT_NO);
		assertFalse(main.isFinishing());
		select(main, main.ITEM_EXIT_YES);
		assertTrue(main.isFinishing());
	}
}
