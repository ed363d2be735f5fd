/*
 * One location record as read from the JSON files. nama, latitude and longitude are mapped through
 * JsonProperty, while alamat and ketinggian match by field name. Every value is kept as a string
 * that defaults to empty, and unknown keys are ignored.
 */
package ixdalor.maps.lokasist.parse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)

public class DaftarLokasis implements Comparable {
	// PROPERTI COCOK SESUAI JSON
	@JsonProperty("nama")
	public String namastasiun = "";
	public String alamat = "";
	public String ketinggian = "";
	/**
	 * Coordinates stay as text. ParseJSON converts them with Double.valueOf, so a missing or
	 * non-numeric value makes that conversion throw.
	 */
	@JsonProperty("latitude")
	public String strlatitude = "";
	@JsonProperty("longitude")
	public String strlongitude = "";

	/**
	 * The order is by name using case-sensitive String order, so "Z" sorts before "a". Passing any
	 * object that is not a DaftarLokasis throws ClassCastException.
	 */
	@Override
	public int compareTo(Object obj) {

		DaftarLokasis dftlokasi = (DaftarLokasis) obj;
		return namastasiun.compareTo(dftlokasi.namastasiun);
	}

	public String getNamastasiun() {
		return namastasiun;
	}

	public void setNamastasiun(String namastasiun) {
		this.namastasiun = namastasiun;
	}

	public String getAlamat() {
		return alamat;
	}

	public void setAlamat(String alamat) {
		this.alamat = alamat;
	}

	public String getKetinggian() {
		return ketinggian;
	}

	public void setKetinggian(String ketinggian) {
		this.ketinggian = ketinggian;
	}

	public String getStrlatitude() {
		return strlatitude;
	}

	public void setStrlatitude(String strlatitude) {
		this.strlatitude = strlatitude;
	}

	public String getStrlongitude() {
		return strlongitude;
	}

	public void setStrlongitude(String strlongitude) {
		this.strlongitude = strlongitude;
	}

}
