/*
 * Collects a bookmark title plus either the page now shown in MainActivity's static webview or a
 * typed address, and inserts the pair into the favourites table through DbHelper. Both buttons go
 * to onClick. It rejects an empty title, a null current URL or an empty typed address with a
 * toast, and otherwise calls handOn and finishes. A counter read from the "totalcount" preferences
 * in onCreate is raised by each insert and written back in onStop.
 */
package com.example.JapaneseAssistance;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class AddActivity extends Activity implements View.OnClickListener {
	EditText title;
	EditText address;
	Button favyes;
	Button favno;
	DbHelper mDbHelper;
	private SharedPreferences prefs;
	int number;
	final int DEFAULT_NUMBER=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add);
		init();
		//"totalcount" is a file to restore the total number cards
		prefs = getSharedPreferences("totalcount",MODE_PRIVATE);
		// Falls back to DEFAULT_NUMBER, 1, when no count has been saved yet, e.g. on the first
		// launch.
		number=prefs.getInt("number",DEFAULT_NUMBER);
	}
	@Override
	public void onStop(){
		//save the total amount of cards
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("number",number);
		// commit writes synchronously, so the count is stored before the activity stops.
		editor.commit();
		super.onStop();
	}
	public void init(){
		title = findViewById(R.id.title);
		address = findViewById(R.id.address);
		favyes = findViewById(R.id.favyes);
		favno = findViewById(R.id.favno);
		favyes.setOnClickListener(this);
		favno.setOnClickListener(this);
		mDbHelper = new DbHelper(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//Add the current address
		case R.id.favyes:
			System.out.println("aaaaa");
			System.out.println(title.getText().toString());
			// getUrl() is null when the webview has no page loaded, so that case gets the same
			// toast as an empty title.
			if(title.getText().toString().equals("")||MainActivity.webview.getUrl()==null)
				Toast.makeText(getApplicationContext(), "书签名不能为空", Toast.LENGTH_SHORT).show();
			else{
			handOn(title.getText().toString(),MainActivity.webview.getUrl());
			finish();
			}
			break;
		//Add the address inputted
		case R.id.favno:
			if(title.getText().toString().equals("")||address.getText().toString().equals(""))
				Toast.makeText(getApplicationContext(), "书签名不能为空", Toast.LENGTH_SHORT).show();
			else{
			handOn(title.getText().toString(),address.getText().toString());
			finish();
			}
		}
	}
	public void handOn(String title,String address){
		//number是总卡村数加1
		number++;
		//标题和地址以参数形式绑定
		String sql = "INSERT INTO favourites (title,address) VALUES (?,?)";
		mDbHelper.insertData(sql, new Object[] { title, address });
		Log.d("sqlasd", sql);
	}

}
