/*
 * A browser screen with a translation panel. A webview opens the saved home page, and a button
 * sends the clipboard text to Utils.upLoad on a worker thread, then shows source and result in two
 * text views. The options menu either starts the bookmark, settings and home-page screens or acts
 * on the webview directly. The webview, the JavaScript and image flags and homeUrl are public
 * statics that other activities read and change; onCreate loads them from the "settings"
 * preferences and onStop writes them back.
 */
package com.example.JapaneseAssistance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	public static WebView webview;
	private SharedPreferences prefs;
	public static boolean isJs;
	public static boolean isPic;
	public static String homeUrl;
    /**
     * Menu item ids; each value differs, so onOptionsItemSelected can tell the items apart by id
     * alone.
     */
    final int ITEM_EXIT_YES = Menu.FIRST;
    final int ITEM_EXIT_NO = Menu.FIRST + 1;
    final int ITEM_SETTING_SETTING = Menu.FIRST + 2;
    final int ITEM_SETTING_INTRODUCE = Menu.FIRST + 3;
    final int ITEM_FAVOURITES_ADD = Menu.FIRST + 4;
    final int ITEM_FAVOURITES_DELETE = Menu.FIRST + 5;
    final int ITEM_DES_REFRESH = Menu.FIRST + 6;
    final int ITEM_DES_GOTO = Menu.FIRST + 7;
    final int ITEM_DES_HOME = Menu.FIRST + 9;
    final int ITEM_SETTING_HOME = Menu.FIRST + 10;
	private TextView request = null;// 显示请求翻译的文字
	private TextView response = null;// 显示响应翻译的文字
	private Button tranToZh = null;// 翻译按钮
	private Handler handler = new Handler();// 创建一个Handler对象
	private String from = "en";
	private String to = "zh";
	/**
	 * Home page used when no "homepage" preference has been saved.
	 */
	private String PATH = "http://www.yahoo.co.jp/";
	String content;
	ProgressBar mBar;
	public static DbHelper mDbHelper;
	/**
	 * Back walks the webview history while there is some; once it cannot go back, the default
	 * handling closes the activity.
	 */
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  

