/*
 * Builds a one-page A4 PDF summary of a customer's outstanding amounts and saves it in the public
 * Documents folder. Store name, code and city come from the StoreDetail, while the amount values
 * are read as text from views inside the given dialog. After the document closes, the method shows
 * an alert with the file path. The `parijatAgeingReportPdfFile` field links file creation to that
 * alert and to cleanup on failure. Each call builds a fresh Document and writer, and only the
 * field persists between calls.
 */
package com.syvivik.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.Font;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Phrase;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfWriter;
import com.syvivik.R;
import com.syvivik.model.StoreDetail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class CreatePdfUtil {
    /**
     * Log tag taken from the simple class name, so messages show up as CreatePdfUtil.
     */
    private static final String TAG = CreatePdfUtil.class.getSimpleName();
    /**
     * Supplies the drawable resource, the failure toast and the alert dialog, so it must be able
     * to show windows.
     */
    private final Context context;

    /**
     * Null until the first generation attempt, then overwritten at the start of every attempt. It
     * is read by showPdfDownloadDialog and by the failure cleanup.
     */
    private File parijatAgeingReportPdfFile;

    /**
     * Only stores the context; no file or document work happens until createPdfFile is called.
     */
    public CreatePdfUtil(Context pActivity) {
        context = pActivity;
    }

    /**
     * Entry point for callers. The name cleanup and Document and Font setup run before the inner
     * try, so a null store name or code throws a NullPointerException out of here, since only the
     * two checked types are caught.
     */
    public void createPdfFile(Dialog dialogPdf, StoreDetail mStoreDetail) {
        try {
            createParijatProfilePDF(dialogPdf, mStoreDetail);
        } catch (FileNotFoundException | DocumentException e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("SetTextI18n")
    private void createParijatProfilePDF(Dialog dialogPdf, StoreDetail mStoreDetail) throws FileNotFoundException, DocumentException {
        // Replaces each slash, angle bracket, colon, double quote, pipe, question mark and
        // asterisk with an underscore so the text is usable in a file name. For example, "AB/12"
        // becomes "AB_12".
        String storeName = mStoreDetail.getStoreName().replaceAll("[\\/<>:\"|?*]", "_");
        String clientStoreCode = mStoreDetail.getClientStoreCode().replaceAll("[\\/<>:\"|?*]", "_");
        // City is printed unchanged as the territory line.
        String territory = mStoreDetail.getCity();
        Document document = new Document(PageSize.A4);
        // Only size is set here: 20-point Helvetica for the header lines and 15-point for the
        // amounts table.
        Font boldHeadFont = new Font(Font.FontFamily.HELVETICA, 20);
        Font boldAmountFont = new Font(Font.FontFamily.HELVETICA, 15);
        try {
            // The code plus the eight-digit year-month-day stamp makes the name. For example, code
            // AB/12 gives AB_12_, then the stamp, then .pdf. A second run for the same code on the
            // same day writes to the same file.
            String fileName = clientStoreCode + "_" + new SimpleDateFormat("yyyyMMdd").format(Calendar.getInstance().getTime()) + ".pdf";
            // The file lands in the shared public Documents directory rather than app-private
            // storage.
            parijatAgeingReportPdfFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString(), fileName);
            Log.e(TAG,"Absolute "+ parijatAgeingReportPdfFile.getAbsolutePath());
            // getCanonicalPath can throw IOException, which falls through to the outer catch.
            Log.e(TAG,"Canonical "+ parijatAgeingReportPdfFile.getCanonicalPath());
            Log.e(TAG,"Path "+ parijatAgeingReportPdfFile.getPath());
            // Opening the stream creates the file or truncates an existing one. A missing
            // directory raises FileNotFoundException, handled by the outer catch.
            FileOutputStream fOut = new FileOutputStream(parijatAgeingReportPdfFile);
            // The writer must be attached before document.open(), otherwise nothing is written to
            // fOut.
            PdfWriter pdfWriter = PdfWriter.getInstance(document, fOut);
            document.open();
            try {
                // Two equal-width columns: the left holds a nested table of text lines, the right
                // a nested table with the logo. Both are wrapped in borderless cells.
                PdfPTable header = new PdfPTable(2);
                header.setWidthPercentage(100);
                header.setSpacingBefore(20);
                header.setSpacingAfter(20);
                // Width of Column.
                header.setWidths(new float[]{50f, 50f});
                // A nested single-column table: each addCell below becomes a new row inside the
                // left half.
                PdfPTable headLeft = new PdfPTable(1);
                headLeft.setWidthPercentage(50);
                headLeft.setSpacingBefore(20);
                headLeft.setSpacingAfter(20);
                // Width of Column.
                headLeft.setWidths(new float[]{50f});
                PdfPCell pdfPCell = new PdfPCell(new Phrase("Customer Name: " + storeName, boldHeadFont));
                pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfPCell.setPadding(10);
                pdfPCell.setBorder(Rectangle.NO_BORDER);
                headLeft.addCell(pdfPCell);
                // The raw client store code is printed here, not the underscore-cleaned version
                // used for the file name.
                pdfPCell = new PdfPCell(new Phrase("Customer Code: " + mStoreDetail.getClientStoreCode(), boldHeadFont));
                pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfPCell.setPadding(10);
                pdfPCell.setBorder(Rectangle.NO_BORDER);
                headLeft.addCell(pdfPCell);
                // Dashes from DateUtil's string become slashes; no other reformatting is done.
                pdfPCell = new PdfPCell(new Phrase("Date: " + DateUtil.getCurrentDateMonthYear().replaceAll("-", "/"), boldHeadFont));
                pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfPCell.setPadding(10);
                pdfPCell.setBorder(Rectangle.NO_BORDER);
                headLeft.addCell(pdfPCell);
                // Twelve-hour clock with an AM/PM marker, rendered in the device's default locale.
                @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
                String currentDateandTime = sdf.format(Calendar.getInstance().getTime());
                pdfPCell = new PdfPCell(new Phrase("Time: " + currentDateandTime, boldHeadFont));
                pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfPCell.setPadding(10);
                pdfPCell.setBorder(Rectangle.NO_BORDER);
                headLeft.addCell(pdfPCell);
                pdfPCell = new PdfPCell(new Phrase("Territory: " + territory, boldHeadFont));
                pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfPCell.setPadding(10);
                pdfPCell.setBorder(Rectangle.NO_BORDER);
                headLeft.addCell(pdfPCell);
                // Wrapping a table in a cell is how iText nests it. Removing the border keeps the
                // header free of outlines.
                PdfPCell pdfPCell1 = new PdfPCell(headLeft);
                pdfPCell1.setBorder(Rectangle.NO_BORDER);
                header.addCell(pdfPCell1);
                PdfPTable headRight = new PdfPTable(1);
                headRight.setWidthPercentage(50);
                headRight.setSpacingBefore(20);
                headRight.setSpacingAfter(20);
                // Width of Column.
                headRight.setWidths(new float[]{50f});
                // Assumes the logo resource is a bitmap drawable, since the cast fails for other
                // drawable types.
                Bitmap bMap = ((BitmapDrawable)
                        context.getResources().getDrawable(R.drawable.parijat_logo_for_pdf)).getBitmap();
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encodes the bitmap as maximum-quality JPEG bytes, because iText's
                // Image.getInstance takes encoded image data rather than an Android Bitmap.
                bMap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                Image image = Image.getInstance(byteArray);
                // The true flag scales the logo to fit the cell width instead of using its pixel
                // size.
                pdfPCell = new PdfPCell(image, true);
                pdfPCell.setHorizontalAlignment(Element.ALIGN_LEFT);
                pdfPCell.setPadding(10);
                pdfPCell.setBorder(Rectangle.NO_BORDER);
                headRight.addCell(pdfPCell);
                pdfPCell1 = new PdfPCell(headRight);
                pdfPCell1.setBorder(Rectangle.NO_BORDER);
                header.addCell(pdfPCell1);
                document.add(header);
                // Label and value table. Each bucket adds exactly two cells, label then amount, so
                // every row is complete. Nine pairs give nine rows: the total plus eight age
                // buckets.
                PdfPTable rightSideHead = new PdfPTable(2);
                rightSideHead.setWidthPercentage(100);
                rightSideHead.setSpacingBefore(20);
                rightSideHead.setSpacingAfter(20);
                // Width of Column.
                rightSideHead.setWidths(new float[]{50f, 50f});
                PdfPCell rsPdfPCell = new PdfPCell();
                rsPdfPCell.setColspan(2);
                rsPdfPCell = new PdfPCell(new Phrase("Total Outstanding", boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);

                rightSideHead.addCell(rsPdfPCell);
                // Amounts are copied as displayed text, not recomputed. If one of these ids is
                // missing from dialogPdf, the null cast fails. The finally block closes the
                // streams, and the outer catch prints the error, deletes the incomplete file and
                // tells the user.
                rsPdfPCell = new PdfPCell(new Phrase(((TextView) dialogPdf.findViewById(R.id.total_outstanding)).getText().toString(), boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);

                rsPdfPCell = new PdfPCell();
                rsPdfPCell.setColspan(2);
                rsPdfPCell = new PdfPCell(new Phrase("O/S < 0 Days", boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);
                rsPdfPCell = new PdfPCell(new Phrase(((TextView) dialogPdf.findViewById(R.id.text_0_overdue)).getText().toString(), boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);

                rsPdfPCell = new PdfPCell();
                rsPdfPCell.setColspan(2);
                rsPdfPCell = new PdfPCell(new Phrase("O/S 0-30 Days", boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);
                rsPdfPCell = new PdfPCell(new Phrase(((TextView) dialogPdf.findViewById(R.id.text_0_30_overdue)).getText().toString(), boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);

                rsPdfPCell = new PdfPCell();
                rsPdfPCell.setColspan(2);
                rsPdfPCell = new PdfPCell(new Phrase("O/S 31-60 Days", boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);
                rsPdfPCell = new PdfPCell(new Phrase(((TextView) dialogPdf.findViewById(R.id.text_31_60_overdue)).getText().toString(), boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);


                rsPdfPCell = new PdfPCell();
                rsPdfPCell.setColspan(2);
                rsPdfPCell = new PdfPCell(new Phrase("O/S 61-90 Days", boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);
                rsPdfPCell = new PdfPCell(new Phrase(((TextView) dialogPdf.findViewById(R.id.text_61_90_overdue)).getText().toString(), boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);


                rsPdfPCell = new PdfPCell();
                rsPdfPCell.setColspan(2);
                rsPdfPCell = new PdfPCell(new Phrase("O/S 91-120 Days", boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);
                rsPdfPCell = new PdfPCell(new Phrase(((TextView) dialogPdf.findViewById(R.id.text_91_120_overdue)).getText().toString(), boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);

                rsPdfPCell = new PdfPCell();
                rsPdfPCell.setColspan(2);
                rsPdfPCell = new PdfPCell(new Phrase("O/S 121-150 Days", boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);
                rsPdfPCell = new PdfPCell(new Phrase(((TextView) dialogPdf.findViewById(R.id.text_121_150_overdue)).getText().toString(), boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);

                rsPdfPCell = new PdfPCell();
                rsPdfPCell.setColspan(2);
                rsPdfPCell = new PdfPCell(new Phrase("O/S 151-180 Days", boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);
                rsPdfPCell = new PdfPCell(new Phrase(((TextView) dialogPdf.findViewById(R.id.text_151_180_overdue)).getText().toString(), boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);

                rsPdfPCell = new PdfPCell();
                rsPdfPCell.setColspan(2);
                rsPdfPCell = new PdfPCell(new Phrase("O/S > 180 Days", boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);
                rsPdfPCell = new PdfPCell(new Phrase(((TextView) dialogPdf.findViewById(R.id.text_180_overdue)).getText().toString(), boldAmountFont));
                rsPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                rsPdfPCell.setPadding(10);
                rightSideHead.addCell(rsPdfPCell);

                document.add(rightSideHead);
                // The disclaimer sits in a one-column inner table wrapped in a borderless cell of
                // a full-width outer table, using a smaller 10-point font.
                PdfPTable disclaimer = new PdfPTable(1);
                disclaimer.setWidthPercentage(100);
                disclaimer.setSpacingBefore(20);
                disclaimer.setSpacingAfter(20);
                // Width of Column.
                disclaimer.setWidths(new float[]{100f});
                PdfPTable lastRow = new PdfPTable(1);
                lastRow.setWidthPercentage(100);
                lastRow.setSpacingBefore(20);
                lastRow.setSpacingAfter(20);
                // Width of Column.
                lastRow.setWidths(new float[]{100f});
                PdfPCell dlPdfPCell = new PdfPCell();
                dlPdfPCell.setColspan(1);
                dlPdfPCell = new PdfPCell(new Phrase("This is not an official document and not be treated as authoritative regarding customer outstanding", new Font(Font.FontFamily.HELVETICA, 10)));
                dlPdfPCell.setHorizontalAlignment(Element.ALIGN_CENTER);
                dlPdfPCell.setPadding(10);
                dlPdfPCell.setBorder(Rectangle.NO_BORDER);
                lastRow.addCell(dlPdfPCell);

                PdfPCell lastRowPdfPCell = new PdfPCell(lastRow);
                lastRowPdfPCell.setBorder(Rectangle.NO_BORDER);
                disclaimer.addCell(lastRowPdfPCell);

                document.add(disclaimer);

                // Closing finishes writing the PDF structure. The alert follows so the path it
                // shows points to a complete file.
                document.close();
                showPdfDownloadDialog();
            } catch (DocumentException de) {
                Log.e(TAG, "DocumentException:" + de);
            } finally {
                // Runs on success and on a DocumentException, releasing the file handle before
                // control leaves the method.
                fOut.flush();
                fOut.close();
                pdfWriter.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The field can be null only if nothing has been assigned to it yet.
            if (parijatAgeingReportPdfFile != null) {
                parijatAgeingReportPdfFile.delete();
            }
            Toast.makeText(context, "PDF could not be created", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the field set by the last generation, so it must only run after a successful
     * createParijatProfilePDF.
     */
    private void showPdfDownloadDialog() {
        AlertDialog.Builder a_builder = new AlertDialog.Builder(context);
        a_builder.setTitle(R.string.download_complete);
        a_builder.setMessage("File Downloaded to " + parijatAgeingReportPdfFile.getAbsolutePath());
        // Back or an outside tap dismisses the dialog without running the OK listener.
        a_builder.setCancelable(true);
        // The listener receives the context and the same File object shown in the message.
        a_builder.setPositiveButton("OK", new OpenPdfFromDialogUtil(context, parijatAgeingReportPdfFile));
        AlertDialog alert = a_builder.create();
        alert.show();
    }

}
