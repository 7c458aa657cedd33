package com.example.JapaneseAssistance;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Edits the home page address, initialised from MainActivity's static homeUrl.
 */
public class HomePageActivity extends Activity implements View.OnClickListener {
	Button homeyes;
	Button homeno;
	EditText homeurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homepage);
		init();
	}
	public void init(){
		homeyes = findViewById(R.id.homeyes);
		homeno = findViewById(R.id.homeno);
		homeyes.setOnClickListener(this);
		homeno.setOnClickListener(this);
		homeurl = findViewById(R.id.homeurl);
		homeurl.setText(MainActivity.homeUrl);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.homeyes:
			// Stored in MainActivity's static, which its onStop persists.
			MainActivity.homeUrl=homeurl.getText().toString();
			finish();
			break;
		case R.id.homeno:
			finish();
		}
	}
}
