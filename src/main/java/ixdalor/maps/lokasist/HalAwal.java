/*
 * Hosts the main screen: a toolbar action bar, a left navigation drawer listing the arrmenu
 * entries with icons, and a content frame that shows one of nine fragments. onCreate checks GPS
 * and network state, builds the drawer and its toggle, creates every fragment once, passes the
 * launching intent's extras to five of them, and shows the home fragment. Tapping a drawer row
 * replaces the frame content unless that fragment is already visible and stores the row text as
 * the subtitle for when the drawer closes. The drawer is then closed after a 500 ms delay.
 * Connection status is kept in static fields that onDestroy resets.
 */
package ixdalor.maps.lokasist;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ixdalor.maps.lokasist.fragment.FragmentCariStasiun;
import ixdalor.maps.lokasist.fragment.FragmentCariStasiunMati;
import ixdalor.maps.lokasist.fragment.FragmentHalAwal;
import ixdalor.maps.lokasist.fragment.FragmentJembatan;
import ixdalor.maps.lokasist.fragment.FragmentKoreksiLok;
import ixdalor.maps.lokasist.fragment.FragmentLokasiTerdekat;
import ixdalor.maps.lokasist.fragment.FragmentPotospere;
import ixdalor.maps.lokasist.fragment.FragmentTerowongan;

public class HalAwal extends ActionBarActivity {
	private static final String judulaplikasi="Lokasi St KA";
	private static final String subHalAwal="Halaman Utama";
	private static final String juduldrawerbuka="Menu";
    /**
     * Subtitle that onDrawerClosed restores; it is set to the home subtitle in onCreate and to the
     * chosen row's text on each drawer click.
     */
    private static String judulnavbar=null;
	/**
	 * Static, so it is shared by every instance; onCreate reloads it from resources before the
	 * adapter reads it.
	 */
	private static String[] arrmenuList=null; 
    /**
     * Filled by cekStatusGPS and kept until onDestroy resets them to false.
     */
    private static boolean isGPSNyala=false, isNetworkNyala=false, isInternet=false;
    private static String statusGPS="MATI", statusNetwork="MATI";
    
    /**
     * Row icons by position: index i pairs with arrmenuList[i], so this array needs at least as
     * many entries as the arrmenu resource, or getView throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] alamatgambar={R.drawable.ikonhalutama, R.drawable.ikoncarist, R.drawable.ikonjelajahst, R.drawable.ikonstmati, 
    		           R.drawable.ikonjembatan, R.drawable.ikonterowongan, R.drawable.ikonfotosper, R.drawable.ikonkoreksilok, R.drawable.ikontentang};    
	private ListView listdrawer;
	private DrawerLayout drawerLayout;
	private ActionBarDrawerToggle drawerToggle;
    private ActionBar aksibar;
    private Bundle bundel;
    private LayoutInflater inflaterList=null;
    private DrawerListAdapter drawerAdapter=null;
    private Toolbar tolbars;
    /**
     * Reassigned for each change because a FragmentTransaction can be committed only once.
     */
    private FragmentTransaction ft=null;
    /**
     * Each fragment instance is created once in onCreate and reused on every drawer selection, so
     * its arguments are set only at that point.
     */
    private FragmentHalAwal fragawal=null;
	private FragmentCariStasiun fragcarist=null;
	private FragmentLokasiTerdekat fraglokasidekat=null;
	private FragmentCariStasiunMati fragcaristmati=null;
	private FragmentJembatan fragjembatan=null;
	private FragmentTerowongan fragterowong=null;
	private FragmentPotospere fragpotosper=null;
	private Tentang fragtentang=null;
	private FragmentKoreksiLok fragkoreksilok=null;
	private Handler handler=null;
	private CekGPSNet cekGPSNet=null;
	
