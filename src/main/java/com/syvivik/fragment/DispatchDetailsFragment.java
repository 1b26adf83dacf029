/*
 * Displays one dispatch item's details in text fields: sales document, delivery, material,
 * transporter, truck, ship-to party, city and delivered quantity. The item is read from the
 * "DispatchOrderItem" parcelable argument when the view is created, and the host activity's title
 * is set at the same time.
 */
package com.syvivik.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.syvivik.R;
import com.syvivik.webservice.SAP.dispatchStatus.DispatchItem;

public class DispatchDetailsFragment extends Fragment {

    private TextView salesDocNumber, deliveryNumber;
    private TextView materialDesc;
    private TextView transporterNumber;
    private TextView truckNumber;
    private TextView shipToParty;
    private TextView city;
    private TextView quantity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dispatch_details, container, false);

        salesDocNumber = view.findViewById(R.id.sales_doc_number);
        deliveryNumber = view.findViewById(R.id.delivery_number);
        materialDesc = view.findViewById(R.id.material_desc);
        transporterNumber = view.findViewById(R.id.transporter_number);
        truckNumber = view.findViewById(R.id.truck_number);
        shipToParty = view.findViewById(R.id.ship_to_party);
        city = view.findViewById(R.id.city);
        quantity = view.findViewById(R.id.quantity);

        // The title is set on the host activity each time the view is created.
        getActivity().setTitle("Dispatch Status");

        // Both the arguments and this parcelable must be present; a missing item makes setupData
        // fail with a NullPointerException.
        DispatchItem selectedDispatchItem = getArguments().getParcelable("DispatchOrderItem");
        setupData(selectedDispatchItem);
        return view;
    }

    private void setupData(DispatchItem dispatchItem) {
        salesDocNumber.setText(dispatchItem.getReferenceNo());
        deliveryNumber.setText(dispatchItem.getDeliveryNumber());
        materialDesc.setText(dispatchItem.getProductDesc());
        transporterNumber.setText(dispatchItem.getTransporterCode());
        truckNumber.setText(dispatchItem.getVehicleNo());
        shipToParty.setText(dispatchItem.getShipToPartyName());
        city.setText(dispatchItem.getShToPrtCityDesc());
        // The quantity is turned into text first, because setText given an int would treat it as a
        // string resource id.
        quantity.setText(String.valueOf(dispatchItem.getDeliveredQty()));
    }

}
