/*
 * Event carrying a map of secondary-sale keys to transaction helpers. The public field stores the
 * map reference exactly as passed, not a copy.
 */
package com.syvivik.model;

import com.syvivik.domain.service.SecondarySaleKey;
import com.syvivik.domain.service.SecondarySaleTransactionHelper;

import java.util.Map;

public class SecondarySaleRefreshEvent {
    public Map<SecondarySaleKey, SecondarySaleTransactionHelper> transactions;

    public SecondarySaleRefreshEvent(Map<SecondarySaleKey, SecondarySaleTransactionHelper> transactions) {
        this.transactions = transactions;
    }
}