	@Override
	public void onCreate(Bundle savedInstance){
		super.onCreate(savedInstance);
		setContentView(R.layout.halamanawal);
		bundel=getIntent().getExtras();
        tolbars=(Toolbar)findViewById(R.id.toolbar);
        if(tolbars != null){
            setSupportActionBar(tolbars);
        }
        // Runs before the drawer and fragments are set up, so the static status fields are filled
        // before any content is shown.
        cekStatusGPS();
        
        // Must be loaded before DrawerListAdapter is constructed, because the adapter's super call
        // takes this array.
        arrmenuList=getResources().getStringArray(R.array.arrmenu);
        drawerLayout=(DrawerLayout)findViewById(R.id.drawerlayout);
        drawerLayout.setDrawerShadow(R.drawable.bayangan, Gravity.START);
        listdrawer=(ListView)findViewById(R.id.listdrawerkiri);
        // The assert does nothing unless assertions are enabled, so the calls below rely on a
        // support action bar having been set.
        aksibar=getSupportActionBar(); assert aksibar != null;
        aksibar.setDisplayHomeAsUpEnabled(true);
        aksibar.setHomeButtonEnabled(true);
        aksibar.setTitle(judulaplikasi);
        aksibar.setSubtitle(subHalAwal);
        judulnavbar=subHalAwal;

        drawerAdapter=new DrawerListAdapter();
        listdrawer.setAdapter(drawerAdapter);
        listdrawer.setOnItemClickListener(listenerdrawer);
        // The toggle swaps the subtitle: juduldrawerbuka while the drawer is open and judulnavbar
        // once it closes, so a new selection shows its title only after the drawer has closed.
        drawerToggle=new ActionBarDrawerToggle(HalAwal.this, drawerLayout, 
        		       R.string.drawer_buka, 
        		       R.string.drawer_tutup){
        	@Override
        	public void onDrawerClosed(View view){
        		aksibar.setSubtitle(judulnavbar);
        	}
        	
        	@Override
        	public void onDrawerOpened(View drawerView){
        		aksibar.setSubtitle(juduldrawerbuka);
        	}
        };
        // Registering the toggle as the drawer listener is what gives it the open and close
        // callbacks above.
        drawerLayout.setDrawerListener(drawerToggle);
        
        fragawal=new FragmentHalAwal();
        fragcarist=new FragmentCariStasiun();
        // getExtras returns null when the intent has no extras, and in that case null arguments
        // are passed to these five fragments.
        fragcarist.setArguments(bundel);
        fraglokasidekat=new FragmentLokasiTerdekat();
        fraglokasidekat.setArguments(bundel);
        fragcaristmati=new FragmentCariStasiunMati();
        fragcaristmati.setArguments(bundel);
        fragjembatan=new FragmentJembatan();
        fragjembatan.setArguments(bundel);
        fragterowong=new FragmentTerowongan();
        fragterowong.setArguments(bundel);
        fragpotosper=new FragmentPotospere();
        fragtentang=new Tentang();
        fragkoreksilok=new FragmentKoreksiLok();
        
        // The starting content is the home fragment, which matches the subtitle set above.
        ft=getFragmentManager().beginTransaction();
        ft.replace(R.id.framekonten, fragawal);
        ft.commit();
	}
	
	/**
	 * Drawer row adapter: row posisi shows arrmenuList[posisi] with the icon at the same index of
	 * alamatgambar.
	 */
	public class DrawerListAdapter extends ArrayAdapter<String>{
		public DrawerListAdapter(){
			super(HalAwal.this, R.layout.desainrowdrawer, arrmenuList);
		}
		
		@Override
		public View getView(int posisi, View konvert, ViewGroup parent){
			ViewHolder holder;
			
			// A recycled row already carries its ViewHolder in its tag, so inflation and view
			// lookups happen only for new rows.
			if(konvert==null){
				inflaterList=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// attachToRoot is false because the ListView adds the returned row itself.
				konvert=inflaterList.inflate(R.layout.desainrowdrawer, parent, false);
			    holder=new ViewHolder(konvert);
			    konvert.setTag(holder);
			}else{
			    holder=(ViewHolder)konvert.getTag();
			}
			
			holder.getTextSamping().setText(arrmenuList[posisi]);
			// For example, position 2 gets ikonjelajahst and position 8 gets ikontentang.
			holder.getGambarSamping().setImageDrawable(getResources().getDrawable(alamatgambar[posisi]));
			
			return konvert;
		}
	}
	
