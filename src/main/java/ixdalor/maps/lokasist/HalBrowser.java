/*
 * Shows the page named by the launching intent's link extra in an in-app WebView with JavaScript
 * enabled, alongside a progress bar and a button that hands the current page to an external
 * browser. KlienWeb keeps followed links inside the WebView and records each one in urlbrowse, so
 * refresh and the external-browser button act on the last requested page, not the first. The home
 * item finishes the activity, and onDestroy clears the WebView cache.
 */
package ixdalor.maps.lokasist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.lang.reflect.Field;

public class HalBrowser extends ActionBarActivity {
	/**
	 * Static, so it is shared across instances: url is the starting link, and urlbrowse is the
	 * latest link loaded through KlienWeb.
	 */
	private static String url=null;
	private static String urlbrowse=null;
	public static final String TAG_LINK="link";
	
	private Toolbar tolbars;
	private ActionBar aksibar;
	private Bundle bundel=null;
	private WebView webview;
	private ProgressBar progress;
	private Button tombolviabrowser;
	private Intent intentbrowse;
	
	@Override
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
		setContentView(R.layout.browser);
		// Runs before the toolbar becomes the action bar, so the overflow menu is shown there even
		// on devices with a hardware menu key.
		munculMenuAction(this);
		
        tolbars=(Toolbar)findViewById(R.id.toolbar);
        if(tolbars != null){
            setSupportActionBar(tolbars);
        }
        
        aksibar=getSupportActionBar();
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setTitle("Halaman Browser");
	    
        bundel=getIntent().getExtras();
	    // getExtras returns null when the intent has no extras, so callers must put TAG_LINK in
	    // the intent or this line throws.
	    url=bundel.getString(TAG_LINK); // MENGAMBIL INFO LINK URL
	    urlbrowse=url;
	    
	    tombolviabrowser=(Button)findViewById(R.id.tombolviabrowser);
	    tombolviabrowser.setOnClickListener(listener);
	    
	    progress=(ProgressBar)findViewById(R.id.prosesbarweb);
	     
	    webview=(WebView)findViewById(R.id.webviewberita);
	    webview.getSettings().setJavaScriptEnabled(true); // PERSETUJUAN JSCRIPT
	    webview.setWebViewClient(new KlienWeb());
	    webview.setWebChromeClient(kromklien);
	    webview.loadUrl(url);
	}
	
    WebChromeClient kromklien=new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int proses){
        	progress.setVisibility(View.VISIBLE);
        	progress.setProgress(proses);
        	
	       	 // Any value below 100 makes the bar visible again, so each new load shows it and
	       	 // completion hides it.
	       	 if(proses==100){
	       	     progress.setVisibility(View.GONE);
	       	 }
        }
    };
    
	public class KlienWeb extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url){
		    // Loading in the same view and returning true keeps navigation inside the activity,
		    // and storing the URL lets refresh and the external button follow it.
		    view.loadUrl(url);
		    urlbrowse=url;
			return true;
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
			Toast.makeText(HalBrowser.this, "Ditemukan kesalahan saat memuat halaman", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.browser, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item){
		super.onOptionsItemSelected(item);
		// Starts as true and only the default branch clears it, so home and refresh report the
		// event as handled.
		boolean menuItem=true;
		
		switch(item.getItemId()){
		case android.R.id.home:
			finish();
			break;
			
	    case R.id.action_segarkan:
	    	// Reloads urlbrowse; after following a link from the start page, this reloads the
	    	// followed page, not url.
	    	webview.loadUrl(urlbrowse);
	    	break;
			
		default:
			menuItem=false;
		}
		
		return menuItem;
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		// Passing true also removes disk-cached files, not only the in-memory cache.
		webview.clearCache(true); // BUANG CACHE TEMPORARY
	}
	
	// MEMBUAT METHOD INPUT/KEYBOARD HILANG
    private void sembunyiKeyboard(Activity aktivitas, View view){
	    InputMethodManager inputManager=(InputMethodManager) aktivitas.getSystemService(Context.INPUT_METHOD_SERVICE);
	    // Uses the clicked view's window token to identify which window's keyboard to hide.
	    inputManager.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
    }
    
    View.OnClickListener listener=new View.OnClickListener(){
    	@Override
    	public void onClick(View v){
    		sembunyiKeyboard(HalBrowser.this, v);
    		
    		switch(v.getId()){
    		case R.id.tombolviabrowser:
    			// startActivity throws ActivityNotFoundException if no installed app handles this
    			// URI.
    			intentbrowse=new Intent(Intent.ACTION_VIEW, Uri.parse(urlbrowse));
    			startActivity(intentbrowse);
    			break;
    		}
    	}
    };
    
    // MEMBUAT KETIKA DI KLIK BUTTON MENU MUNCUL ACTION BAR
    private void munculMenuAction(Context context){
    	// Memaksa memunculkan actionbar pada menu
        try{
        	ViewConfiguration viewconfig=ViewConfiguration.get(context); 
        	// Reads a private ViewConfiguration field by reflection; setting it to false makes the
        	// device count as having no permanent menu key, so the overflow button appears. Any
        	// failure, such as the field not existing, is printed and otherwise ignored.
        	Field menuKeyField=ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
        	
        	if(menuKeyField!=null){
            	menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(viewconfig, false);
        	}
        }catch(Exception ex){
        	ex.printStackTrace();
        }
    }

}
