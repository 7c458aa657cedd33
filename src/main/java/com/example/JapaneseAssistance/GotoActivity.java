/*
 * Lists every bookmark under a hint row and opens the tapped one in MainActivity's static webview.
 * It builds the same SimpleAdapter over vlist as the delete screen, but with TYPE_GOTO. After
 * loadUrl it finishes, returning to the main screen where the page is loading.
 */
package com.example.JapaneseAssistance;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class GotoActivity extends Activity implements AdapterView.OnItemClickListener {
	DbHelper mDbHelper;
	SimpleAdapter adapter;
	ListView mListView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.goto2);
		init();
	}
	public void init(){
		mListView = findViewById(R.id.gotolistview);
		mDbHelper = new DbHelper(this);
		List<Map<String,Object>> li = getDataFromDatabase(mDbHelper.TYPE_GOTO);
		String[] from = {"title","address"};
		int[] to = {R.id.gototitle,R.id.gotoaddress};
		adapter = new SimpleAdapter(this,li,R.layout.vlist,from,to);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// the first row is only a hint
    	if(position==0){
    		return;
    	}
        Map item = (Map)adapter.getItem(position);
        String content = (String) item.get("address");
        // The address string from the row map goes straight to the webview that MainActivity set
        // up in its onCreate.
        MainActivity.webview.loadUrl(content);
        finish();
    }
	private List<Map<String,Object>> getDataFromDatabase(int i){
    	return mDbHelper.getDataFromDatabase(i);
    }
}
