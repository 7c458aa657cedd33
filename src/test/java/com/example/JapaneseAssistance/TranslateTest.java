package com.example.JapaneseAssistance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.example.translate.TranslationServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranslateTest {
	HttpServer server;
	MainActivity main;
	ClipboardManager clipboard;

	@Before
	public void start() throws Exception {
		server = TranslationServer.start(0);
		System.setProperty("translate.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
	}

	@After
	public void stop() {
		server.stop(0);
		System.clearProperty("translate.url");
	}

	private String text(int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void copiedTextIsShownWithTranslation() throws Exception {
		clipboard.setText("  私は日本語を勉強します \n");
		main.findViewById(R.id.tran1).performClick();
		for (int i = 0; i < 500 && text(R.id.response).isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("私は日本語を勉強します", text(R.id.request));
		assertEquals("我は日语を学习します", text(R.id.response));
	}

	@Test
	public void emptyClipboardSendsNothing() throws Exception {
		main.findViewById(R.id.tran1).performClick();
		clipboard.setText("   ");
		main.findViewById(R.id.tran1).performClick();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", main.content);
		assertEquals("", text(R.id.request));
		assertEquals("", text(R.id.response));
	}

	@Test
	public void serviceErrorOrNoServiceReachesCaller() {
		assertEquals("54000 PARAM_FROM_TO_OR_Q_EMPTY", Utils.upLoad("", "jp", "zh"));
		server.stop(0);
		assertTrue(Utils.upLoad("日本語", "jp", "zh").contains("ConnectException"));
	}
}
