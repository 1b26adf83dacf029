/*
 * Holds a store's name, a visit date and a string-to-integer map. setStoreVisitDate keeps the
 * latest date it is given and stores it as day-label-year with localized month labels.
 */
package com.syvivik.webservice.apimodel.reports;

import com.syvivik.R;
import com.syvivik.edge.Gac;

import java.util.HashMap;

public class StoreStockReportModel {

    private String storeName;
    private String storeVisitDate;
    private HashMap<String,Integer> skuData;

    /**
     * The month labels are read through Gac.getInstance().getString each time an instance is
     * created; index j holds the label for month j+1.
     */
    private String[] monthList={Gac.getInstance().getString(R.string.jan),
        Gac.getInstance().getString(R.string.feb),
        Gac.getInstance().getString(R.string.mar),
        Gac.getInstance().getString(R.string.apr),
        Gac.getInstance().getString(R.string.may),
        Gac.getInstance().getString(R.string.jun),
        Gac.getInstance().getString(R.string.jul),
        Gac.getInstance().getString(R.string.aug),
        Gac.getInstance().getString(R.string.sep),
        Gac.getInstance().getString(R.string.oct),
        Gac.getInstance().getString(R.string.nov),
        Gac.getInstance().getString(R.string.dec)
    };

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreVisitDate() {
        return storeVisitDate;
    }

    public void setStoreVisitDate(String visitDate) {
        // The stored text is day-label-year, and the label is turned back into its month number so
        // all three parts parse as ints; if the label matches no entry, parseInt on it throws
        // NumberFormatException.
        if(storeVisitDate!=null) {
            String  stored[] = storeVisitDate.split("-");
            String storedMM=stored[1];
            for(int j=0;j<monthList.length;j++){
                if (storedMM.equals(monthList[j])){
                    stored[1]= String.valueOf(j + 1);
                    break;
                }
            }

            // The incoming text must be year-month-day with numeric parts; stored index i pairs
            // with incoming index length-1-i.
            String visitDateParts[] = visitDate.split("-");
            /* compare year, then month, then day; replace the stored date when the first differing part is smaller */
            for(int i=visitDateParts.length-1;i>=0;i--) {
                if (Integer.parseInt(stored[i]) > Integer.parseInt(visitDateParts[visitDateParts.length-1-i])) {
                    return;
                }
                // With equal years, a stored month 3 against an incoming month 4 lands here and
                // replaces the stored value; if all parts are equal, the loop ends with no change.
                if (Integer.parseInt(stored[i]) < Integer.parseInt(visitDateParts[visitDateParts.length-1-i])) {
                    int mm=Integer.parseInt(visitDateParts[1]);
                    this.storeVisitDate = visitDateParts[2] + "-" + monthList[mm-1] + "-" + visitDateParts[0];
                    return;
                }
            }
        }
        else {
            // For the first date, year-month-day is reformatted to day-label-year, where month 1
            // maps to monthList[0]; a month outside 1 to 12 throws ArrayIndexOutOfBoundsException.
            String  visitDateParts[] =  visitDate.split("-");
            int mm=Integer.parseInt(visitDateParts[1]);
            this.storeVisitDate =visitDateParts[2] +"-" +monthList[mm-1]+ "-"+visitDateParts[0];
        }

    }

    public HashMap<String,Integer> getSkuData() {
        return skuData;
    }

    public void setSkuData(HashMap<String,Integer> skuData) {
        this.skuData = skuData;
    }

}