/*        不是页面直接退出，而是返回上一页面 */

        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {  

        	webview.goBack();//返回上一页面     

        	return true; 

        }  

        return super.onKeyDown(keyCode, event);

    }
	@Override  
	public boolean onCreateOptionsMenu(Menu menu) {  
	  
	    // Four submenus, each item tagged with one of the ids above; returning true lets the menu
	    // show.
	    SubMenu destination = menu.addSubMenu("前往");
	    SubMenu favourites = menu.addSubMenu("管理书签"); 
	    SubMenu setting = menu.addSubMenu("设置");
	    SubMenu exit = menu.addSubMenu("退出");
	    exit.add(0, ITEM_EXIT_YES, 0, "确认");
	    exit.add(0, ITEM_EXIT_NO, 0, "取消");
	    setting.add(0, ITEM_SETTING_SETTING, 0, "浏览设置");
	    setting.add(0, ITEM_SETTING_HOME, 0, "主页设置");
	    setting.add(0, ITEM_SETTING_INTRODUCE, 0, "软件说明");
	    favourites.add(0, ITEM_FAVOURITES_ADD, 0, "添加书签");
	    favourites.add(0, ITEM_FAVOURITES_DELETE, 0, "删除书签");
	    destination.add(0, ITEM_DES_REFRESH, 0, "刷新");
	    destination.add(0, ITEM_DES_HOME, 0, "前往主页");
	    destination.add(0, ITEM_DES_GOTO, 0, "前往书签");
	    
	    return true;
	}  
	
	@Override  
    public boolean onOptionsItemSelected(MenuItem item) { 
        // Every branch ends in return true, including ITEM_EXIT_NO, which matches no branch and
        // only dismisses the menu.
        if (item.getItemId() == ITEM_EXIT_YES) { 
        	finish();
        }
        else if(item.getItemId() == ITEM_SETTING_SETTING){
        	Intent intent = new Intent();
        	intent.setClass(this, SettingActivity.class);
            startActivity(intent);
        }
        else if (item.getItemId() == ITEM_SETTING_INTRODUCE){
        	String intro = "本软件目的为帮助日语学习者提高日语水平。语言学习者每当去外文网站寻找资料或看外文网络小说时，总需要不断切换网页和翻译软件，非常影响效率。本软件集成百度翻译接口，用户只需在当前网页复制想要翻译的内容，点击按钮后则能在当前页面显示出该日语的意思。提高效率的同时能够大大保护语言学习者的学习积极性。闲暇时可使用本软件来翻看外文小说，外语新闻站，门户站，几个月之后词汇量就会大增。本软件目前已推出英语及日语版，并保持更新。使用者可与外文工作室联系（contact@studio.example）。";
        	new AlertDialog.Builder(this)
        	.setTitle("软件说明")
        	.setMessage(intro)
        	.setPositiveButton("确定", null)
        	.show();
        }
        else if (item.getItemId() == ITEM_FAVOURITES_ADD){
        	Intent intent = new Intent();
        	intent.setClass(this, AddActivity.class);
            startActivity(intent);
        }
        else if (item.getItemId() == ITEM_FAVOURITES_DELETE){
        	Intent intent = new Intent();
        	intent.setClass(this, DeleteActivity.class);
            startActivity(intent);
        }else if (item.getItemId() == ITEM_DES_REFRESH){
        	// Reloads by loading the current URL again.
        	webview.loadUrl(webview.getUrl());
        }else if (item.getItemId() == ITEM_DES_GOTO){
        	Intent intent = new Intent();
        	intent.setClass(this, GotoActivity.class);
            startActivity(intent);
        }
        else if (item.getItemId() == ITEM_DES_HOME){
        	// Uses homeUrl as it is now, which other screens may have changed since startup.
        	webview.loadUrl(homeUrl);
        }
        else if (item.getItemId() == ITEM_SETTING_HOME){
        	Intent intent = new Intent();
        	intent.setClass(this, HomePageActivity.class);
            startActivity(intent);
        }
          
           
        return true;  
    }
	@Override
	public void onStop(){
		// Persists the statics, so choices made in SettingActivity survive a restart; commit
		// writes before the activity stops.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("javascript", isJs);
		editor.putBoolean("picture", isPic);
		editor.putString("homepage", homeUrl);
		editor.commit();
		super.onStop();
	}
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main1);
		       // Requests an ad for the banner view declared in the layout.
		       AdView adView = this.findViewById(R.id.adView);
		       AdRequest adRequest = new AdRequest.Builder().build();
		       adView.loadAd(adRequest);
		mBar=findViewById(R.id.bar);
		webview = findViewById(R.id.browser);
		// A plain WebViewClient keeps link navigation inside this webview.
		webview.setWebViewClient(new WebViewClient());
       request = findViewById(R.id.request);
		response = findViewById(R.id.response);
		prefs = getSharedPreferences("settings",MODE_PRIVATE);
		isJs=prefs.getBoolean("javascript", true);
		isPic=prefs.getBoolean("picture", true);
		// Defaults are JavaScript on, images on and PATH as the home page.
		homeUrl=prefs.getString("homepage", PATH);
	    webview.loadUrl(homeUrl);
		webview.getSettings().setJavaScriptEnabled(isJs);
		webview.getSettings().setLoadsImagesAutomatically(isPic);
		tranToZh = findViewById(R.id.tran1);// 绑定控件
		tranToZh.setOnClickListener(new Button.OnClickListener() {// 设置监听器
					@SuppressLint("NewApi")//surpress warning about API level
					@Override
					public void onClick(View v) {
						// from is set before the thread starts, and translateTask reads it there;
						// to stays "zh".
						from="jp";
                        ClipboardManager clipboard = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);                       
                        CharSequence clip = clipboard.getText();
                        // The clip is trimmed, and an empty or absent clip starts no request.
                        content = clip == null ? "" : clip.toString().trim();//get the text from the clipboard
                        if(!content.equals("")){
						new Thread(translateTask).start();
                        }
					}
				});
		webview.setWebChromeClient(new WebChromeClient(){
			// The bar is shown and updated on each progress change and hidden once progress
			// reaches 100.
			public void onProgressChanged(WebView view, int newProgress) {
				mBar.setVisibility(View.VISIBLE);
	            mBar.setProgress(newProgress);
	            //invalidate()能够让界面重绘，单独的调用setProgress()，并不能让界面刷新
	            mBar.postInvalidate();
	            if(newProgress==100){
	            	mBar.setVisibility(View.GONE);
	            }
			}
		});
	}

	/**
	 * Runs on the worker thread, where upLoad blocks. The views are touched only through handler.
	 * The handler was created during construction on the main thread, so posted work runs there.
	 * Each thread keeps its own text and result, so a later click cannot change what it shows.
	 */
	Runnable translateTask = new Runnable() {
		public void run() {
			final String text = content;
			final String result = Utils.upLoad(text,from, to);// 翻译文字信息
			handler.post(new Runnable() {

				public void run() {
					request.setText(text);// 设置原文
					response.setText(result);// 设置译文
				}
			});
		}

	};

}
