/*
 * Shows the detail page for one link. The URL from the intent must use http or https; its HTML is
 * read and split on fixed markers to fill a name label, a one-item list of text and an image. A
 * page with too few markers shows the URL itself, and index or I/O errors end setup silently,
 * keeping whatever was already set.
 */
package com.valvalix.asdherb;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;

public class banban_websub extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.websub); 
		String url = getIntent().getStringExtra("url"); 
		try {
			final URL myURL = new URL(url);
			final String protocol = myURL.getProtocol();
			// MalformedURLException is a subclass of IOException, so the handler below catches it
			// and only the bare layout remains.
			if (!"http".equalsIgnoreCase(protocol) && !"https".equalsIgnoreCase(protocol)) {
				throw new MalformedURLException(url);
			}
			final URLConnection ucon = myURL.openConnection();
			final InputStream is = ucon.getInputStream();
			final BufferedInputStream bis = new BufferedInputStream(is);
			final ByteArrayBuffer baf = new ByteArrayBuffer(50);
			int current = 0;
			while((current = bis.read()) != -1){
				baf.append((byte)current);
			}
			bis.close();
			// Unlike banban_web, this decodes the bytes explicitly as UTF-8.
			final String myString = EncodingUtils.getString(baf.toByteArray(), "UTF-8");
			String[] tSplit1 = myString.split("text_normal\">");
			// Fewer than two markers found, so the URL itself is shown as the message.
			if(tSplit1.length<=2){
				TextView txtError = new TextView(this);
				txtError.setText(url);
				txtError.setTextSize(20);
				setContentView(txtError);
			}else{
				// Piece 2 is the text after the second marker; the name runs up to the end of its
				// table row.
				String[] tSplitName1 = tSplit1[2].split("</td></tr>");
				TextView lblShow1 = (TextView)findViewById(R.id.lblShow1);
				lblShow1.setText("\u0e0a\u0e37\u0e48\u0e2d\u0e2d\u0e37\u0e48\u0e19\u0e46 : " + tSplitName1[0].trim() );
				ListView lblList = (ListView)findViewById(R.id.listView1);
				// Takes the text after the first occurrence of a fixed heading, up to the closing
				// span and paragraph tags. If the heading is absent, index 1 throws and setup
				// stops, with the name label already set.
				String sMess12 = myString.split("\u0e2a\u0e23\u0e23\u0e1e\u0e04\u0e38\u0e13")[1].trim();
				String sMess13 = sMess12.split("</span></p>")[0].trim();
				        // Removals run in order. replaceAll treats each pattern as a regex; all but
				        // the last contain no special characters, so they match literally. The last
				        // drops an rgb(...) colour value and leaves the content's figures and commas.
				        sMess13 = sMess13.replaceAll("<strong>", "").trim();
				        sMess13 = sMess13.replaceAll("&nbsp;", "").trim();
				        sMess13 = sMess13.replaceAll("<br />", "").trim();
				        sMess13 = sMess13.replaceAll("</strong>", "").trim();
				        sMess13 = sMess13.replaceAll("<span style=", "").trim();
				        sMess13 = sMess13.replaceAll("color:", "").trim();
				        sMess13 = sMess13.replaceAll("\">", "").trim();
				        sMess13 = sMess13.replaceAll("</span>", "").trim();
				        sMess13 = sMess13.replaceAll("rgb\\([0-9, ]*\\)", "");
				String[] tMess = {"\u0e2a\u0e23\u0e23\u0e1e\u0e04\u0e38\u0e13 : " + sMess13.trim()};
				lblList.setAdapter(new ArrayAdapter<String>(this,
					    android.R.layout.simple_list_item_1, tMess));
				
				String[] tSplitPic2 = myString.split("<div align=\"center\"><img src=\"")[1].split("\"></div>"); 
    		   	// The image path is relative, so it is joined to a fixed site root before
    		   	// downloading.
    		   	String sImage = "http://www.phargarden.com/" + tSplitPic2[0].trim();
    			ImageView imageView = (ImageView)findViewById(R.id.imageView1);
    			final Drawable image = ImageOperations(this, sImage, "image.jpg");
    			imageView.setImageDrawable(image); 
			}
		} catch (ClientProtocolException e2) {
		} catch (IOException e) {
		} catch (ArrayIndexOutOfBoundsException e) {
		} 
	}
	
/**
 * Ignores ctx and saveFilename. Returns null if the URL is malformed or reading fails, otherwise
 * the decoded drawable; a null result clears the image view.
 */
private Drawable ImageOperations(Context ctx, String url, String saveFilename) {
		Drawable d = null;
		try {
		    InputStream is = (InputStream) this.fetch(url);
		    d = Drawable.createFromStream(is, "src");
		    is.close();
		 
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return d;
   }
	/**
	 * Returns whatever object URL.getContent yields for the address; ImageOperations treats it as
	 * an InputStream.
	 */
	public Object fetch(String address) throws MalformedURLException,IOException {
	    URL url = new URL(address);
	    return url.getContent();
	}
}
