package com.melbevia.services;

/**
 * NOTE:
 * The class provides all constants that need as reference to resource placed in the library project.
 * */
public final class R {
	private R(){}
	
	public static final class string {
		private string(){}

		public static final int app_name = 2131755204;
		public static final int Error_1 = 2131755022;
		public static final int Error_10003 = 2131755023;
		public static final int Error_10004 = 2131755024;
		public static final int Error_10010 = 2131755025;
		public static final int Error_10011 = 2131755026;
		public static final int Error_10012 = 2131755027;
		public static final int Error_10013 = 2131755028;
		public static final int Error_10014 = 2131755029;
		public static final int Error_10015 = 2131755030;
		public static final int Error_10016 = 2131755031;
		public static final int Error_10017 = 2131755032;
		public static final int Error_10018 = 2131755033;
		public static final int Error_10019 = 2131755034;
		public static final int Error_10020 = 2131755035;
		public static final int Error_10050 = 2131755036;
		public static final int Error_10051 = 2131755037;
		public static final int Error_10052 = 2131755038;
		public static final int Error_10053 = 2131755039;
		public static final int Error_10054 = 2131755040;
		public static final int Error_10055 = 2131755041;
		public static final int Error_101 = 2131755042;
		public static final int Error_102 = 2131755043;
		public static final int Error_103 = 2131755044;
		public static final int Error_104 = 2131755045;
		public static final int Error_105 = 2131755046;
		public static final int Error_106 = 2131755047;
		public static final int Error_109 = 2131755048;
		public static final int Error_110 = 2131755049;
		public static final int Error_11003 = 2131755050;
		public static final int Error_11004 = 2131755051;
		public static final int Error_170 = 2131755052;
		public static final int Error_181 = 2131755053;
		public static final int Error_191 = 2131755054;
		public static final int Error_192 = 2131755055;
		public static final int Error_193 = 2131755056;
		public static final int Error_194 = 2131755057;
		public static final int Error_195 = 2131755058;
		public static final int Error_196 = 2131755059;
		public static final int Error_197 = 2131755060;
		public static final int Error_198 = 2131755061;
		public static final int Error_199 = 2131755062;
		public static final int Error_200 = 2131755063;
		public static final int Error_20001 = 2131755064;
		public static final int Error_201 = 2131755065;
		public static final int Error_202 = 2131755066;
		public static final int Error_203 = 2131755067;
		public static final int Error_204 = 2131755068;
		public static final int Error_206 = 2131755069;
		public static final int Error_207 = 2131755070;
		public static final int Error_208 = 2131755071;
		public static final int Error_210 = 2131755072;
		public static final int Error_300 = 2131755073;
		public static final int Error_30001 = 2131755074;
		public static final int Error_30002 = 2131755075;
		public static final int Error_30003 = 2131755076;
		public static final int Error_30004 = 2131755077;
		public static final int Error_30005 = 2131755078;
		public static final int Error_30010 = 2131755079;
		public static final int Error_30011 = 2131755080;
		public static final int Error_30012 = 2131755081;
		public static final int Error_30013 = 2131755082;
		public static final int Error_301 = 2131755083;
		public static final int Error_302 = 2131755084;
		public static final int Error_303 = 2131755085;
		public static final int Error_304 = 2131755086;
		public static final int Error_305 = 2131755087;
		public static final int Error_306 = 2131755088;
		public static final int Error_307 = 2131755089;
		public static final int Error_4 = 2131755090;
		public static final int Error_60001 = 2131755091;
		public static final int Error_60002 = 2131755092;
		public static final int Error_60003 = 2131755093;
		public static final int Error_60004 = 2131755094;
		public static final int Error_8 = 2131755095;
		public static final int Error_999999 = 2131755096;
		public static final int Error__1 = 2131755097;
		public static final int Error__101 = 2131755098;
		public static final int Error__102 = 2131755099;
		public static final int Error__103 = 2131755100;
		public static final int Error__2 = 2131755101;
		public static final int Error__3 = 2131755102;
	}
	
	public static final class style {
		
		private style(){}

		public static final int AppBaseTheme = 2131820550;
		public static final int AppTheme = 2131820551;
	}
	
}