    /**
     * Every case follows the same pattern: if the row's fragment is already visible, nothing is
     * committed; otherwise a new transaction replaces framekonten with it. Either way, judulnavbar
     * takes the row's text. Positions above 8 match no case and leave both content and subtitle
     * unchanged.
     */
    AdapterView.OnItemClickListener listenerdrawer=new AdapterView.OnItemClickListener(){
    	@Override
    	public void onItemClick(AdapterView<?> parent, View view, int posisi, long id){
    	    switch(posisi){
    	    case 0:
    	    	// The isVisible check stops the shown fragment from being replaced with itself;
    	    	// for example, tapping row 0 while home is displayed only logs and closes the
    	    	// drawer.
    	    	if(fragawal.isVisible()){
    	    		Log.w("FRAGMENT TIDAK DIBUAT", "fragment tidak dibuat");
    	    	}else{
    	    		Log.w("FRAGMENT DIBUAT", "fragment dibuat");
    	    		ft=getFragmentManager().beginTransaction();
    	    		ft.replace(R.id.framekonten, fragawal);
    	    		ft.commit();
    	    	}
    	    	// Only stored here; onDrawerClosed applies it to the action bar.
    	    	judulnavbar=arrmenuList[0];
    	    	break;
    	    	
    	    case 1:
    	    	if(fragcarist.isVisible()){
    	    		Log.w("FRAGMENT TIDAK DIBUAT", "fragment tidak dibuat");
    	    	}else{
    	    		Log.w("FRAGMENT DIBUAT", "fragment dibuat");
    	    		ft=getFragmentManager().beginTransaction();
    	    		ft.replace(R.id.framekonten, fragcarist);
    	    		ft.commit();
    	    	}
    	    	judulnavbar=arrmenuList[1];
    	    	break;
    	    	
    	    case 2:
    	    	if(fraglokasidekat.isVisible()){
    	    		Log.w("FRAGMENT TIDAK DIBUAT", "fragment tidak dibuat");
    	    	}else{
    	    		Log.w("FRAGMENT DIBUAT", "fragment dibuat");
    	    		ft=getFragmentManager().beginTransaction();
    	    		ft.replace(R.id.framekonten, fraglokasidekat);
    	    		ft.commit();
    	    	}
    	    	judulnavbar=arrmenuList[2];
    	    	break;
    	    	
    	    case 3:
    	    	if(fragcaristmati.isVisible()){
    	    		Log.w("FRAGMENT TIDAK DIBUAT", "fragment tidak dibuat");
    	    	}else{
    	    		Log.w("FRAGMENT DIBUAT", "fragment dibuat");
    	    		ft=getFragmentManager().beginTransaction();
    	    		ft.replace(R.id.framekonten, fragcaristmati);
    	    		ft.commit();
    	    	}
    	    	judulnavbar=arrmenuList[3];
    	    	break;
    	    	
    	    case 4:
    	    	if(fragjembatan.isVisible()){
    	    		Log.w("FRAGMENT TIDAK DIBUAT", "fragment tidak dibuat");
    	    	}else{
    	    		Log.w("FRAGMENT DIBUAT", "fragment dibuat");
    	    		ft=getFragmentManager().beginTransaction();
    	    		ft.replace(R.id.framekonten, fragjembatan);
    	    		ft.commit();
    	    	}
    	        judulnavbar=arrmenuList[4];
    	        break;
    	        
    	    case 5:
    	    	if(fragterowong.isVisible()){
    	    		Log.w("FRAGMENT TIDAK DIBUAT", "fragment tidak dibuat");
    	    	}else{
    	    		Log.w("FRAGMENT DIBUAT", "fragment dibuat");
    	    		ft=getFragmentManager().beginTransaction();
    	    		ft.replace(R.id.framekonten, fragterowong);
    	    		ft.commit();
    	    	}
    	        judulnavbar=arrmenuList[5];
    	        break;
    	        
    	    case 6:
    	    	if(fragpotosper.isVisible()){
    	    		Log.w("FRAGMENT TIDAK DIBUAT", "fragment tidak dibuat");
    	    	}else{
    	    		Log.w("FRAGMENT DIBUAT", "fragment dibuat");
    	    		ft=getFragmentManager().beginTransaction();
    	    		ft.replace(R.id.framekonten, fragpotosper);
    	    		ft.commit();
    	    	}
    	        judulnavbar=arrmenuList[6];
    	        break;
    	        
    	    case 7:
    	    	if(fragkoreksilok.isVisible()){
    	    		Log.w("FRAGMENT TIDAK DIBUAT", "fragment tidak dibuat");
    	    	}else{
    	    		Log.w("FRAGMENT DIBUAT", "fragment dibuat");
    	    		ft=getFragmentManager().beginTransaction();
    	    		ft.replace(R.id.framekonten, fragkoreksilok);
    	    		ft.commit();
    	    	}
    	    	judulnavbar=arrmenuList[7];
    	    	break;
    	    	
    	    // Row 7 maps to fragkoreksilok and row 8 to fragtentang, so the case order must match
    	    // both arrmenu and alamatgambar.
    	    case 8:
    	    	if(fragtentang.isVisible()){
    	    		Log.w("FRAGMENT TIDAK DIBUAT", "fragment tidak dibuat");
    	    	}else{
    	    		Log.w("FRAGMENT DIBUAT", "fragment dibuat");
    	    		ft=getFragmentManager().beginTransaction();
    	    		ft.replace(R.id.framekonten, fragtentang);
    	    		ft.commit();
    	    	}
    	    	judulnavbar=arrmenuList[8];
    	    	break;
    	    }
    	        
    	    // JEDA MENUTUP NAVDRAWER
    	    handler=new Handler();
    	    // onItemClick runs on the UI thread, so this Handler posts to the main looper; closing
    	    // the drawer then fires onDrawerClosed, which shows the new subtitle.
    	    handler.postDelayed(jedafragment, 500);
    	}
    };
    
