/*
 * Holds the sale transactions being edited, keyed by SKU id, so each SKU has at most one entry.
 * Instances are built only through createInstance, since the constructor is private.
 */
package com.syvivik.domain.service.primary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrimarySaleTransactionHelper {


    private final Map<Integer, PrimarySaleTransaction> userTransactionFinder = new HashMap<>();

    private PrimarySaleTransactionHelper() {
        super();
    }

    public static PrimarySaleTransactionHelper createInstance() {
        return new PrimarySaleTransactionHelper();
    }

    /**
     * A second add for the same SKU id replaces the earlier transaction.
     */
    public void add(int skuId, PrimarySaleTransaction primarySaleTransaction) {
        this.userTransactionFinder.put(skuId, primarySaleTransaction);
    }

    public PrimarySaleTransaction get(int skuId) {
        return this.userTransactionFinder.get(skuId);
    }

    public void remove(int skuId) {
        this.userTransactionFinder.remove(skuId);
    }

    /**
     * Returns a read-only snapshot copy, so later add or remove calls do not change it; HashMap
     * gives no fixed order.
     */
    public List<PrimarySaleTransaction> getAll() {
        return Collections.unmodifiableList(new ArrayList<>(
                this.userTransactionFinder.values()));
    }

    public int size() {
        return this.userTransactionFinder.values().size();
    }

}
