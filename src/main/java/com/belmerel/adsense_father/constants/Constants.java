package com.belmerel.adsense_father.constants;

/**Constants of father
 * 
 *
 */
public class Constants {

	/**
	 * Holds no members; the public constructor lets it be instantiated anyway.
	 */
	public Constants() {
	}

}
