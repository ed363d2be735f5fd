/*
 * Caches the child views of one list row. Each getter looks up its view in the row by id on its
 * first call, stores it in its public field and returns the cached view afterwards, so repeated
 * binding skips findViewById. The row view comes from the constructor and must contain the ids
 * that the used getters ask for.
 */
package ixdalor.maps.lokasist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**Kelas pendukung, untuk meningkatkan kecepatan pengolahan item ListView*/
public class ViewHolder
{
	public TextView teksmenusamping=null;
	public ImageView gambarmenusamping=null;
	public TextView teksdaftarstasiun=null;
	public TextView teksnamastasiundekat=null;
	public TextView teksjarakstdekat=null;
	public TextView teksnomorurutan=null;
	/**
	 * Row view searched by every getter; set once in the constructor.
	 */
	public View view;
	
	public ViewHolder(View base)
	{
		this.view=base;
	}
	
	public TextView getTextSamping()
	{
		if(teksmenusamping == null)
		{
			teksmenusamping=(TextView)view.findViewById(R.id.teksisimenu);
		}
		return teksmenusamping;
	}
	
	public ImageView getGambarSamping()
	{
		if(gambarmenusamping == null)
		{
			gambarmenusamping=(ImageView)view.findViewById(R.id.gambarmenu);
		}
		return gambarmenusamping;
	}
	
	public TextView getTextStasiun()
	{
		if(teksdaftarstasiun == null)
		{
			teksdaftarstasiun=(TextView)view.findViewById(R.id.teks_namastasiun);
		}
		return teksdaftarstasiun;
	}
	
	/**
	 * Looks up the same teks_namastasiun id as getTextStasiun but caches the result in its own
	 * field.
	 */
	public TextView getTeksnamastasiundekat()
	{
		if(teksnamastasiundekat == null)
		{
			teksnamastasiundekat=(TextView)view.findViewById(R.id.teks_namastasiun);
		}
		return teksnamastasiundekat;
	}

	public TextView getTeksjarakstdekat()
	{
		if(teksjarakstdekat == null)
		{
			teksjarakstdekat=(TextView)view.findViewById(R.id.teks_jarak);
		}
		return teksjarakstdekat;
	}
	
	public TextView getTeksnomorurutan()
	{
		if(teksnomorurutan == null)
		{
			teksnomorurutan=(TextView)view.findViewById(R.id.teksnomorurutan);
		}
		return teksnomorurutan;
	}
}
