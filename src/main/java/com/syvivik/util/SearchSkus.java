package com.syvivik.util;

import com.syvivik.database.TblSku;

import java.util.ArrayList;
import java.util.List;

public class SearchSkus {

    //search Skus for By Name
    public static List<TblSku> searchSkusByWord(List<TblSku> tblSkuList, String word){
        List<TblSku> searchedList = new ArrayList<>();
        String skuName = "";
        String searchWord = "";

        for (TblSku tblSku: tblSkuList
        ) {
            skuName = tblSku.getSkuName().toUpperCase();
            searchWord = word.toUpperCase();
            if (skuName.contains(searchWord))
                searchedList.add(tblSku);
        }

        return searchedList;
    }

    /**
     * Zero means no filter. Only the most specific non-zero id is applied: product over category
     * over brand. For example, with productId set, only the product id has to match.
     */
    public static List<TblSku> filterSkus(List<TblSku> tblSkuList, String word, int brandId, int categoryId, int productId){

        List<TblSku> filteredList = new ArrayList<>();

        for (TblSku tblSku: tblSkuList
        ) {

            //this condition run -> to return all SKUS
            if(brandId == 0 && categoryId == 0 && productId == 0){
                filteredList.add(tblSku);
            }
            //this condition run -> when product filter apply
            else if(productId != 0 && tblSku.getProduct().getProductId() == productId){
                filteredList.add(tblSku);
            }

            //this condition run -> when category filter apply
            else if(categoryId!=0 && tblSku.getProduct().getProductCategoryId() == categoryId && productId == 0){
                filteredList.add(tblSku);
            }

            //this condition run -> when brand filter apply
            else if(brandId!=0 && tblSku.getBrand().getBrandId() == brandId && categoryId == 0 && productId == 0){
                filteredList.add(tblSku);
            }

        }

        return filteredList;
    }
}
