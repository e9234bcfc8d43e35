/*
 * Posts the term to a remote page, splits the returned HTML on fixed markup markers and lists the
 * names found. Tapping a name opens banban_websub with the matching link. Names and links come
 * from two separate splits of the same section and are paired by position. Wts_Show and
 * Wts_ShowLink share nRowsOlePic: a call with false counts the pieces into it, and a following
 * call with true uses that count to size the result.
 */
package com.valvalix.asdherb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.ByteArrayBuffer;

public class banban_web extends Activity{
	ListView lv;
	/**
	 * Written by the counting pass of Wts_Show or Wts_ShowLink and read by the extracting pass
	 * that follows; it is reset to 0 between the two pairs.
	 */
	int nRowsOlePic = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	     setContentView(R.layout.web);  
	     String tSearch = getIntent().getStringExtra("tSearch");
	     // An empty term replaces the layout with a message and sends no request.
	     if(tSearch.equals("")){
	    	 TextView txtError = new TextView(this); 
		     txtError.setText("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e40\u0e25\u0e37\u0e2d\u0e01\u0e43\u0e2b\u0e21\u0e48");
			 txtError.setTextSize(20);
			 setContentView(txtError);  
	     }else{
		     HttpClient httpclient = new DefaultHttpClient(); 
			 HttpPost httppost = new HttpPost(
					 "http://www.phargarden.com/main.php?subject=&science_name=&discovery_by=&syn_name=&syn_name_by=&family=&symptom="
					 + Uri.encode(tSearch.trim()) +
					 "&action=search-advance&active=");
				try {
					InputStream is = null;
					HttpResponse response = httpclient.execute(httppost);
					HttpEntity entity = response.getEntity();
					is = entity.getContent();
					BufferedInputStream bis = new BufferedInputStream(is);
					ByteArrayBuffer baf = new ByteArrayBuffer(20);
					int current = 0;
					while((current = bis.read()) != -1){
						baf.append((byte)current);
					}
					bis.close();
					// new String decodes the bytes with the platform default charset; the
					// prepended XML header does not affect the splits below.
					String tString = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" + new String(baf.toByteArray());
					String[] tSplit1 = tString.split("<div align=\"left\" style=\"font-size:8px;\">");
					// Fewer than two pieces means the results marker is absent, so a message is
					// shown instead of a list.
					if(tSplit1.length<=1){
						TextView txtError = new TextView(this); 
					     txtError.setText("\u0e44\u0e21\u0e48\u0e21\u0e35\u0e2a\u0e21\u0e38\u0e19\u0e44\u0e1e\u0e23\u0e15\u0e32\u0e21\u0e2d\u0e32\u0e01\u0e32\u0e23");
						 txtError.setTextSize(20);
						 setContentView(txtError); 
					}else{
						nRowsOlePic = 0;
						// Searches only the text after the first marker; each later piece starts
						// with one name.
						String[] tSplitPic1 = tSplit1[1].split("underline;\"><strong>");
						Wts_Show(tSplitPic1,false,0);
						final String[] herbNames = Wts_Show(tSplitPic1,true,nRowsOlePic);
						nRowsOlePic = 0;
						String[] tSplitPic2 = tSplit1[1].split("<li type=\"square\" style=\"margin-left:18px;\"><a href=\"");
						Wts_ShowLink(tSplitPic2,false,0);
						final String[] tPicOle1 = Wts_ShowLink(tSplitPic2,true,nRowsOlePic);
						lv = (ListView) findViewById(R.id.listView1);
						lv.setAdapter(new ArrayAdapter<String>(this,
							    android.R.layout.simple_list_item_1, herbNames));
						lv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
							    @Override
							    public void onItemClick(AdapterView<?> parent, View v,
							                                       int position, long id) {
							    	Intent myIntent = new Intent(v.getContext(), banban_websub.class);
							    	// Relies on the link array lining up with the name array by
							    	// position.
							    	myIntent.putExtra("url", tPicOle1[position]);  
							    	startActivityForResult(myIntent, 0);  
							    }
						});
					}
				}catch (ClientProtocolException e) {} catch (IOException e) {}
	     }
	}
	
	/**
	 * With pbCheck false, it stores the piece count in nRowsOlePic and returns null. With true, it
	 * skips piece 0, the text before the first marker, and keeps each later piece up to its title
	 * separator, in an array of length pnRowPic - 1. For example, 4 pieces give 3 links.
	 */
	private String[] Wts_ShowLink(String[] ptSplit1 ,Boolean pbCheck,int pnRowPic){
		if(pbCheck == false){
			int nRowPic = 0;
			for(int nRow = 0 ; nRow < ptSplit1.length ; nRow++){
				nRowPic++;
			}
			nRowsOlePic = nRowPic;
			return null;
		}else{
			String[] tPicOle = new String[pnRowPic-1]; 
			int i = 0;
			for(int nRow = 0 ; nRow < ptSplit1.length ; nRow++){
   				String[] tSplitPic2 = ptSplit1[nRow].split("\" title=");
   				if(nRow != 0){
	   		   		try{
	   		   			tPicOle[i] = tSplitPic2[0];
	   		   			i++;
	   		   		}catch(Exception e){ 
	   		   		}
   				} 
   			} 
			return tPicOle;
		}
	}
	
	/**
	 * Uses the same two-pass scheme as Wts_ShowLink, but each name is the text before the closing
	 * strong, anchor and div markup.
	 */
	private String[] Wts_Show(String[] ptSplit1 ,Boolean pbCheck,int pnRowPic){
		if(pbCheck == false){
			int nRowPic = 0;
			for(int nRow = 0 ; nRow < ptSplit1.length ; nRow++){
				nRowPic++;
			}
			nRowsOlePic = nRowPic;
			return null;
		}else{
			String[] tPicOle = new String[pnRowPic-1]; 
			int i = 0;
			for(int nRow = 0 ; nRow < ptSplit1.length ; nRow++){
   				String[] tSplitPic2 = ptSplit1[nRow].split("</strong></a></div><p style=");
   				if(nRow != 0){
	   		   		try{
	   		   			tPicOle[i] = tSplitPic2[0];
	   		   			i++;
	   		   		}catch(Exception e){ 
	   		   		}
   				} 
   			} 
			return tPicOle;
		}
	}
}
