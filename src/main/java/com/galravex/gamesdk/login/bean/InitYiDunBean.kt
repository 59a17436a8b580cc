/*
 * Holds one nullable Int that Jackson binds from the JSON key "switch".
 */
package com.galravex.gamesdk.login.bean

import com.fasterxml.jackson.annotation.JsonProperty

class InitYiDunBean {
	/**
	 * Stays 0 when the key is missing and becomes null on an explicit JSON null.
	 */
	@JsonProperty("switch")
	var switch: Int? = 0

}
