package com.syvivik.webservice.SAP.dispatchStatus;

import com.syvivik.webservice.SAP.invoiceDetails.ResponseReturn;

public class DispatchReturn extends ResponseReturn {
}
