package com.syvivik.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;
import com.syvivik.R;
import com.syvivik.model.StoreDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CreatePdfUtilTest {

    /** The ageing dialog's Download writes <client code>_<day>.pdf to Documents: a PDF with the store and the amounts shown. */
    @Test
    public void ageingReportIsAReadablePdf() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
        dialog.setContentView(R.layout.layout_customer_details_parijat);
        ((TextView) dialog.findViewById(R.id.total_outstanding)).setText("48,250.00");
        for (int id : new int[]{R.id.text_0_overdue, R.id.text_0_30_overdue, R.id.text_31_60_overdue, R.id.text_61_90_overdue,
                R.id.text_91_120_overdue, R.id.text_121_150_overdue, R.id.text_151_180_overdue}) {
            ((TextView) dialog.findViewById(id)).setText("6,031.25");
        }
        ((TextView) dialog.findViewById(R.id.text_180_overdue)).setText("900.00");
        StoreDetail store = new StoreDetail();
        store.setStoreName("Lakshmi General Stores");
        store.setClientStoreCode("C1001");
        store.setCity("Bengaluru");

        new CreatePdfUtil(activity).createPdfFile(dialog, store);

        File pdf = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                "C1001_" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ".pdf");
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4, StandardCharsets.US_ASCII));
        PdfReader reader = new PdfReader(pdf.getPath());
        assertTrue(reader.getNumberOfPages() >= 1);
        String text = new PdfTextExtractor(reader).getTextFromPage(1).replaceAll("\\s", "");
        for (String shown : new String[]{"CustomerName:LakshmiGeneralStores", "Territory:Bengaluru", "TotalOutstanding48,250.00", "O/S>180Days900.00"}) {
            assertTrue(shown + " in: " + text, text.contains(shown));
        }
        reader.close();
        assertEquals("File Downloaded to " + pdf.getAbsolutePath(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
