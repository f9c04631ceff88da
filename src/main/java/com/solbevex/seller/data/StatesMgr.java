package com.solbevex.seller.data;

public class StatesMgr {
	private static int WASH_BUSY_STATES;
	private static int OTHER_BUSY_STATES;
	/**
	 * @return the wASH_BUSY_STATES
	 */
	public static int getWASH_BUSY_STATES() {
		return WASH_BUSY_STATES;
	}
	/**
	 * @param wASH_BUSY_STATES the wASH_BUSY_STATES to set
	 */
	public static void setWASH_BUSY_STATES(int wASH_BUSY_STATES) {
		WASH_BUSY_STATES = wASH_BUSY_STATES;
	}
	/**
	 * @return the oTHER_BUSY_STATES
	 */
	public static int getOTHER_BUSY_STATES() {
		return OTHER_BUSY_STATES;
	}
	/**
	 * @param oTHER_BUSY_STATES the oTHER_BUSY_STATES to set
	 */
	public static void setOTHER_BUSY_STATES(int oTHER_BUSY_STATES) {
		OTHER_BUSY_STATES = oTHER_BUSY_STATES;
	}
	
}
