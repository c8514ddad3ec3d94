package com.melbevia.merchant.ui.PieChart;

/**
 * Data structure used for pie chart
 * 
 */
public class PieChartData {
	/**
	 * Percentage of the pie area
	 */
	public float fPercentage;
	/**
	 * Title displayed in the legend
	 */
	public String strTitle;

	/**
	 * Constructor
	 * 
	 * @param fPercentagePar
	 *            Percentage of the pie area
	 * @param strTitlePar
	 *            Title displayed in the legend
	 */
	public PieChartData(float fPercentagePar, String strTitlePar) {
		// The percentages of all slices must round to 100 in total, or setAdapter rejects the
		// list.
		fPercentage = fPercentagePar;
		strTitle = strTitlePar;
	}
}