    /**
     * Run by the delayed post in the drawer click listener; it closes the drawer that holds
     * listdrawer.
     */
    Runnable jedafragment=new Runnable(){
    	@Override
    	public void run(){
    		drawerLayout.closeDrawer(listdrawer);
    	}
    };
    
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	// The static status fields outlive the activity, so they are reset here, and the next
    	// onCreate starts from the off state until cekStatusGPS refills them.
    	statusGPS=CekGPSNet.TAG_MATI;
    	statusNetwork=CekGPSNet.TAG_MATI;
    	isGPSNyala=false;
    	isNetworkNyala=false;
    	isInternet=false;
    }
    
    @Override
    protected void onPostCreate(Bundle savedInstanceState){
    	super.onPostCreate(savedInstanceState);
    	// Called after the activity has restored its state, so the drawer indicator matches
    	// whether the drawer is open.
    	drawerToggle.syncState();
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig){
    	super.onConfigurationChanged(newConfig);
    	// Forwarded so the toggle can update its indicator for the new configuration.
    	drawerToggle.onConfigurationChanged(newConfig);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item){
    	super.onOptionsItemSelected(item);
    	// The superclass result is discarded; only the toggle's answer is returned, which is true
    	// when it handled the home button by opening or closing the drawer.
    	return drawerToggle.onOptionsItemSelected(item);
    }
    
    /**
     * Queries a CekGPSNet built on this activity for internet, network and GPS state, then turns
     * the flags into status strings. The network status is derived from the internet and network
     * flags together.
     */
    public void cekStatusGPS(){
    	cekGPSNet=new CekGPSNet(this);
    	isInternet=cekGPSNet.cekStatsInternet();
        isNetworkNyala=cekGPSNet.cekStatsNetwork(); 
        isGPSNyala=cekGPSNet.cekStatsGPS();
        statusGPS=cekGPSNet.getKondisiGPS(isGPSNyala);
        statusNetwork=cekGPSNet.getKondisiNetwork(isInternet, isNetworkNyala);
        
        Log.w("STATUS GPS NET AWAL", "GPS "+statusGPS+" INTERNET "+statusNetwork);
    }

    
}
