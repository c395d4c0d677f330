/*
 * Integer codes shared by the menu code: screen ids in the 1000s, three item kinds 0 to 2 that key
 * the bitmap map, touch-result codes grouped by tens for each screen, and -1 for no touch.
 */
package com.elvavel.spiderman.Menu;

public class MenuContants {
	public final static int MENU_MAIN = 1000;
	public final static int MENU_OPTION = 1001;
	public final static int MENU_RESULT = 1002;
	
	public final static int MENU_KIND1 = 0;
	public final static int MENU_KIND2 = 1;
	public final static int MENU_KIND3 = 2;
	
	public final static int BACKTOMAIN_ONTOUCH = 10;
	public final static int RESTART_ONTOUCH = 11;
	public final static int SUBMIT_ONTOUCH = 12;
	
	public final static int START_ONTOUCH = 20;
	public final static int OPTION_ONTOUCH = 21;
	public final static int HIGHSCORE_ONTOUCH = 22;
	public final static int HELP_ONTOUCH = 23;
	
	public final static int BACKMAINFROMOPTION_ONTOUCH = 30;
	public final static int EDITPROFILE_ONTOUCH = 31;
	
	public final static int VOLUMN_ONTOUCH = 40;
	
	public final static int NOMENUTOUCHED = -1;

}
