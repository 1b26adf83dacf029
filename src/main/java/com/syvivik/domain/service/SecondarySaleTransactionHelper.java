/*
 * Keeps at most one SecondarySaleTransaction per SKU id in a HashMap that the finder methods fill.
 * Adding under an SKU id already present replaces the earlier entry.
 */
package com.syvivik.domain.service;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondarySaleTransactionHelper {

	private final Map<Integer,SecondarySaleTransaction> userTransactionFinder;
	
	private SecondarySaleTransactionHelper(){
		userTransactionFinder=new HashMap<Integer, SecondarySaleTransaction>();
	}
	
	public static SecondarySaleTransactionHelper createInstance(){
		return new SecondarySaleTransactionHelper();
	}
	
	public void add(final int skuId,final SecondarySaleTransaction instance){
		userTransactionFinder.put(skuId, instance);
	}
	
	public SecondarySaleTransaction get(final int skuId){
		return userTransactionFinder.get(skuId);
	}
	
	public void remove(final int skuId){
		userTransactionFinder.remove(skuId);
	}
	
	public List<SecondarySaleTransaction> getAll(){
		// Returns a read-only copy of the current values in HashMap iteration order, not insertion
		// order; later adds or removes do not change it.
		return Collections.<SecondarySaleTransaction>unmodifiableList(new ArrayList<SecondarySaleTransaction>(userTransactionFinder.values()));
	}
	
	public int size(){
		return userTransactionFinder.values().size();
	}
}
