// Stand-in for the JDK's removed com.sun.image.codec.jpeg API (gone since Java 7); only the members 001_com calls.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

	float quality = 0.75f;

	/** Quality from 0 to 1; the baseline flag is not used. */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}
}
