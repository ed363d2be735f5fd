/*
 * Jackson wrapper for the root JSON object: its "lokasika" array becomes a list of DaftarLokasis,
 * and any other top-level keys are ignored.
 */
package ixdalor.maps.lokasist.parse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)

public class ArrLokasiKA {
	
	/**
	 * This starts as an empty list, so JSON without a "lokasika" key yields an empty list rather
	 * than null.
	 */
	@JsonProperty("lokasika")
	public ArrayList<DaftarLokasis> arraylistlokasist = new ArrayList<DaftarLokasis>();

	public ArrayList<DaftarLokasis> getArraylistlokasist() {
		return arraylistlokasist;
	}

	public void setArraylistlokasist(ArrayList<DaftarLokasis> arraylistlokasist) {
		this.arraylistlokasist = arraylistlokasist;
	}
	
	

}
