/*
 * Lets the user toggle JavaScript and automatic image loading for the main webview. init seeds
 * both checkboxes from MainActivity's statics. The confirm button writes the choices back to those
 * statics and applies them to the webview at once, while cancel just closes. Saving them is left
 * to MainActivity.onStop.
 */
package com.example.JapaneseAssistance;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

public class SettingActivity extends Activity implements View.OnClickListener {
	Button setyes;
	Button setno;
	CheckBox js;
	CheckBox pic;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		init();
	}
	public void init(){
		setyes = findViewById(R.id.setyes);
		setno = findViewById(R.id.setno);
		setyes.setOnClickListener(this);
		setno.setOnClickListener(this);
		js = findViewById(R.id.js);
		pic = findViewById(R.id.pic);
		js.setChecked(MainActivity.isJs);
		pic.setChecked(MainActivity.isPic);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.setyes:
			MainActivity.isJs=js.isChecked();
			MainActivity.isPic=pic.isChecked();
			MainActivity.webview.getSettings().setJavaScriptEnabled(js.isChecked());
			MainActivity.webview.getSettings().setLoadsImagesAutomatically(pic.isChecked());
			finish();
			break;
		case R.id.setno:
			finish();
		}
	}


}
