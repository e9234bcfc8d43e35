/*
 * Main screen: it starts loading an ad as soon as it is created. It then takes a search term and
 * opens the result screen with it, or shows an alert when the trimmed term is empty.
 */
package com.valvalix.asdherb;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.mibelix.valvalix.ValvaLix;

public class Banban_herbActivity extends Activity  {
	
	 private ValvaLix myAdIndy; 
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // loadAd returns at once; the ad dialog appears later on its own, when its image arrives.
        myAdIndy = new ValvaLix(this);
        myAdIndy.loadAd();
        
        AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this); 
        final EditText txtSearch = (EditText)findViewById(R.id.txtSearch);
        final Button cmdOk = (Button)findViewById(R.id.cmdSearch);
        cmdOk.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(v.getContext(), banban_web.class);
				if(txtSearch.getText().toString().trim().equals("")){
					dlgAlert.setMessage("\u0e01\u0e23\u0e38\u0e13\u0e32\u0e01\u0e23\u0e2d\u0e01\u0e2d\u0e32\u0e01\u0e32\u0e23\u0e1b\u0e48\u0e27\u0e22");
					dlgAlert.setTitle("\u0e15\u0e23\u0e27\u0e08\u0e2a\u0e2d\u0e1a");
					dlgAlert.setPositiveButton("OK",null);
					dlgAlert.setCancelable(true);
					dlgAlert.create().show();
				}else{
					// Passes the untrimmed text under the extra key tSearch, which banban_web
					// reads.
					myIntent.putExtra("tSearch", txtSearch.getText().toString());
					startActivityForResult(myIntent, 0); 
				}
			} 
        });
        
        
        
    }
    
    /**
     * Takes a View, so the layout can bind it as a click handler; it empties the search field.
     */
    public void Clear(View v)
    {
    	EditText txtSearch = (EditText)findViewById(R.id.txtSearch);
    	txtSearch.setText("");
    }
    
}
