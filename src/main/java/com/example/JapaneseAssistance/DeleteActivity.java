/*
 * Lists every bookmark under a hint row and deletes the one tapped. init loads the maps from
 * DbHelper with TYPE_DELETE and binds title and address into vlist rows. A tap on any row but the
 * hint parses its string id, deletes that row and closes the screen, so the list is rebuilt the
 * next time it opens.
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

public class DeleteActivity extends Activity implements AdapterView.OnItemClickListener{
	private DbHelper mDbHelper;
	private ListView mListView;
	private SimpleAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete);
		init();
	}
	public void init(){
		mListView = findViewById(R.id.delelistview);
		mDbHelper = new DbHelper(this);
		List<Map<String,Object>> li = getDataFromDatabase(mDbHelper.TYPE_DELETE);
		String[] from = {"title","address"};
		int[] to = {R.id.gototitle,R.id.gotoaddress};
		adapter = new SimpleAdapter(this,li,R.layout.vlist,from,to);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
	}
	private List<Map<String,Object>> getDataFromDatabase(int i){
    	return mDbHelper.getDataFromDatabase(i);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// the first row is only a hint
    	if(position==0){
    		return;
    	}
        Map item = (Map)adapter.getItem(position);
        // The id was stored as a String by getDataFromDatabase, hence the cast and parseInt.
        mDbHelper.del(Integer.parseInt((String) item.get("id")));
        finish();
    }
}
